/*
 * Runs the launch screen: it shows the logo, makes sure READ_PHONE_STATE is granted, and then
 * decides where the user goes next. A logged-in user who is online has the stored unique id and
 * package name sent through MyEncrypt.EncryptData to GetServices.GetUserData. The reply's ad ids
 * are copied into SaveData, interstitials are preloaded, and the user is sent to MainActivity,
 * UserProfile or an update dialog. While offline or after a failed request, the one Handler field
 * polls every 500 ms until it can carry on, and onDestroy clears that Handler. A permission prompt
 * resumes the flow at LoadData through onRequestPermissionsResult.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appnext.ads.interstitial.Interstitial;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.MyApplication;
import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.AN_Advertisement;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_Banner;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_Fullscreen;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_Native;
import spin.earnmoneyonline.freewheel.spintowincash.model.FB_NativeBanner;
import spin.earnmoneyonline.freewheel.spintowincash.model.G_Banner;
import spin.earnmoneyonline.freewheel.spintowincash.model.G_Fullscreen;
import spin.earnmoneyonline.freewheel.spintowincash.model.UserDateResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class SplashScreen extends AppCompatActivity {
    Context context;
    Activity activity;
    /**
     * Kept after a successful reply because the UPDATE button in DisplayAlertMessage reads the
     * package URL from it later, once the response callback has returned.
     */
    UserDateResponse Response;
    /**
     * The one main-thread Handler that holds every delayed task posted by FirstLoad, GetInternet,
     * GetNet, runnable and the request failure callbacks, so that onDestroy can remove them all
     * with one call.
     */
    Handler handler;
    /**
     * Only GameDialog assigns this, and its OK listener reads it back to dismiss the dialog.
     */
    Dialog dialog;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        context = SplashScreen.this;
        activity = SplashScreen.this;
        handler = new Handler();
        Glide.with(context).load(R.drawable.logo).into(imgLogo);

        // Nothing moves on without the phone-state permission. When it is missing, the request is
        // shown and the flow picks up again in onRequestPermissionsResult rather than here.
        if (GetServices.Permissions_READ_PHONE_STATE(context)) {
            // A logged-in user goes straight to LoadData. Anyone else reaches LoadData only after
            // FirstLoad's 2000 ms delay.
            if (SaveData.getLogin(context)) {
                LoadData();
            } else {
                FirstLoad();
            }
        } else {
            GetServices.Request_READ_PHONE_STATE(activity);
        }

        // Logs a Base64 SHA digest of each signing certificate of this package under the tag
        // "KeyHash:". Both checked exceptions are swallowed, so this block can never stop startup.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("spin.earnmoneyonline.freewheel.spintowincash", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Waits 2000 ms and then checks the permission again before LoadData, because it can be
     * revoked during the wait. The task is posted on the shared handler, so destroying the
     * activity first cancels it.
     */
    public void FirstLoad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GetServices.Permissions_READ_PHONE_STATE(context)) {
                    LoadData();
                } else {
                    GetServices.Request_READ_PHONE_STATE(activity);
                }

            }
        }, 2000);
    }


    /**
     * Fills MyApplication.All_IMEI before any branch, so it is set whether the user ends up at
     * LoginWith, SplashUser or the offline poll. Callers must already hold READ_PHONE_STATE.
     */
    public void LoadData() {
        MyApplication.All_IMEI = GetServices.GetAllIMEI(context);
        if (GetServices.GetNetworkStatus(context)) {
            // The login flag is read again here because this runs again after the permission
            // prompt and after the offline poll. A user who is not logged in is sent to LoginWith
            // without any server call.
            if (SaveData.getLogin(context)) {
                SplashUser();
            } else {
                finish();
                GetServices.NewIntent(context, LoginWith.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } else {
            // Offline: one message is shown, and GetInternet keeps trying until the network
            // returns, then comes back to this method.
            GetServices.ShowMessageInternet(context, "Please check your internet connection");
            GetInternet();
        }

    }

    /**
     * Empties SaveData whenever the stored unique id is blank. onStart runs after onCreate, so
     * onCreate has already read the login flag and may have started LoadData by the time this
     * check runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (SaveData.getUniqueID(context).equalsIgnoreCase("")) {
            SaveData.ClearData(context);
        }
    }

    /**
     * Polls every 500 ms until online or until the activity is destroyed. Permission is checked
     * again once online, because it can be revoked while waiting.
     */
    public void GetInternet() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!GetServices.GetNetworkStatus(context)) {
                    GetInternet();
                } else {
                    if (GetServices.Permissions_READ_PHONE_STATE(context)) {
                        LoadData();
                    } else {
                        GetServices.Request_READ_PHONE_STATE(activity);
                    }
                }
            }
        }, 500);
    }

    /**
     * Builds {"user_unique_id", "package_name"}, turns it into a string with
     * MyEncrypt.EncryptData, and wraps the result as {"data": ...}. It then posts this as
     * application/json. Online, the only ways forward are the callbacks below. Offline, it hands
     * over to GetNet.
     */
    public void SplashUser() {
        if (GetServices.GetNetworkStatus(context)) {
            JSONObject PacketData = new JSONObject();
            StringEntity entity = null;
            // Each exception is only printed. The post below is still made with whatever entity
            // was built, which is null if the try failed before the last line.
            try {
                PacketData.put("user_unique_id", SaveData.getUniqueID(context));
                PacketData.put("package_name", context.getPackageName());
                String Data = MyEncrypt.EncryptData(PacketData.toString());
                JSONObject DataObject = new JSONObject();
                DataObject.put("data", Data);
                entity = new StringEntity(DataObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply is read as a JSONObject. A missing "flag" key throws a JSONException,
            // which is only printed, and the screen then stays as it is with no retry.
            GetData.GetClient(context, false).post(context, GetServices.GetUserData, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // With flag false the server's "message" is shown as a toast and
                            // nothing else happens. The user stays on the splash screen.
                            if (response.getBoolean("flag")) {

                                Gson gson = new Gson();
                                // Gson maps the whole reply into UserDateResponse, so the ad
                                // lists, max click value and package info below all come from this
                                // one object.
                                Response = gson.fromJson(response.toString(), UserDateResponse.class);
                                // Null mobile number and country are stored as "" so that SaveData
                                // never receives null. The routing further down still tests the
                                // raw null mobile number, not the stored value.
                                SaveData.setMobileNo(context, Response.getUser().getMobileNo() == null ? "" : Response.getUser().getMobileNo());
                                SaveData.setCountry(context, Response.getUser().getCountry() == null ? "" : Response.getUser().getCountry());

                                // Save Google ID in Local Storage
                                List<G_Banner> gbanners = Response.getGBanner();
                                // Only the first two entries count: entry 0 goes to BannerOne and
                                // entry 1 to BannerTwo, and any extra entries are ignored. A null
                                // list or a missing entry calls no setter, so whatever SaveData
                                // held before is left in place.
                                if (gbanners != null) {
                                    if (gbanners.size() > 0) {
                                        SaveData.setBannerOne(context, GetServices.GetAdID(gbanners.get(0).getKey1(), gbanners.get(0).getKey2()));
                                    }
                                    if (gbanners.size() >= 2) {
                                        SaveData.setBannerTwo(context, GetServices.GetAdID(gbanners.get(1).getKey1(), gbanners.get(1).getKey2()));
                                    }
                                }

                                // Works like the G_Banner block, but each saved slot also hands a
                                // new InterstitialAd to GetInterstitialAd1 or GetInterstitialAd2.
                                // For example, a list of one entry stores and preloads only slot
                                // one.
                                List<G_Fullscreen> fullscreens = Response.getGFullscreen();
                                if (fullscreens != null) {
                                    if (fullscreens.size() > 0) {
                                        SaveData.setInterstitialOne(context, GetServices.GetAdID(fullscreens.get(0).getKey1(), fullscreens.get(0).getKey2()));
                                        GetServices.GetInterstitialAd1(context, new InterstitialAd(context));
                                    }
                                    if (fullscreens.size() >= 2) {
                                        SaveData.setInterstitialTwo(context, GetServices.GetAdID(fullscreens.get(1).getKey1(), fullscreens.get(1).getKey2()));
                                        GetServices.GetInterstitialAd2(context, new InterstitialAd(context));
                                    }
                                }

                                // Save AppNext ID in Local Storage
                                List<AN_Advertisement> appnext = Response.getAppNext();
                                // Unlike the G_ lists, both AppNext slots always receive a value
                                // and an Interstitial. Any missing entry, or a null list, stores
                                // the literal "YOUR_APPNEXT_PLACEMENT_ID". Each Interstitial is
                                // built from the id read back from SaveData, so the setter must
                                // come before it. Example: one entry gives slot one GetAdID(key1)
                                // and slot two the literal.
                                if (appnext != null) {
                                    if (appnext.size() > 0) {
                                        // The AppNext id comes from the one-argument GetAdID,
                                        // which takes only key1. The G_ and FB lists use two keys.
                                        SaveData.setAppNextOne(context, GetServices.GetAdID(appnext.get(0).getKey1()));
                                        GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    } else {
                                        SaveData.setAppNextOne(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                        GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    }
                                    if (appnext.size() >= 2) {
                                        SaveData.setAppNextTwo(context, GetServices.GetAdID(appnext.get(1).getKey1()));
                                        GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                    } else {
                                        SaveData.setAppNextTwo(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                        GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                    }

                                } else {
                                    SaveData.setAppNextOne(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                    SaveData.setAppNextTwo(context, "YOUR_APPNEXT_PLACEMENT_ID");
                                    GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                }

                                // Save FB ID in Local Storage
                                List<FB_Banner> fbbanner = Response.getFBBanner();
                                // Every FB slot ends up with a value. When key1 equals
                                // "YOUR_PLACEMENT_ID" (ignoring case), that literal is stored as
                                // it is and GetAdIDFB is skipped; otherwise GetAdIDFB(key1, key2)
                                // is stored. A missing entry or a null list stores the literal.
                                // Example: entries [{key1:"abc"}, {key1:"your_placement_id"}] give
                                // slot one GetAdIDFB("abc", key2) and slot two the literal.
                                if (fbbanner != null) {
                                    if (fbbanner.size() > 0) {
                                        if (fbbanner.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBBannerOne(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBBannerOne(context, GetServices.GetAdIDFB(fbbanner.get(0).getKey1(), fbbanner.get(0).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBBannerOne(context, "YOUR_PLACEMENT_ID");
                                    }
                                    if (fbbanner.size() >= 2) {
                                        if (fbbanner.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBBannerTwo(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBBannerTwo(context, GetServices.GetAdIDFB(fbbanner.get(1).getKey1(), fbbanner.get(1).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBBannerTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                } else {
                                    SaveData.setFBBannerOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBBannerTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // The same three-way rule as FB_Banner (literal key1, derived id,
                                // or literal default), applied to the two FBInterstitial slots.
                                List<FB_Fullscreen> fbfull = Response.getFBFullscreen();
                                if (fbfull != null) {
                                    if (fbfull.size() > 0) {
                                        if (fbfull.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBInterstitialOne(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBInterstitialOne(context, GetServices.GetAdIDFB(fbfull.get(0).getKey1(), fbfull.get(0).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBInterstitialOne(context, "YOUR_PLACEMENT_ID");
                                    }
                                    if (fbfull.size() >= 2) {
                                        if (fbfull.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBInterstitialTwo(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBInterstitialTwo(context, GetServices.GetAdIDFB(fbfull.get(1).getKey1(), fbfull.get(1).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBInterstitialTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                } else {
                                    SaveData.setFBInterstitialOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBInterstitialTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // The same rule again for the two FBNative slots. Only entries 0
                                // and 1 are read.
                                List<FB_Native> fbNative = Response.getFBNative();
                                if (fbNative != null) {
                                    if (fbNative.size() > 0) {
                                        if (fbNative.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBNativeOne(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBNativeOne(context, GetServices.GetAdIDFB(fbNative.get(0).getKey1(), fbNative.get(0).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBNativeOne(context, "YOUR_PLACEMENT_ID");
                                    }
                                    if (fbNative.size() >= 2) {
                                        if (fbNative.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBNativeTwo(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBNativeTwo(context, GetServices.GetAdIDFB(fbNative.get(1).getKey1(), fbNative.get(1).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBNativeTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                } else {
                                    SaveData.setFBNativeOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBNativeTwo(context, "YOUR_PLACEMENT_ID");
                                }


                                // The same rule for the two FBNativeBanner slots, which completes
                                // the last group of ad ids before routing.
                                List<FB_NativeBanner> fbNativeBanner = Response.getFBNativeBanner();
                                if (fbNativeBanner != null) {
                                    if (fbNativeBanner.size() > 0) {
                                        if (fbNativeBanner.get(0).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBNativeBannerOne(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBNativeBannerOne(context, GetServices.GetAdIDFB(fbNativeBanner.get(0).getKey1(), fbNativeBanner.get(0).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBNativeBannerOne(context, "YOUR_PLACEMENT_ID");
                                    }
                                    if (fbNativeBanner.size() >= 2) {
                                        if (fbNativeBanner.get(1).getKey1().equalsIgnoreCase("YOUR_PLACEMENT_ID")) {
                                            SaveData.setFBNativeBannerTwo(context, "YOUR_PLACEMENT_ID");
                                        } else {
                                            SaveData.setFBNativeBannerTwo(context, GetServices.GetAdIDFB(fbNativeBanner.get(1).getKey1(), fbNativeBanner.get(1).getKey2()));
                                        }
                                    } else {
                                        SaveData.setFBNativeBannerTwo(context, "YOUR_PLACEMENT_ID");
                                    }
                                } else {
                                    SaveData.setFBNativeBannerOne(context, "YOUR_PLACEMENT_ID");
                                    SaveData.setFBNativeBannerTwo(context, "YOUR_PLACEMENT_ID");
                                }

                                // The max click value is stored straight from the reply, with no
                                // default applied.
                                SaveData.setMaxClick(context, Response.getMaxClick());

                                // Set only after every ad id above has been written, so any code
                                // that checks this flag sees the full set.
                                MyApplication.IsGetData = true;

                                // Routing: the server's versionCode is compared with the fixed
                                // value 1.0. With hardUpdate 0 and versionCode 2, the update
                                // dialog in mode 2 (with CANCEL) appears. With hardUpdate 1 and
                                // versionCode 2, mode 1 (UPDATE only) appears. When versionCode is
                                // 1 or less, a non-zero hardUpdate goes straight to MainActivity.
                                // hardUpdate 0 sends the user to UserProfile when the mobile
                                // number is null, and to MainActivity otherwise.
                                if (Response.getPackage().getHardUpdate() == 0) {
                                    if (1.0 < Response.getPackage().getVersionCode()) {
                                        DisplayAlertMessage(2);
                                    } else {
                                        if (Response.getUser().getMobileNo() == null) {
                                            finish();
                                            GetServices.NewIntent(context, UserProfile.class);
                                            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                                        } else {
                                            finish();
                                            GetServices.NewIntent(context, MainActivity.class);
                                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        }
                                    }
                                } else {
                                    if (1.0 < Response.getPackage().getVersionCode()) {
                                        DisplayAlertMessage(1);
                                    } else {
                                        finish();
                                        GetServices.NewIntent(context, MainActivity.class);
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                }
                            } else {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Any failure, including an HTTP error status, retries through the shared
                    // runnable after 500 ms. Once the network is up, that calls SplashUser again,
                    // so a server that keeps failing is asked again every 500 ms until the
                    // activity is destroyed.
                    handler.postDelayed(runnable, 500);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // This overload receives non-JSON failure bodies and retries the same way as
                    // the one above.
                    handler.postDelayed(runnable, 500);
                }
            });
        } else {
            // Offline before sending: the wait for the network returns to SplashUser rather than
            // LoadData.
            GetNet();
        }
    }

    /**
     * Opens a full-screen Profile dialog that shows the given message and the user icon.
     */
    public void GameDialog(String Message) {
        // The dialog is held in a field. It cannot be cancelled, so the only way out is OK,
        // which leads to UserProfile.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.mipmap.ic_user);
        lblTitle.setText("Profile");
        lblMessage.setText(Message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is checked because the listener reads it when OK is pressed, not when
                // the dialog is built.
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                GetServices.NewIntent(context, UserProfile.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        dialog.show();
    }


    /**
     * Unlike GetInternet, which goes back through the permission check and LoadData, this loop
     * calls SplashUser directly once online.
     */
    public void GetNet() {
        handler.postDelayed(runnable, 500);
    }

    /**
     * This one instance reposts itself every 500 ms until the network is up, then calls
     * SplashUser. Each extra post starts another independent chain; onDestroy removes them all.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                SplashUser();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };


    //For Alert
    public void DisplayAlertMessage(int mode) {
        // Builds an update prompt that cannot be cancelled. In mode 1 the only button is UPDATE,
        // and pressing it dismisses the dialog and leaves the activity open. Mode 2 adds CANCEL,
        // which moves on.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Application Update Alert");
        alertDialog.setMessage("Please Update the Application");
        alertDialog.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Mode 1 opens the URL sent by the server, or the store's web page when no
                    // app opens it. Any other mode opens the store listing by package name.
                    if (mode == 1) {
                        String url = Response.getPackage().getUrl();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    } else {
                        String appPackageName = getPackageName();
                        try {
                            // The market: scheme needs an app that handles it. When none does, the
                            // https store page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                } catch (Exception e) {

                }
                dialog.dismiss();
            }
        });
        // Only mode 2 adds CANCEL. It routes by the login flag (MainActivity or LoginWith) and
        // does not use the mobile-number check made in SplashUser.
        if (mode == 2) {
            alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    if (SaveData.getLogin(context)) {
                        finish();
                        GetServices.NewIntent(context, MainActivity.class);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        finish();
                        GetServices.NewIntent(context, LoginWith.class);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                }
            });
        }
        alertDialog.create().show();
    }

    @Override
    protected void onDestroy() {
        // Stops the delayed start and the polling loops so they do not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Only request code 200 is handled. Any other code is ignored after the call to super.
        switch (permsRequestCode) {
            case 200:
                try {
                    boolean permissionGranted = false;
                    // Access counts as granted only if every entry is granted, and the loop stops
                    // at the first denial. An empty grantResults array leaves the flag false.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            permissionGranted = true;
                        } else {
                            permissionGranted = false;
                            break;
                        }
                    }

                    if (permissionGranted) {
                        LoadData();
                    } else {
                        // After a denial, a true rationale means the user can still be asked, so a
                        // toast is shown and the request goes out again. False means the prompt
                        // will no longer appear, so GetServices.Request_DontAskMeAgain takes over.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this, permissions[0])) {
                            if (!GetServices.Permissions_READ_PHONE_STATE(context)) {
                                Toast.makeText(context, "Permission Required", Toast.LENGTH_SHORT).show();
                                GetServices.Request_READ_PHONE_STATE(activity);
                            }
                        } else {
                            if (!GetServices.Permissions_READ_PHONE_STATE(context)) {
                                // This uses a new Handler rather than the field, so onDestroy does
                                // not cancel the 100 ms toast.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, "Unable to get Permission", Toast.LENGTH_LONG).show();
                                    }
                                }, 100);
                                GetServices.Request_DontAskMeAgain(context, activity);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
