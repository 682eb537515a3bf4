/*
 * Static helpers shared by the screens: endpoint addresses, connectivity checks, dialogs, fonts
 * and animations, sharing, permission requests, asset reading, time arithmetic, arithmetic puzzles
 * and ad loading. State sits in static fields that every caller shares: one progress dialog at a
 * time, one cached typeface, one Random, and two interstitial slots, each pairing a Google ad with
 * an AppNext one. The interstitial setters must run before ShowInterstitialAd1 or
 * ShowInterstitialAd2, which otherwise show nothing. Times move around as strings in the DATE_TIME
 * pattern and are parsed only when compared.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.activities.TodayOffer;
import spin.earnmoneyonline.freewheel.spintowincash.model.CountryData;

/**
 * Server addresses and the helpers every screen shares.
 */
public class GetServices {

    // The server's base address is a setting: -Dspin.server.url=http://host:port/
    public static String URL = System.getProperty("spin.server.url", "http://localhost:8080/");

    /**
     * Each endpoint is URL plus a fixed path, joined once when the class loads; assigning URL
     * later does not change these strings, so the property must be set before GetServices is first
     * used.
     */
    public static String GetUserData = URL + "GetUserData";
    public static String GetCurrentDate = URL + "GetCurrentDate/";
    public static String Android_Login = URL + "Android_Login";
    public static String GetSpinnerCount = URL + "GetSpinnerCount";
    public static String SpinnerRequest = URL + "SpinnerRequest";
    public static String AddBonus = URL + "AddBonus";
    public static String GameWiseCoin = URL + "GameWiseCoin";
    public static String GameWiseCredit = URL + "GameWiseCredit";
    public static String GetExtraTask = URL + "GetExtraTask";
    public static String ExtraTaskComplete = URL + "ExtraTaskComplete";
    public static String EarningHistory = URL + "EarningHistory";
    public static String GetMyTeam = URL + "GetMyTeam";
    public static String GetNotifications = URL + "GetNotifications";
    public static String UpdateProfile = URL + "UpdateProfile";
    public static String RedeemPlans = URL + "RedeemPlans";
    public static String RedeemRequest = URL + "RedeemRequest";
    public static String UserRedeemHistory = URL + "UserRedeemHistory";
    public static String AddParentReferCode = URL + "AddParentReferCode";

    public static String TestID = "TEST_DEVICE_ID";

    /**
     * Twelve-hour clock with an AM/PM marker; ParseDate pairs it with Locale.ENGLISH, so the
     * marker must be the English AM or PM.
     */
    static final String DATE_TIME = "dd/MM/yyyy hh:mm:ss a";
    /**
     * One generator shared by the colour and puzzle helpers.
     */
    static final Random random = new Random();
    /**
     * Holds at most one dialog: ShowProgress dismisses the previous one before making another, and
     * hideProgressDialog nulls it.
     */
    static ProgressDialog progressDialog;
    /**
     * Loaded on the first SetLayoutFont call with a non-null group and reused for the rest of the
     * process.
     */
    static Typeface typeface;
    /**
     * Google interstitials for slots 1 and 2, filled by GetInterstitialAd1/2 and read by
     * ShowInterstitialAd1/2; null until those setters run.
     */
    static InterstitialAd mInterstitialAd1, mInterstitialAd2;
    /**
     * The AppNext fallback for each slot, filled by AppNextInterstitialAd1/2.
     */
    static Interstitial AppNextInterstitial1, AppNextInterstitial2;

    // ---- Network ----

