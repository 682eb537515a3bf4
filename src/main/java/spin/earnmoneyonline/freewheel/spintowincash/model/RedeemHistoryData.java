/*
 * One past redeem request as the server reports it: the status and message, the request date under
 * "req_date", the country, the contact email and mobile number, the amount as text and the coin
 * count as an int. Every field except coin is a string kept exactly as received, and nothing here
 * parses a date or status.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class RedeemHistoryData {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("req_date")
    private String reqDate;
    @SerializedName("country")
    private String country;
    @SerializedName("email_id")
    private String emailId;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("amount")
    private String amount;
    @SerializedName("coin")
    private int coin;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getCountry() {
        return country;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }
}
