/*
 * One earning entry: Gson fills the numeric amount, the remarks and the date, which is kept as
 * unparsed text, matching each field by its serialized name.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class EarningHistoryData {
    @SerializedName("amount")
    private double amount;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("date")
    private String date;

    public double getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDate() {
        return date;
    }
}
