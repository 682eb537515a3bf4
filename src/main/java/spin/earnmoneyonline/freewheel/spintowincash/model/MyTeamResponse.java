/*
 * Wraps the "data" array of MyTeamData entries; null if the reply has no such key.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTeamResponse {
    @SerializedName("data")
    private List<MyTeamData> data;

    public List<MyTeamData> getData() {
        return data;
    }
}
