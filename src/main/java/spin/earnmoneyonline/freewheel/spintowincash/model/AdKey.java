package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

/** The two key parts the server sends for one ad slot. */
public class AdKey {
    @SerializedName("key1")
    private String key1;
    @SerializedName("key2")
    private String key2;

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }
}
