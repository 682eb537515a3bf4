/*
 * Wraps the "data" array of earning entries; the list is null when the reply has no such key.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningHistoryResponse {
    @SerializedName("data")
    private List<EarningHistoryData> data;

    public List<EarningHistoryData> getData() {
        return data;
    }
}