    public static boolean GetNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline; isConnected also gives
        // false for a network that is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean GetNetworkStatusWithDialog(Context context) {
        if (GetNetworkStatus(context)) {
            return true;
        }
        // Returns false at once while the dialog is still open, so the caller must stop on its own
        // rather than wait for the user.
        ShowMessageInternet(context, "Please check your internet connection");
        return false;
    }

    // ---- Messages and dialogs ----

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShowMessage(Context context, String message) {
        // Needs an Activity context, since an AlertDialog needs a window; the null listener on OK
        // only dismisses.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void ShowMessageInternet(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .setNegativeButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system wireless settings through the caller's context,
                        // captured as final for the listener.
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .show();
    }

    /**
     * Not cancelable: back press and outside taps do not close it, only hideProgressDialog does.
     */
    public static void showProgressDialog(Context context) {
        ShowProgress(context, false);
    }

    /**
     * Back press may close this one, but the static field keeps it until hideProgressDialog or the
     * next ShowProgress.
     */
    public static void showProgressDialogCancelable(Context context) {
        ShowProgress(context, true);
    }

    static void ShowProgress(Context context, boolean cancelable) {
        // Without this, a second call would leave the first dialog on screen with no reference
        // left to dismiss it.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        // dismiss can throw once the owning window is gone, so any failure is only logged and the
        // field is cleared either way.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    public static void NewIntent(Context context, Class<?> activity) {
        // Starts the given activity class with no extras or flags.
        context.startActivity(new Intent(context, activity));
    }

    // ---- Look ----

    /** Puts the app font on every TextView (buttons and fields included) inside the group. */
    public static void SetLayoutFont(Context context, ViewGroup group) {
        // A null group returns before the font is loaded, so nothing is cached on that call.
        if (group == null) {
            return;
        }
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Groups are checked first and walked recursively, so nested layouts, such as a
            // ScrollView holding a TextView, reach their leaf views.
            if (child instanceof ViewGroup) {
                SetLayoutFont(context, (ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public static void AnimationPopUp(View view) {
        // Scales from 100% to 110% around the view's centre, with the pivot at half its own width
        // and height.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // One repeat in REVERSE plays it back down: 100 ms growing and 100 ms shrinking, 200 ms in
        // all, ending at normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static Animation ButtonPress(Context context) {
        // Fades from full to half opacity over 100 ms; the caller starts it, and since fillAfter
        // is not set the view returns to full opacity when it ends.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        animation.setDuration(100);
        return animation;
    }

    /** A random dark card colour, so white text on it stays readable. */
    public static int GetRandomColor() {
        String[] colors = {"#C62828", "#AD1457", "#6A1B9A", "#283593", "#1565C0", "#00695C", "#2E7D32", "#E65100", "#4E342E", "#37474F"};
        // nextInt(colors.length) picks one of the ten entries with equal chance.
        return Color.parseColor(colors[random.nextInt(colors.length)]);
    }

    // ---- Sharing ----

    public static void CopyToClipboard(TextView textView, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the view's current text as plain text under the label "text", replacing whatever
        // the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText().toString()));
        ShowToast(context, "Copied to clipboard");
    }

    public static void ShareMyApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The message ends with the store page for this app's package name, so it follows whatever
        // package the build uses.
        intent.putExtra(Intent.EXTRA_TEXT, "Spin the wheel and earn coins with " + context.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        // createChooser shows the app picker every time instead of using a saved default.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void RatingMyApp(Context context) {
        try {
            // The market scheme opens a store app when one is installed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no app handles that scheme, so the store's web page
            // is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    // ---- Permissions (request code 200) ----

    static boolean Granted(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission and one never asked for both give
        // false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean Permissions_READ_PHONE_STATE(Context context) {
        return Granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static void Request_READ_PHONE_STATE(Activity activity) {
        // Every request here uses code 200, so onRequestPermissionsResult must read the permission
        // names to tell which request is being answered.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
    }

    public static boolean Permissions_ACCESS_FINE_LOCATION(Context context) {
        return Granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void Request_ACCESS_FINE_LOCATION(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
    }

    public static void Permissions_READ_PHONE_NUMBERS(Activity activity) {
        // Despite its name, this asks rather than checks, requesting phone numbers and phone state
        // together in one prompt.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE}, 200);
    }

    /** After "don't ask again" only the app's settings page can grant the permission. */
    public static void Request_DontAskMeAgain(final Context context, final Activity activity) {
        new AlertDialog.Builder(context)
                .setTitle("Permission Required")
                .setMessage("Please allow the permission from the app settings to continue.")
                .setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI with ACTION_APPLICATION_DETAILS_SETTINGS opens this app's
                        // own info page, where permissions can be switched on.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Both slots' IMEI; a slot that cannot be read stays null. */
    public static String[] GetAllIMEI(Context context) {
        // Index 0 and 1 are the two SIM slots; the array always has two entries.
        String[] imei = new String[2];
        // Without READ_PHONE_STATE both entries come back null without asking the system.
        if (!Permissions_READ_PHONE_STATE(context)) {
            return imei;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        for (int slot = 0; slot < 2; slot++) {
            // Each slot is read on its own, and any exception, a missing telephony service
            // included, nulls only that slot, so one failing slot does not stop the other.
            try {
                imei[slot] = manager.getImei(slot);
            } catch (Exception e) {
                imei[slot] = null;
            }
        }
        return imei;
    }

    // ---- Data ----

    public static List<CountryData> GetCountry(Context context) {
        List<CountryData> list = new ArrayList<>();
        // try-with-resources closes the asset stream even on error; lines are decoded as UTF-8, so
        // accented names come through intact.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("countries.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank and whitespace-only lines are skipped and surrounding spaces are trimmed,
                // so a trailing newline adds no empty country.
                if (line.trim().length() > 0) {
                    list.add(new CountryData(line.trim()));
                }
            }
        } catch (IOException e) {
            // A read error keeps the names read so far; the method never returns null.
            e.printStackTrace();
        }
        return list;
    }

    // ---- Time ("dd/MM/yyyy hh:mm:ss a") ----

    static Date ParseDate(String date) throws ParseException {
        // Builds a new formatter on each call, since SimpleDateFormat keeps parse state and must
        // not be shared across threads; both strings are read in the device's default time zone.
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).parse(date);
    }

    /** True while now is before next; an unreadable date counts as reached. */
    public static boolean DateDifference(String now, String next) {
        try {
            // Strictly before: equal times give false. Example: now 10:00:00 AM and next 10:00:01
            // AM on the same day give true, and swapping them gives false. Only ParseException is
            // caught, so both strings must be non-null.
            return ParseDate(now).before(ParseDate(next));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The time left from now to next as "HH:mm:ss". */
    public static String GetDateDifference(String now, String next) {
        long seconds = 0;
        try {
            // Milliseconds become whole seconds, floored at 0, so a next already in the past gives
            // 00:00:00. Example: now 10:00:00 AM and next 01:30:05 PM on the same day give 12,605
            // s.
            seconds = Math.max(0, (ParseDate(next).getTime() - ParseDate(now).getTime()) / 1000);
        } catch (ParseException e) {
            // An unreadable date is logged and leaves seconds at 0, which also prints 00:00:00.
            e.printStackTrace();
        }
        // 12,605 s gives 12605 / 3600 = 3 hours, 12605 / 60 = 210 and 210 % 60 = 30 minutes, and
        // 12605 % 60 = 5 seconds: "03:30:05". Hours do not wrap at 24, so 26 hours prints
        // 26:00:00.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---- Brain game ----

    public static String GetOperator() {
        // Each operator has a one-in-four chance; "x" is the multiplication sign GetAns reads, and
        // "/" goes to its division branch.
        String[] operators = {"+", "-", "x", "/"};
        return operators[random.nextInt(operators.length)];
    }

    /** 1 to 10. */
    public static int GetNumber10() {
        return random.nextInt(10) + 1;
    }

    /** 1 to 50. */
    public static int GetFirstNumber() {
        return random.nextInt(50) + 1;
    }

    /** 1 to max, both included. */
    public static int GetFirstNumber(int max) {
        // A max below 1 is raised to 1 because nextInt rejects a bound of 0 or less, and the
        // result is then always 1.
        return random.nextInt(Math.max(max, 1)) + 1;
    }

    /** 10 to 99, the first number of a subtraction. */
    public static int GetMinusFirstNumber() {
        // nextInt(90) gives 0 to 89, and adding 10 shifts that to 10 to 99.
        return random.nextInt(90) + 10;
    }

    /** Works out "a+b", "a-b", "axb" or "a/b"; a division that does not come out even keeps two decimals. */
    public static String GetAns(String expression) {
        // Scanning starts at index 1, so a leading minus sign stays with the first number: "-5+3"
        // gives first = -5 and the answer "-2".
        int i = 1;
        // i stops at the first non-digit after the first number, which is taken as the operator,
        // so operands must be whole numbers and the expression must have no spaces.
        while (i < expression.length() && Character.isDigit(expression.charAt(i))) {
            i++;
        }
        // Example "12x3": i moves past '2' and stops at 2, so first = 12, the second number is
        // everything after index 2, which is 3, and charAt(2) is 'x'.
        double first = Double.parseDouble(expression.substring(0, i));
        double second = Double.parseDouble(expression.substring(i + 1));
        double result;
        switch (expression.charAt(i)) {
            case '+':
                result = first + second;
                break;
            case '-':
                result = first - second;
                break;
            case 'x':
            case 'X':
                result = first * second;
                break;
            // Any character not matched above, '/' included, divides.
            default:
                result = first / second;
                break;
        }
        // A whole result is printed with no decimal part: "12x3" gives 36.0, which is printed as
        // "36".
        if (result == Math.rint(result)) {
            return String.valueOf((long) result);
        }
        // Otherwise two decimals, rounded half-up, with a '.' separator whatever the device
        // locale: "7/2" gives "3.50" and "2/3" gives "0.67".
        return String.format(Locale.ENGLISH, "%.2f", result);
    }

    // ---- Ad ids, composed from the keys the server sends ----

    public static String GetAdID(String key1, String key2) {
        // Joins the two server keys into a Google ad unit id: keys A and B give "ca-app-pub-A/B".
        return "ca-app-pub-" + key1 + "/" + key2;
    }

    public static String GetAdID(String key1) {
        // The one-key form passes the key through unchanged.
        return key1;
    }

    public static String GetAdIDFB(String key1, String key2) {
        // Joins the keys with an underscore: A and B give "A_B".
        return key1 + "_" + key2;
    }

    // ---- Ads ----

    public static void BannerAD(Context context, ViewGroup container, String id, final Button btnBanner) {
        AdView adView = new AdView(context);
        // The size and unit id must be set before loadAd, because the Google library will not load
        // an AdView without them.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // btnBanner is hidden only when an ad loads; after a failed load it stays as it
                // was.
                btnBanner.setVisibility(View.GONE);
            }
        });
        // The view joins the container before loading so it can show the ad when it arrives; each
        // call adds another AdView.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void AppNextBannerAD(Context context, ViewGroup container, String id, final Button btnBanner) {
        // Same steps as BannerAD, for the AppNext banner: placement id, listener, then add to the
        // container and load.
        BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(id);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId) {
                btnBanner.setVisibility(View.GONE);
            }
        });
        container.addView(bannerView);
        bannerView.loadAd();
    }

    public static void showBigNativeFB(final Context context, final ViewGroup container, String id) {
        final NativeAd nativeAd = new NativeAd(context, id);
        nativeAd.setAdListener(new NativeListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first replaces whatever the container held with the rendered template;
                // on an error NativeListener does nothing, so the old content stays.
                container.removeAllViews();
                container.addView(NativeAdView.render(context, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    public static void showNativeBannerFB(final Context context, final ViewGroup container, String id) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, id);
        nativeBannerAd.setAdListener(new NativeListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                // Same as showBigNativeFB, but with the native banner template at its HEIGHT_100
                // size.
                container.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Gives empty bodies to every callback except onAdLoaded, which each anonymous subclass
     * supplies, so errors, clicks and impressions are ignored.
     */
    abstract static class NativeListener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /** A click on an interstitial while today's click offer is open completes that offer. */
    static void OfferAdClicked(Context context) {
        // SaveData and TodayOffer both receive a fixed 1, not a running count; when
        // getSpinnerClick is false, a click changes nothing.
        if (SaveData.getSpinnerClick(context)) {
            SaveData.setSpinnerClickCount(context, 1);
            TodayOffer.CompleteClick = 1;
        }
    }

    static void LoadInterstitial(final Context context, final InterstitialAd interstitialAd, String id) {
        // A Google InterstitialAd accepts its unit id only once, so each call needs a fresh
        // InterstitialAd object.
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                OfferAdClicked(context);
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so closing it starts the next load
                // at once and the slot is ready for the following ShowInterstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Starts the first load right away; isLoaded stays false until it finishes.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    static void LoadAppNext(final Context context, final Interstitial interstitial) {
        // Mirrors LoadInterstitial for AppNext: clicks go to OfferAdClicked, and a close reloads
        // the ad.
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                OfferAdClicked(context);
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                interstitial.loadAd();
            }
        });
        interstitial.loadAd();
    }

    public static void GetInterstitialAd1(Context context, InterstitialAd interstitialAd) {
        // Keeps the ad in slot 1 for ShowInterstitialAd1, then loads it with the unit id SaveData
        // holds at this moment, so that id must already be stored.
        mInterstitialAd1 = interstitialAd;
        LoadInterstitial(context, interstitialAd, SaveData.getInterstitialOne(context));
    }

    public static void GetInterstitialAd2(Context context, InterstitialAd interstitialAd) {
        // Same for slot 2, with SaveData's second id.
        mInterstitialAd2 = interstitialAd;
        LoadInterstitial(context, interstitialAd, SaveData.getInterstitialTwo(context));
    }

    public static void AppNextInterstitialAd1(Context context, Interstitial interstitial) {
        // Stores the AppNext fallback for slot 1 and starts its load; slot 2's setter below works
        // the same way.
        AppNextInterstitial1 = interstitial;
        LoadAppNext(context, interstitial);
    }

    public static void AppNextInterstitialAd2(Context context, Interstitial interstitial) {
        AppNextInterstitial2 = interstitial;
        LoadAppNext(context, interstitial);
    }

    /** Shows the Google interstitial of the slot if it is loaded, else the slot's AppNext one. */
    static void ShowInterstitial(InterstitialAd interstitialAd, Interstitial appNext) {
        // When neither ad is ready the call does nothing and starts no load; reloading is left to
        // the close callbacks and the setters.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (appNext != null && appNext.isAdLoaded()) {
            appNext.showAd();
        }
    }

    public static void ShowInterstitialAd1(Context context) {
        ShowInterstitial(mInterstitialAd1, AppNextInterstitial1);
    }

    public static void ShowInterstitialAd2(Context context) {
        ShowInterstitial(mInterstitialAd2, AppNextInterstitial2);
    }
}
