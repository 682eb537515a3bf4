/*
 * Wraps the "data" array of extra tasks; null if the reply has no such key.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraEarnResponse {
    @SerializedName("data")
    private List<ExtraEarnData> data;

    public List<ExtraEarnData> getData() {
        return data;
    }
}
