/*
 * Wraps the "data" array of RedeemHistoryData entries; null if the key is absent.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemHistoryResponse {
    @SerializedName("data")
    private List<RedeemHistoryData> data;

    public List<RedeemHistoryData> getData() {
        return data;
    }
}
