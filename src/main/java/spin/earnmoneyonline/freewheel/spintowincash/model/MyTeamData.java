/*
 * One entry of MyTeamResponse's "data" list: a unique id, user name, email and count, each filled
 * by Gson from its snake_case key. The count stays 0 when its key is absent.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class MyTeamData {
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("email_id")
    private String emailId;
    @SerializedName("count")
    private int count;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getCount() {
        return count;
    }
}
