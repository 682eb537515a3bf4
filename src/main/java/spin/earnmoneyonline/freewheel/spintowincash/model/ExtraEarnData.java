/*
 * One extra task as the server sends it: the id and count arrive as ints, and the tab name, credit
 * type, ad type and video id as plain strings. Gson matches each field to its snake_case key, such
 * as task_id, and an int whose key is absent stays 0.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class ExtraEarnData {
    @SerializedName("task_id")
    private int taskId;
    @SerializedName("tab_name")
    private String tabName;
    @SerializedName("count")
    private int count;
    @SerializedName("credit_type")
    private String creditType;
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("video_id")
    private String videoId;

    public int getTaskId() {
        return taskId;
    }

    public String getTabName() {
        return tabName;
    }

    public int getCount() {
        return count;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getAdType() {
        return adType;
    }

    public String getVideoId() {
        return videoId;
    }
}
