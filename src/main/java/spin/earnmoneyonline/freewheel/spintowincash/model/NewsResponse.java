/*
 * Wraps the "data" array of NewsData items; null when the key is missing.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {
    @SerializedName("data")
    private List<NewsData> data;

    public List<NewsData> getData() {
        return data;
    }
}
