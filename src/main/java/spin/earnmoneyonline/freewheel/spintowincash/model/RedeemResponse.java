/*
 * Wraps the "data" array of redeem plans; null if the reply has no such key.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemResponse {
    @SerializedName("data")
    private List<RedeemData> data;

    public List<RedeemData> getData() {
        return data;
    }
}
