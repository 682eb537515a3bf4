/*
 * Home screen of the app. After binding its views, it shows the stored profile photo, name, email
 * and mobile number, then polls until MyApplication.IsGetData turns true before filling the native
 * ad slot. One click handler serves every tile. While IsGetData is false it only shows a toast;
 * otherwise it animates the tile and then opens another activity with a slide transition, shares
 * or rates the app, asks to log out, or makes a server call. The two server calls, for Today's
 * Offer and the daily check-in, send the user's unique id wrapped in an encrypted "data" field and
 * act on the JSON "flag" in the reply. Each call ends in a full-screen dialog held in the shared
 * dialog field, in a new screen, or in a toast.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.MyApplication;
import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.divSpinWheel)
    LinearLayout divSpinWheel;
    @BindView(R.id.divTodaysOffer)
    LinearLayout divTodaysOffer;
    @BindView(R.id.divDailyCheckIn)
    LinearLayout divDailyCheckIn;
    @BindView(R.id.divExtraTask)
    LinearLayout divExtraTask;
    @BindView(R.id.divFlipCoin)
    LinearLayout divFlipCoin;
    @BindView(R.id.divMathsBrainGrame)
    LinearLayout divMathsBrainGrame;
    @BindView(R.id.divRedeem)
    LinearLayout divRedeem;
    @BindView(R.id.divRedeemHistory)
    LinearLayout divRedeemHistory;
    @BindView(R.id.divVerifyYourTeam)
    LinearLayout divVerifyYourTeam;
    @BindView(R.id.divRateUs)
    LinearLayout divRateUs;
    @BindView(R.id.divReferAndEarn)
    LinearLayout divReferAndEarn;
    @BindView(R.id.divNetwork)
    LinearLayout divNetwork;
    @BindView(R.id.divHelpSupport)
    LinearLayout divHelpSupport;
    @BindView(R.id.divShare)
    LinearLayout divShare;

    @BindView(R.id.imgAccount)
    ImageView imgAccount;

    @BindView(R.id.lblAccountName)
    TextView lblAccountName;

    @BindView(R.id.lblEmailMobile)
    TextView lblEmailMobile;

    @BindView(R.id.divLogout)
    LinearLayout divLogout;

    @BindView(R.id.divAlert)
    LinearLayout divAlert;

    @BindView(R.id.divAccount)
    LinearLayout divAccount;

    @BindView(R.id.divProfile)
    LinearLayout divProfile;

    @BindView(R.id.divNativeAd)
    LinearLayout divNativeAd;

    /**
     * Set to this activity in onCreate and passed to every helper, dialog and HTTP call, including
     * the response handlers that run after a request returns.
     */
    Context context;
    /**
     * BonusDialog and GameDialog both overwrite dialog.
     */
    Dialog dialog;
    /**
     * Rebuilt on every PopupLogout call; only that method uses it.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must come after setContentView so the views exist to bind, and before the lines
        // below that use the bound fields.
        ButterKnife.bind(this);

        context = MainActivity.this;

        // Loads the saved photo URL into imgAccount cropped to a circle, with Glide choosing the
        // disk cache strategy automatically.
        Glide.with(context).load(SaveData.getPhotoUrl(context))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                        .circleCrop()).into(imgAccount);
        lblAccountName.setText(SaveData.getName(context));
        // Name, email and mobile are read from SaveData once in onCreate; no other method here
        // updates these labels.
        lblEmailMobile.setText(SaveData.getEmail(context) + "\n" + SaveData.getMobileNo(context));

        AdLoad();
    }

    /**
     * Re-posts itself on a main-thread Handler every 100 ms until the data has loaded or the
     * activity is destroyed. The native ad id is read from SaveData only once IsGetData is true.
     */
    public void AdLoad() {
        if (!MyApplication.IsGetData) {
            // Retry until the application data has been loaded
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without this check the chain would keep running after the screen closes and
                    // would later hand divNativeAd from a destroyed activity to the ad helper.
                    if (!isDestroyed()) {
                        AdLoad();
                    }
                }
            }, 100);
        } else {
            GetServices.showBigNativeFB(context, divNativeAd, SaveData.getFBNativeOne(context));
        }
    }

    /**
     * ButterKnife wires all 18 ids listed here to this single method, and each one has its own
     * case in the switch, so the default branch is not reached through this binding.
     */
    @OnClick({R.id.divProfile, R.id.divAlert, R.id.divAccount,
            R.id.divLogout, R.id.divSpinWheel, R.id.divTodaysOffer,
            R.id.divDailyCheckIn, R.id.divExtraTask, R.id.divFlipCoin,
            R.id.divMathsBrainGrame, R.id.divRedeem, R.id.divRedeemHistory,
            R.id.divVerifyYourTeam, R.id.divRateUs, R.id.divReferAndEarn,
            R.id.divNetwork, R.id.divHelpSupport, R.id.divShare})
    public void onViewClicked(View view) {
        // This checks the same app-wide flag AdLoad polls; until it is true, no tile animates,
        // navigates or sends a request, and only the toast appears.
        if (!MyApplication.IsGetData) {
            GetServices.ShowToast(context, "Please wait for a minutes");
        } else {
            // The pop-up animation runs for every tile before its action, including tiles that
            // open a dialog or start a request.
            GetServices.AnimationPopUp(view);
            switch (view.getId()) {
                case R.id.divHelpSupport:
                    GetServices.NewIntent(context, HelpAndSupport.class);
                    // overridePendingTransition must follow the call that starts the activity so
                    // the custom enter and exit animations apply to that transition; the other
                    // screen-opening cases repeat this pair.
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divRedeem:
                    GetServices.NewIntent(context, Redeem.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divRedeemHistory:
                    GetServices.NewIntent(context, RedeemHistory.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divSpinWheel:
                    GetServices.NewIntent(context, SpinnerGame.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divNetwork:
                    GetServices.NewIntent(context, MyTeam.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divShare:
                    // Share and rate do not call overridePendingTransition, unlike the cases that
                    // open a screen.
                    GetServices.ShareMyApp(context);
                    break;
                case R.id.divReferAndEarn:
                    GetServices.NewIntent(context, ReferEarn.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divRateUs:
                    GetServices.RatingMyApp(context);
                    break;
                case R.id.divTodaysOffer:
                    // Today's Offer does not open directly: GetSpinner first asks the server how
                    // many spins remain and opens TodayOffer only when none are left.
                    GetSpinner();
                    break;
                case R.id.divVerifyYourTeam:
                    GetServices.NewIntent(context, VerifyEarn.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divMathsBrainGrame:
                    GetServices.NewIntent(context, BrainGame.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divFlipCoin:
                    GetServices.NewIntent(context, FlipCoin.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divExtraTask:
                    GetServices.NewIntent(context, ExtraTask.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divDailyCheckIn:
                    // True means today's check-in is still available. AddBonus sets it to false
                    // after any reply it can parse, so a second tap takes the else branch without
                    // sending a request.
                    if (SaveData.getTodayBonus(context)) {
                        AddBonus();
                    } else {
                        // Shown locally, with no network call.
                        BonusDialog("Completed", "Please visit tomorrow \nto get more bonus by Daily Check In", R.drawable.ic_daily_check_in, false);
                    }
                    break;
                case R.id.divAlert:
                    GetServices.NewIntent(context, NewsActivity.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divAccount:
                    GetServices.NewIntent(context, EarningHistory.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divProfile:
                    GetServices.NewIntent(context, ProfileUpdate.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    break;
                case R.id.divLogout:

                    // Logout goes through a confirmation dialog instead of happening at once.
                    PopupLogout();

                    break;
                default:
                    break;
            }
        }
    }


    public void PopupLogout() {

        builder = new AlertDialog.Builder(context, R.style.AppThemeDialog);
        // Because the dialog is not cancelable, back presses and outside taps do nothing, and the
        // user must press one of its buttons.
        builder.setCancelable(false);

        // A TextView replaces the standard title so the app name can be centred on the primary
        // colour with 40 px of padding above and below.
        TextView view = new TextView(context);
        view.setText(getString(R.string.app_name));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 40, 0, 40);
        view.setTextSize(20);
        view.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setCustomTitle(view);
        builder.setMessage("Are You Sure You Want To Logout");
        // "No" sits in the positive slot with a null listener, which only closes the dialog; "Yes"
        // is the neutral button and is the one that logs out.
        builder.setPositiveButton("No", null);
        builder.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Stored data is cleared first, before the topic unsubscribe and the change of
                // screen.
                SaveData.ClearDataNotToken(context);
                // The topic is the app name with spaces removed plus "News"; for example, "Spin
                // Cash" becomes "SpinCashNews". Unsubscribing only has an effect if this string
                // matches the topic name used when subscribing.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.app_name).replace(" ", "") + "News");


                // Because this activity is finished, it is not returned to with Back from
                // LoginWith.
                MainActivity.this.finish();
                GetServices.NewIntent(context, LoginWith.class);
                // Fade animations are used here instead of the slide pair used for tile
                // navigation.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
        builder.show();
    }


    public void BonusDialog(String title, String message, int Img, boolean close) {
        // Each call creates a new full-screen dialog from app_dialog and replaces whatever the
        // dialog field held, without dismissing the previous one.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        // The colour string is ARGB: alpha AA over a dark grey, so the screen behind shows through
        // dimmed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        // Not cancelable, so the OK button is the only way to close it.
        dialog.setCancelable(false);
        LinearLayout divDialog = dialog.findViewById(R.id.divDialog);
        // Applies the app font to the views under divDialog; GameDialog does not do this step.
        GetServices.SetLayoutFont(context, divDialog);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(Img);
        lblTitle.setText(title);
        lblMessage.setText(message);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, so it dismisses whichever dialog was assigned last,
                // which is not necessarily the one holding this button.
                if (dialog != null) {
                    dialog.dismiss();

                }
            }
        });

        dialog.show();
    }

    public void GameDialog(String message) {
        // Uses the same layout, backdrop and non-cancelable setup as BonusDialog, but with a fixed
        // image and title, so only the message varies.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_todays_offer);
        lblTitle.setText("Todat's Offer");
        lblMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();

                }
            }
        });
        dialog.show();
    }

    public void GetSpinner() {
        // If the network check returns false, no request is built and the method ends.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject object = new JSONObject();
            try {
                // The plain payload is {"user_unique_id": id}; it is never sent in this form.
                object.put("user_unique_id", SaveData.getUniqueID(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StringEntity entity = null;
            try {
                JSONObject object1 = new JSONObject();
                // The whole JSON string is encrypted and wrapped again, so the request body is
                // {"data": <encrypted string>}.
                object1.put("data", MyEncrypt.EncryptData(object.toString()));
                entity = new StringEntity(object1.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // If any step in this block throws, the exception is printed and entity stays
                // null, and that null is what the post below receives.
                e.printStackTrace();
            }
            // The POST is asynchronous; the handler methods below run after GetSpinner has already
            // returned.
            GetData.GetClient(context, false).post(context, GetServices.GetSpinnerCount, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog opened here is closed in onFinish, which runs after
                    // success and failure alike.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            if (response.getBoolean("flag")) {
                                // Total spins are the base count plus the extra count; for
                                // example, spinner 5 and extraSpin 2 store a total of 7.
                                int Spinner = response.getInt("spinner") + response.getInt("extraSpin");
                                int SpinnerComplete = response.getInt("spinnerComplete");
                                int SpinRemain = response.getInt("spinnerRemain");
                                // Counts and spin type are saved before the decision below, so
                                // they are stored whether or not the offer opens.
                                SaveData.setSpinnerTotal(context, Spinner);
                                SaveData.setSpinnerTotalComp(context, SpinnerComplete);
                                SaveData.setSpinnerType(context, response.getString("spinnerType"));

                                // The decision uses the server's spinnerRemain, not the stored
                                // total minus completed. For example, spinnerRemain 0 opens
                                // TodayOffer, while spinnerRemain 2 shows the locked dialog.
                                if (SpinRemain <= 0) {
                                    GetServices.NewIntent(context, TodayOffer.class);
                                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                                } else {
                                    GameDialog("Please complete all \"Spin Wheel\" task\nto unlock this offers");
                                }


                            } else {
                                // When flag is false, the server's message is shown and nothing is
                                // saved.
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A missing or wrongly typed key stops parsing here: values saved
                            // before that key stay saved, and no dialog or screen follows.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Both failure overloads show the same toast; this one receives a JSON error
                    // body, and the next receives a non-JSON one.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    public void AddBonus() {
        // Builds the same encrypted {"data": ...} body as GetSpinner and sends it to the AddBonus
        // endpoint; the reply decides which check-in dialog appears.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject object = new JSONObject();
            try {
                object.put("user_unique_id", SaveData.getUniqueID(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StringEntity entity = null;
            try {
                JSONObject object1 = new JSONObject();
                object1.put("data", MyEncrypt.EncryptData(object.toString()));
                entity = new StringEntity(object1.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetData.GetClient(context, false).post(context, GetServices.AddBonus, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            if (response.getBoolean("flag")) {
                                // The bonus flag is cleared both here and on a server refusal, so
                                // later taps show the local Completed dialog until something sets
                                // it back to true.
                                SaveData.setTodayBonus(context, false);
                                // For example, a bonus of 10 produces "You got 10 coin" followed
                                // by the daily check-in line.
                                BonusDialog("Congratulations", "You got " + response.getInt("bonus") + " coin\nby today's Daily Check In", R.drawable.ic_daily_check_in, true);
                            } else {
                                SaveData.setTodayBonus(context, false);
                                BonusDialog("Completed", "Your today's \"Daily Check In\" task completed \nPlease visit tomorrow to play and win more coin.", R.drawable.ic_daily_check_in, true);
                                // A refusal shows both the Completed dialog and the server's
                                // message as a toast.
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Network or HTTP failures leave the bonus flag unchanged, so a later tap
                    // sends the request again.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");

                }
            });
        }
    }

}
