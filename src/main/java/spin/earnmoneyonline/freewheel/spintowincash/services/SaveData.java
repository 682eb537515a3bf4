/*
 * Keeps the app's persisted state as typed key/value pairs in one private SharedPreferences file.
 * Each public getter and setter names a fixed key and goes through a private helper for its type,
 * so every read falls back to a default when the key is absent and every write is applied
 * asynchronously. Values are grouped into user profile, daily counters, today's spinner offer and
 * ad unit ids. Two clear methods wipe the file, and one of them keeps the FCM token.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value the app keeps between launches, in one SharedPreferences file.
 */
public class SaveData {

    /**
     * Changing this name opens a different, empty file, so every value would read back as its
     * default.
     */
    private static final String PREF_NAME = "SpinToWinCash";

    /**
     * Within a process, getSharedPreferences hands back the same instance for the same name, so
     * all the helpers below share one store. MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences Pref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing string key reads as the empty string, never null, which is why the tests check
     * isEmpty() instead of null.
     */
    private static String GetString(Context context, String key) {
        return Pref(context).getString(key, "");
    }

    /**
     * apply() updates memory at once and writes to disk in the background. A get that follows in
     * the same process already sees the value, but a failed disk write is never reported.
     */
    private static void SetString(Context context, String key, String value) {
        Pref(context).edit().putString(key, value).apply();
    }

    /**
     * Unlike strings and ints, booleans take their default per key, which lets getTodayBonus start
     * as true while the other flags start as false.
     */
    private static boolean GetBoolean(Context context, String key, boolean defValue) {
        return Pref(context).getBoolean(key, defValue);
    }

