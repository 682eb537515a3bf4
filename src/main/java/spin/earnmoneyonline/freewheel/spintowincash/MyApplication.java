/*
 * Sets up process-wide state when the app starts and keeps two server lookups retrying until they
 * succeed. onCreate stores the application context and a main-thread Handler in static fields,
 * starts the AppLovin SDK, fetches a Firebase instance token if none is saved, requests the server
 * date and registers InstallAppReceiver for package broadcasts. GetCurrentDateJSONParse turns the
 * server timestamp into a dd/MM/yyyy day and, when the day changes, resets the daily counters kept
 * by SaveData. GetUserData posts the encrypted user id and package name, then writes each ad
 * network's ids, user details and click limit into SaveData; its failures go through the shared
 * runnable, which waits for connectivity before calling it again. Every static method reads the
 * static context, so none may run before onCreate has set it.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.model.AN_Advertisement;
import spin.earnmoneyonline.freewheel.spintowincash.model.DateResponse;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_Banner;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_Fullscreen;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_Native;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_NativeBanner;
import spin.earnmoneyonline.freewheel.spintowincash.model.G_Banner;
import spin.earnmoneyonline.freewheel.spintowincash.model.G_Fullscreen;
import spin.earnmoneyonline.freewheel.spintowincash.model.UserDateResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.InstallAppReceiver;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

/**
 * The instance only runs the lifecycle callbacks; the static members hold state that lives as long
 * as the process and is reached without a reference to this object.
 */
public class MyApplication extends MultiDexApplication {

    /**
     * Written only by the GetToken listener; when a token was already saved and no fetch runs,
     * this keeps its initial empty string.
     */
    public static String Token = "";
    /**
     * Set in onCreate to the application itself, so the static reference stays valid for the whole
     * process rather than being tied to one screen.
     */
    public static Context context;
    /**
     * Shared by GetNet, the runnable and every GetUserData retry, so all of them post to the same
     * queue.
     */
    public static Handler handler;
    public static String[] All_IMEI;
    /**
     * Becomes true only after a GetUserData reply with flag true has been fully stored.
     */
    public static boolean IsGetData;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes outside the main dex are
        // available to everything below.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // Must come first: GetToken, GetCurrentDateJSONParse and the SaveData calls below all read
        // this static field.
        context = this;

        AppLovinSdk.initializeSdk(this);

        // Created on the main thread, so it posts to the main looper. It must exist before
        // GetUserData or GetNet can post the retry runnable.
        handler = new Handler();

        // Reset on each process start, so a value from an earlier run can never carry over.
        IsGetData = false;

        // Runs before the date request; the token fetch is asynchronous, so its result may land
        // after the rest of onCreate has finished.
        GetToken();

        // Written as true on every process start, so the flag marks a fresh launch rather than a
        // first install.
        SaveData.setFirstTimeOpen(context,true);
        // Called once here; every failure path inside it reposts the method, so the date lookup
        // continues after onCreate returns.
        GetCurrentDateJSONParse();


        // The actions cover package-added, package-install and boot broadcasts, but
        // addDataScheme("package") limits matches to intents whose data is a package: URI, such as
        // the one sent with ACTION_PACKAGE_ADDED.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addDataScheme("package");
        // Register the receiver with the intent-filter
        BroadcastReceiver br = new InstallAppReceiver();

