/*
 * Maps the user-data reply: a user record, seven lists of ad key pairs, a max_click count and a
 * package record. The ad lists hold AdKey subclasses that differ only in type, so the JSON key
 * alone decides which list an entry lands in. User and Package are static nested classes because
 * Gson cannot build a non-static inner class without an outer instance. A list or record whose key
 * is absent comes back null, and a missing int stays 0.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDateResponse {
    @SerializedName("user")
    private User user;
    @SerializedName("g_banner")
    private List<G_Banner> gBanner;
    @SerializedName("g_fullscreen")
    private List<G_Fullscreen> gFullscreen;
    @SerializedName("app_next")
    private List<AN_Advertisement> appNext;
    @SerializedName("fb_banner")
    private List<FB_Banner> fbBanner;
    @SerializedName("fb_fullscreen")
    private List<FB_Fullscreen> fbFullscreen;
    @SerializedName("fb_native")
    private List<FB_Native> fbNative;
    @SerializedName("fb_native_banner")
    private List<FB_NativeBanner> fbNativeBanner;
    @SerializedName("max_click")
    private int maxClick;
    /**
     * Java reserves the word package, so this field carries an underscore and the annotation ties
     * it to the "package" key.
     */
    @SerializedName("package")
    private Package _package;

    public User getUser() {
        return user;
    }

    public List<G_Banner> getGBanner() {
        return gBanner;
    }

    public List<G_Fullscreen> getGFullscreen() {
        return gFullscreen;
    }

    public List<AN_Advertisement> getAppNext() {
        return appNext;
    }

    public List<FB_Banner> getFBBanner() {
        return fbBanner;
    }

    public List<FB_Fullscreen> getFBFullscreen() {
        return fbFullscreen;
    }

    public List<FB_Native> getFBNative() {
        return fbNative;
    }

    public List<FB_NativeBanner> getFBNativeBanner() {
        return fbNativeBanner;
    }

    public int getMaxClick() {
        return maxClick;
    }

    public Package getPackage() {
        return _package;
    }

    public static class User {
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("country")
        private String country;

        public String getMobileNo() {
            return mobileNo;
        }

        public String getCountry() {
            return country;
        }
    }

    public static class Package {
        @SerializedName("hard_update")
        private int hardUpdate;
        @SerializedName("version_code")
        private int versionCode;
        @SerializedName("url")
        private String url;

        public int getHardUpdate() {
            return hardUpdate;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getUrl() {
            return url;
        }
    }
}