    private static void SetBoolean(Context context, String key, boolean value) {
        Pref(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing int key reads as 0, so every counter starts at zero on a new install or after a
     * clear.
     */
    private static int GetInt(Context context, String key) {
        return Pref(context).getInt(key, 0);
    }

    private static void SetInt(Context context, String key, int value) {
        Pref(context).edit().putInt(key, value).apply();
    }

    /**
     * Removes every key, the FCM token included. Afterwards getTokenFCM returns the empty string
     * until something sets it again.
     */
    public static void ClearData(Context context) {
        Pref(context).edit().clear().apply();
    }

    /** Clears everything but the FCM token, which belongs to the device, not to the user. */
    public static void ClearDataNotToken(Context context) {
        String token = getTokenFCM(context);
        // Within one Editor the clear runs before any put, whatever order they are called in, so
        // the token read above survives. If no token was stored, the key comes back holding an
        // empty string instead of staying absent.
        Pref(context).edit().clear().putString("TokenFCM", token).apply();
    }

    // Game ids the server knows
    public static String getMathsPuzzleID(Context context) { return "1"; }
    /**
     * These ids are constants, not stored values, so a clear never changes them and the context
     * goes unused.
     */
    public static String getFlipCoinID(Context context) { return "2"; }

    // User
    public static String getID(Context context) { return GetString(context, "ID"); }
    /**
     * Profile strings all read "" until set. ID and UniqueID are separate keys, so setting one
     * leaves the other as it was.
     */
    public static void setID(Context context, String value) { SetString(context, "ID", value); }
    public static String getUniqueID(Context context) { return GetString(context, "UniqueID"); }
    public static void setUniqueID(Context context, String value) { SetString(context, "UniqueID", value); }
    public static String getName(Context context) { return GetString(context, "Name"); }
    public static void setName(Context context, String value) { SetString(context, "Name", value); }
    public static void setGivenName(Context context, String value) { SetString(context, "GivenName", value); }
    public static void setFamilyName(Context context, String value) { SetString(context, "FamilyName", value); }
    public static String getEmail(Context context) { return GetString(context, "Email"); }
    public static void setEmail(Context context, String value) { SetString(context, "Email", value); }
    public static String getPhotoUrl(Context context) { return GetString(context, "PhotoUrl"); }
    public static void setPhotoUrl(Context context, String value) { SetString(context, "PhotoUrl", value); }
    public static String getMobileNo(Context context) { return GetString(context, "MobileNo"); }
    public static void setMobileNo(Context context, String value) { SetString(context, "MobileNo", value); }
    public static String getCountry(Context context) { return GetString(context, "Country"); }
    public static void setCountry(Context context, String value) { SetString(context, "Country", value); }
    public static String getReferralCode(Context context) { return GetString(context, "ReferralCode"); }
    public static void setReferralCode(Context context, String value) { SetString(context, "ReferralCode", value); }
    /**
     * ClearDataNotToken preserves this value. An empty result means no token has been stored yet,
     * and the tests wait on exactly that before signing in.
     */
    public static String getTokenFCM(Context context) { return GetString(context, "TokenFCM"); }
    public static void setTokenFCM(Context context, String value) { SetString(context, "TokenFCM", value); }
    /**
     * Login and the provider flags default to false, so a cleared store reads as signed out with
     * no provider chosen.
     */
    public static boolean getLogin(Context context) { return GetBoolean(context, "Login", false); }
    public static void setLogin(Context context, boolean value) { SetBoolean(context, "Login", value); }
    public static boolean getIsGoogle(Context context) { return GetBoolean(context, "IsGoogle", false); }
    public static void setIsGoogle(Context context, boolean value) { SetBoolean(context, "IsGoogle", value); }
    public static boolean getIsFacebook(Context context) { return GetBoolean(context, "IsFacebook", false); }
    public static void setIsFacebook(Context context, boolean value) { SetBoolean(context, "IsFacebook", value); }
    public static boolean getIsVerify(Context context) { return GetBoolean(context, "IsVerify", false); }
    public static void setIsVerify(Context context, boolean value) { SetBoolean(context, "IsVerify", value); }
    /**
     * The key string here is "FistTimeOpen"; anything that reads this flag straight from the
     * preferences must use that exact string.
     */
    public static void setFirstTimeOpen(Context context, boolean value) { SetBoolean(context, "FistTimeOpen", value); }

    // Days and daily counters
    public static String getCurrentDate(Context context) { return GetString(context, "CurrentDate"); }
    /**
     * Dates and times are stored as the strings they are given. Nothing here parses or compares
     * them, so their format is whatever the caller writes.
     */
    public static void setCurrentDate(Context context, String value) { SetString(context, "CurrentDate", value); }
    public static void setTodayDate(Context context, String value) { SetString(context, "TodayDate", value); }
    public static String getNextBonusTime(Context context) { return GetString(context, "NextBonusTime"); }
    public static void setNextBonusTime(Context context, String value) { SetString(context, "NextBonusTime", value); }
    /** True while today's bonus has not been taken; the server has the last word. */
    public static boolean getTodayBonus(Context context) { return GetBoolean(context, "TodayBonus", true); }
    public static void setTodayBonus(Context context, boolean value) { SetBoolean(context, "TodayBonus", value); }
    /**
     * Daily counters read 0 until set. Nothing in this class ties them to CurrentDate, so
     * resetting them for a new day is the callers' job.
     */
    public static int getTodayDiceCount(Context context) { return GetInt(context, "TodayDiceCount"); }
    public static void setTodayDiceCount(Context context, int value) { SetInt(context, "TodayDiceCount", value); }
    public static int getTodayMathsCount(Context context) { return GetInt(context, "TodayMathsCount"); }
    public static void setTodayMathsCount(Context context, int value) { SetInt(context, "TodayMathsCount", value); }
    public static void setTodayGKCount(Context context, int value) { SetInt(context, "TodayGKCount", value); }
    public static void setCurrentClick(Context context, int value) { SetInt(context, "CurrentClick", value); }
    public static void setMaxClick(Context context, int value) { SetInt(context, "MaxClick", value); }

    // Spinner and today's offer
    public static void setSpinnerTotal(Context context, int value) { SetInt(context, "SpinnerTotal", value); }
    public static void setSpinnerTotalComp(Context context, int value) { SetInt(context, "SpinnerTotalComp", value); }
    public static String getSpinnerType(Context context) { return GetString(context, "SpinnerType"); }
    public static void setSpinnerType(Context context, String value) { SetString(context, "SpinnerType", value); }
    public static boolean getSpinnerClick(Context context) { return GetBoolean(context, "SpinnerClick", false); }
    public static void setSpinnerClick(Context context, boolean value) { SetBoolean(context, "SpinnerClick", value); }
    /**
     * InstallAppReceiver reads this flag on every package-added broadcast. Only while it is true
     * does an install count toward today's offer.
     */
    public static boolean getSpinnerDownload(Context context) { return GetBoolean(context, "SpinnerDownload", false); }
    public static void setSpinnerDownload(Context context, boolean value) { SetBoolean(context, "SpinnerDownload", value); }
    public static int getSpinnerClickCount(Context context) { return GetInt(context, "SpinnerClickCount"); }
    public static void setSpinnerClickCount(Context context, int value) { SetInt(context, "SpinnerClickCount", value); }
    public static int getSpinnerDownloadCount(Context context) { return GetInt(context, "SpinnerDownloadCount"); }
    /**
     * InstallAppReceiver sets this to 1 rather than incrementing it, so repeated installs still
     * leave it at 1.
     */
    public static void setSpinnerDownloadCount(Context context, int value) { SetInt(context, "SpinnerDownloadCount", value); }

    // Ad ids
    public static String getBannerOne(Context context) { return GetString(context, "BannerOne"); }
    /**
     * Ad unit ids read "" until stored, so after a clear every ad id is empty.
     */
    public static void setBannerOne(Context context, String value) { SetString(context, "BannerOne", value); }
    public static String getBannerTwo(Context context) { return GetString(context, "BannerTwo"); }
    public static void setBannerTwo(Context context, String value) { SetString(context, "BannerTwo", value); }
    public static String getInterstitialOne(Context context) { return GetString(context, "InterstitialOne"); }
    public static void setInterstitialOne(Context context, String value) { SetString(context, "InterstitialOne", value); }
    public static String getInterstitialTwo(Context context) { return GetString(context, "InterstitialTwo"); }
    public static void setInterstitialTwo(Context context, String value) { SetString(context, "InterstitialTwo", value); }
    public static String getAppNextOne(Context context) { return GetString(context, "AppNextOne"); }
    public static void setAppNextOne(Context context, String value) { SetString(context, "AppNextOne", value); }
    public static String getAppNextTwo(Context context) { return GetString(context, "AppNextTwo"); }
    public static void setAppNextTwo(Context context, String value) { SetString(context, "AppNextTwo", value); }
    public static void setFBBannerOne(Context context, String value) { SetString(context, "FBBannerOne", value); }
    public static void setFBBannerTwo(Context context, String value) { SetString(context, "FBBannerTwo", value); }
    public static void setFBInterstitialOne(Context context, String value) { SetString(context, "FBInterstitialOne", value); }
    public static void setFBInterstitialTwo(Context context, String value) { SetString(context, "FBInterstitialTwo", value); }
    public static String getFBNativeOne(Context context) { return GetString(context, "FBNativeOne"); }
    public static void setFBNativeOne(Context context, String value) { SetString(context, "FBNativeOne", value); }
    public static void setFBNativeTwo(Context context, String value) { SetString(context, "FBNativeTwo", value); }
    public static String getFBNativeBannerOne(Context context) { return GetString(context, "FBNativeBannerOne"); }
    public static void setFBNativeBannerOne(Context context, String value) { SetString(context, "FBNativeBannerOne", value); }
    public static void setFBNativeBannerTwo(Context context, String value) { SetString(context, "FBNativeBannerTwo", value); }
}