        // Registered against the application context, so the receiver stays active for as long as
        // the process runs.
        registerReceiver(br, filter);
    }


    /**
     * Fetches the user's profile and ad configuration. With no network it hands off to GetNet;
     * otherwise it builds {"user_unique_id", "package_name"}, encrypts that JSON text with
     * MyEncrypt and sends it as {"data": encrypted} in the POST body. Nothing is returned: results
     * go into SaveData and IsGetData.
     */
    public static void GetUserData() {
        if (GetServices.GetNetworkStatus(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;

            try {
                jsonParams.put("user_unique_id",SaveData.getUniqueID(context));
                jsonParams.put("package_name",context.getPackageName());

                String encrypted = MyEncrypt.EncryptData(jsonParams.toString());

                JSONObject Param = new JSONObject();
                Param.put("data",encrypted);
                // If any step above throws, the exception is printed and entity is left null for
                // the post below.
                entity = new StringEntity(Param.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            AsyncHttpClient client = GetData.GetClient(context, false);

            // A null body, a JSONException or either onFailure variant schedules the shared
            // runnable 500 ms later; a reply with flag false shows its message and schedules
            // nothing.
            client.post(context,GetServices.GetUserData, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        if(response == null){
                            handler.postDelayed(runnable, 500);
                        }else {
                            // getBoolean throws JSONException when "flag" is missing or not a
                            // boolean, which lands in the catch below and triggers a retry.
                            if (response.getBoolean("flag")) {

                                UserDateResponse res;
                                Gson gson = new Gson();
                                // The whole response is parsed again by Gson into UserDateResponse
                                // to give typed access to the ad lists.
                                res = gson.fromJson(response.toString(), UserDateResponse.class);

                                // A null mobile number or country is stored as an empty string, so
                                // later reads never get null from these keys.
                                SaveData.setMobileNo(context, res.getUser().getMobileNo() == null ? "" : res.getUser().getMobileNo());
                                SaveData.setCountry(context,res.getUser().getCountry() == null ? "" : res.getUser().getCountry());

                                // Only the first two G_Banner entries are used; a null or empty
                                // list writes nothing, so ids saved earlier stay in place.
                                // Example: with three entries, BannerOne comes from index 0,
                                // BannerTwo from index 1, and index 2 is ignored.
                                List<G_Banner> list = res.getGBanner();
                                if(list != null) {
                                    // The size() > 0 and >= 2 checks are independent, so a
                                    // one-item list fills only the first slot.
                                    if (list.size() > 0)
                                        SaveData.setBannerOne(context, GetServices.GetAdID(list.get(0).getKey1(), list.get(0).getKey2()));
                                    if (list.size() >= 2)
                                        SaveData.setBannerTwo(context, GetServices.GetAdID(list.get(1).getKey1(), list.get(1).getKey2()));
                                }

                                List<G_Fullscreen> list2 = res.getGFullscreen();
                                if(list2 != null) {
                                    if (list2.size() > 0) {
                                        // The id is saved before GetInterstitialAd1 is called,
                                        // since the new InterstitialAd is built from the context
                                        // alone and receives no id on this line.
                                        SaveData.setInterstitialOne(context, GetServices.GetAdID(list2.get(0).getKey1(), list2.get(0).getKey2()));
                                        GetServices.GetInterstitialAd1(context,new InterstitialAd(context));
                                    }
                                    if (list2.size() >= 2) {
                                        SaveData.setInterstitialTwo(context, GetServices.GetAdID(list2.get(1).getKey1(), list2.get(1).getKey2()));
                                        GetServices.GetInterstitialAd2(context,new InterstitialAd(context));
                                    }
                                }

                                // Unlike the G_ lists, both AppNext slots are always filled: a
                                // missing entry or a null list stores the literal
                                // YOUR_APPNEXT_PLACEMENT_ID, and an Interstitial is created for
                                // both slots in every branch. Example: a one-entry list gives
                                // AppNextOne from GetAdID(key1) and AppNextTwo the literal.
                                List<AN_Advertisement> list_an = res.getAppNext();
                                if(list_an != null) {
                                    if (list_an.size() > 0) {
                                        SaveData.setAppNextOne(context, GetServices.GetAdID(list_an.get(0).getKey1()));
                                        // The Interstitial is built from the value read back from
                                        // SaveData, so it uses exactly the id stored on the
                                        // previous line.
                                        GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    } else {
                                        SaveData.setAppNextOne(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                        GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    }

                                    if (list_an.size() >= 2) {
                                        SaveData.setAppNextTwo(context, GetServices.GetAdID(list_an.get(1).getKey1()));
                                        GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                    } else {
                                        SaveData.setAppNextTwo(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                        GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                    }

                                }else{
                                    SaveData.setAppNextOne(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                    SaveData.setAppNextTwo(context, "YOUR_APPNEXT_PLACEMENT_ID");

                                    GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                }

                                // The FB lists share one rule per slot: when key1 equals
                                // YOUR_PLACEMENT_ID, ignoring case, that literal is stored as-is
                                // and GetAdIDFB is skipped; a missing entry or a null list also
                                // stores the literal. Example: entries [{key1
                                // "your_placement_id"}, {key1 k, key2 v}] store the literal in
                                // slot one and GetAdIDFB(k, v) in slot two.
                                List<FB_Banner> list_FBBanner = res.getFBBanner();
                                if(list_FBBanner != null) {
                                    if (list_FBBanner.size() > 0) {
                                        if (list_FBBanner.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBBannerOne(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBBannerOne(context, GetServices.GetAdIDFB(list_FBBanner.get(0).getKey1(), list_FBBanner.get(0).getKey2()));
                                    } else {
                                        SaveData.setFBBannerOne(context, "YOUR_PLACEMENT_ID");
                                    }

                                    if (list_FBBanner.size() >= 2) {
                                        if (list_FBBanner.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBBannerTwo(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBBannerTwo(context, GetServices.GetAdIDFB(list_FBBanner.get(1).getKey1(), list_FBBanner.get(1).getKey2()));
                                    } else {
                                        SaveData.setFBBannerTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                }else{
                                    SaveData.setFBBannerOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBBannerTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // Same per-slot rule as the FB_Banner block, applied to the
                                // full-screen ids.
                                List<FB_Fullscreen> list_FBInter = res.getFBFullscreen();
                                if(list_FBInter != null) {
                                    if (list_FBInter.size() > 0) {
                                        if (list_FBInter.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBInterstitialOne(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBInterstitialOne(context, GetServices.GetAdIDFB(list_FBInter.get(0).getKey1(), list_FBInter.get(0).getKey2()));
                                    } else {
                                        SaveData.setFBInterstitialOne(context, "YOUR_PLACEMENT_ID");
                                    }

                                    if (list_FBInter.size() >= 2) {
                                        if (list_FBInter.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBInterstitialTwo(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBInterstitialTwo(context, GetServices.GetAdIDFB(list_FBInter.get(1).getKey1(), list_FBInter.get(1).getKey2()));
                                    } else {
                                        SaveData.setFBInterstitialTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                }else{
                                    SaveData.setFBInterstitialOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBInterstitialTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // Same rule for native ids; no ad object is created for any FB
                                // slot here, only the ids are saved.
                                List<FB_Native> list_FBNative = res.getFBNative();
                                if(list_FBNative != null) {
                                    if (list_FBNative.size() > 0) {
                                        if (list_FBNative.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBNativeOne(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBNativeOne(context, GetServices.GetAdIDFB(list_FBNative.get(0).getKey1(), list_FBNative.get(0).getKey2()));
                                    } else {
                                        SaveData.setFBNativeOne(context, "YOUR_PLACEMENT_ID");
                                    }

                                    if (list_FBNative.size() >= 2) {
                                        if (list_FBNative.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBNativeTwo(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBNativeTwo(context, GetServices.GetAdIDFB(list_FBNative.get(1).getKey1(), list_FBNative.get(1).getKey2()));
                                    } else {
                                        SaveData.setFBNativeTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                }else{
                                    SaveData.setFBNativeOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBNativeTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // Same rule for native banner ids, the last ad block before the
                                // click limit is stored.
                                List<FB_NativeBanner> list_FBNativeBanner = res.getFBNativeBanner();
                                if(list_FBNativeBanner != null) {
                                    if (list_FBNativeBanner.size() > 0) {
                                        if (list_FBNativeBanner.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBNativeBannerOne(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBNativeBannerOne(context, GetServices.GetAdIDFB(list_FBNativeBanner.get(0).getKey1(), list_FBNativeBanner.get(0).getKey2()));
                                    } else {
                                        SaveData.setFBNativeBannerOne(context, "YOUR_PLACEMENT_ID");
                                    }

                                    if (list_FBNativeBanner.size() >= 2) {
                                        if (list_FBNativeBanner.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID"))
                                            SaveData.setFBNativeBannerTwo(context, "YOUR_PLACEMENT_ID");
                                        else
                                            SaveData.setFBNativeBannerTwo(context, GetServices.GetAdIDFB(list_FBNativeBanner.get(1).getKey1(), list_FBNativeBanner.get(1).getKey2()));
                                    } else {
                                        SaveData.setFBNativeBannerTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                }else{
                                    SaveData.setFBNativeBannerOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBNativeBannerTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // The click limit is overwritten on every successful fetch, so the
                                // server's latest value always applies.
                                SaveData.setMaxClick(context,res.getMaxClick());

                                // Set only after every SaveData write above, so true means the
                                // full configuration is stored.
                                IsGetData = true;

                            } else {
                                // getString throws JSONException if "message" is absent, which
                                // sends this branch to the catch and its retry instead of showing
                                // a toast.
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON error in the success path is retried exactly like a network
                        // failure.
                        handler.postDelayed(runnable, 500);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // HTTP error whose body parsed as JSON.
                    handler.postDelayed(runnable, 500);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    // HTTP error whose body was not JSON, such as an HTML error page, is retried
                    // the same way.
                    handler.postDelayed(runnable, 500);
                }
            });
        }else{
            // Offline at call time: GetNet starts the polling runnable instead of sending a
            // request.
            GetNet();
        }
    }

    /**
     * Posts the shared runnable after 500 ms; the runnable keeps checking connectivity and calls
     * GetUserData once it is up.
     */
    public static void GetNet(){
        handler.postDelayed(runnable,500);
    }
    /**
     * Shared by every retry path in GetUserData. It re-posts itself every 500 ms while offline and
     * calls GetUserData once the network is up. Each failed request starts exactly one new chain.
     */
    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so GetUserData never starts offline from this path.
            if(GetServices.GetNetworkStatus(context)){
                GetUserData();
            }else{
                handler.postDelayed(this,500);
            }
        }
    };

    /**
     * Requests a Firebase instance token only when none is saved; the result arrives
     * asynchronously and goes into both Token and SaveData, so later launches find it and skip the
     * request. No failure listener is attached, so a failed request leaves the saved token empty
     * until onCreate calls this again on the next launch.
     */
    public static void GetToken(){
        if(SaveData.getTokenFCM(context).equalsIgnoreCase("")){
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    Token = instanceIdResult.getToken();
                    SaveData.setTokenFCM(context,Token);
                }
            });
        }
    }

    /**
     * Gets today's date from the server and resets the daily counters on a new day. Each failure
     * path (no network, null body, unparsable body, HTTP error) posts this method again after 200
     * ms through a new Handler, so it keeps polling until a date is saved.
     */
    public static void GetCurrentDateJSONParse() {

        if (GetServices.GetNetworkStatus(context)) {

            String final_url = "";
            try {


                String id = TimeZone.getDefault().getID();
                // Keeps everything after the first slash of the time zone ID as the URL suffix.
                // Example: "Asia/Kolkata" gives "Kolkata", "America/Argentina/Buenos_Aires" gives
                // "Argentina/Buenos_Aires", and "UTC" has no slash, so indexOf returns -1, +1
                // gives 0 and the whole ID is used.
                final_url = id.substring(id.indexOf("/") + 1);

                // Only an ID that ends right after its first slash gives an empty suffix; that
                // case and any exception both fall back to "kolkata".
                if (final_url.equals("")) {
                    final_url = GetServices.GetCurrentDate + "kolkata";
                } else {
                    final_url = GetServices.GetCurrentDate + final_url;
                }
            } catch (Exception e) {
                final_url = GetServices.GetCurrentDate + "kolkata";
            }

            AsyncHttpClient client = GetData.GetClient(context, false);

            client.get(context, final_url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    if (response != null) {

                        // Gson returns null for an empty JSON body, which the check below turns
                        // into another attempt.
                        DateResponse res = new GsonBuilder().create().fromJson(response.toString(), DateResponse.class);

                        if (res == null) {
                            // new Handler() binds to the looper of the thread running this
                            // callback, so the retry is posted there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GetCurrentDateJSONParse();
                                }
                            }, 200);
                        } else {
                            // SimpleDateFormat formats in the device's default time zone;
                            // dd/MM/yyyy keeps only the day, so two timestamps within the same
                            // local day give equal strings.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                            // The timestamp is in seconds; multiplying by the long 1000L yields
                            // milliseconds as a long, which is what Date expects. Example: 1,000 s
                            // becomes 1,000,000 ms.
                            Date netDate = new Date(res.getTimestamp().intValue() * 1000L);
                            String CurrentDate = sdf.format(netDate);
                            // TodayDate is written on every successful reply, while CurrentDate
                            // changes only in the new-day block below.
                            SaveData.setTodayDate(context,CurrentDate);
                            String save_date = SaveData.getCurrentDate(context);
                            // When the server's day differs from the last saved day, the daily
                            // bonus is re-enabled and every daily counter below returns to zero; a
                            // second launch on the same day leaves them untouched.
                            if (!CurrentDate.equalsIgnoreCase(save_date)) {

                                SaveData.setTodayBonus(context,true);
                                // Saving the new day together with the resets makes later launches
                                // on the same day skip this block.
                                SaveData.setCurrentDate(context,CurrentDate);
                                SaveData.setTodayDiceCount(context,0);
                                SaveData.setTodayMathsCount(context,0);
                                SaveData.setTodayGKCount(context,0);
                                SaveData.setCurrentClick(context,0);
                                SaveData.setSpinnerClickCount(context,0);
                                SaveData.setSpinnerDownloadCount(context,0);
                                SaveData.setSpinnerTotal(context,0);
                                SaveData.setSpinnerTotalComp(context,0);
                            }

                        }

                    } else {
                        // A null body is retried with the same 200 ms delay as a failed request.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetCurrentDateJSONParse();
                            }

                        }, 200);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetCurrentDateJSONParse();
                        }

                    }, 200);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetCurrentDateJSONParse();
                        }

                    }, 200);
                }
            });
        } else {
            // Offline: the method polls every 200 ms through a Handler on the calling thread,
            // which therefore needs a looper, as the main thread running onCreate has.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetCurrentDateJSONParse();
                }

            }, 200);
        }
    }

}
