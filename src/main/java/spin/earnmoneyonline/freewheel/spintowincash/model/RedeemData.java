/*
 * One redeem plan: plan_id and coin arrive as ints, while type, country and amount stay strings,
 * so the amount is held as text rather than as a number. Missing ints stay 0.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class RedeemData {
    @SerializedName("plan_id")
    private int planId;
    @SerializedName("type")
    private String type;
    @SerializedName("country")
    private String country;
    @SerializedName("amount")
    private String amount;
    @SerializedName("coin")
    private int coin;

    public int getPlanId() {
        return planId;
    }

    public String getType() {
        return type;
    }

    public String getCountry() {
        return country;
    }

    public String getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }
}
