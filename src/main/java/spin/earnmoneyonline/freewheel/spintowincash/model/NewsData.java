/*
 * One news item made of four strings, type, title, the "data" text and a date, kept exactly as
 * received; nothing here parses or checks them.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

public class NewsData {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private String data;
    @SerializedName("date")
    private String date;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }
}
