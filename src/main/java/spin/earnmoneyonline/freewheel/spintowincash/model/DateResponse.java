/*
 * Gson fills the "timestamp" key; the field stays null when the reply has no such key.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class DateResponse {
    // Seconds since the epoch.
    @SerializedName("timestamp")
    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }
}
