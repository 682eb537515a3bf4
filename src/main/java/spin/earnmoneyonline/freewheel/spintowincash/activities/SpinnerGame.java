/*
 * Runs a daily spin-the-wheel game. onCreate resets the shared counters and asks the server,
 * through GetSpinner, how many spins are allowed and how many are used. It then builds a 12-slice
 * wheel whose slices are worth 0 to 22 coins. A click on the spin button starts the wheel at a
 * random slice, and the wheel's selection callback reports that slice's value to the server
 * through CreditSpinner. A successful credit advances the completed-spin count and then shows
 * either a result dialog or a completion dialog that closes the screen. The static counters are
 * the state that GetSpinner, onClick and CreditSpinner share.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;
import spin.earnmoneyonline.freewheel.spintowincash.spinner.WheelView;
import spin.earnmoneyonline.freewheel.spintowincash.spinner.WheelViewData.WheelItem;

/**
 * Implements View.OnClickListener so onClick handles the spin button, which FirstLoad registers
 * with this activity as its listener.
 */
public class SpinnerGame extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.lblTotal)
    TextView lblTotal;
    @BindView(R.id.lblComplete)
    TextView lblComplete;
    @BindView(R.id.myWheel)
    WheelView myWheel;
    @BindView(R.id.btnSpinNow)
    Button btnSpinNow;
    Context context;
    /**
     * The wheel slices in display order; the selection callback turns the wheel's 1-based index
     * into a position in this list.
     */
    List<WheelItem> data;

    /**
     * Static, so the values outlive a single activity instance; onCreate sets the totals to 1 and
     * loads the completed counts from SaveData.
     */
    public static int TotalDownload=1,CompleteDownload=0, TotalClick =1,CompleteClick =0;
    /**
     * TotalSpin, CompleteSpin and Spin come from the GetSpinner response, and CreditSpinner then
     * advances CompleteSpin locally on each successful credit.
     */
    public static int TotalSpin=0;
    public static int CompleteSpin=0;
    public static int Spin=0;
    Dialog dialog;
    Handler handler_game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinner_game);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        handler_game = new Handler();

        // These are static and would otherwise carry values from an earlier visit; until
        // GetSpinner succeeds, TotalSpin stays 0, so a click only opens the completion dialog.
        TotalSpin=0;
        CompleteSpin=0;
        TotalClick =1;
        TotalDownload=1;
        CompleteClick =SaveData.getSpinnerClickCount(context);
        CompleteDownload=SaveData.getSpinnerDownloadCount(context);

        GetServices.BannerAD(context,AdLinear,SaveData.getBannerOne(context),btnBanner);
        GetServices.SetLayoutFont(context,divMain);

        // GetSpinner posts asynchronously and returns at once, so FirstLoad builds the wheel and
        // enables clicks before the server counts arrive.
        GetSpinner();
        FirstLoad();
    }

    /**
     * Asks the AppLovin ad service for an interstitial; when one arrives, it is kept in loadedAd
     * and shown at once, and a failed load is ignored.
     */
    public void LoadAppLovin(){
        AppLovinAdService adService = AppLovinSdk.getInstance( this ).getAdService();
        adService.loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public  void adReceived(AppLovinAd ad)
            {
                // ShowAds reads the ad from the field, so it must be stored before that call.
                loadedAd = ad;
                ShowAds();
            }
            @Override
            public  void failedToReceiveAd(int errorCode)
            {
            }
        });
    }

    public void ShowAds()
    {
        // Builds an interstitial dialog for this activity, attaches display, click and playback
        // listeners that take no action, and renders the last loaded ad.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
            }
        });
        interstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
            }
        });
        interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
            }
        });
        interstitialAdDialog.showAndRender(loadedAd);
    }
    private AppLovinAd loadedAd;
    /**
     * Builds the wheel, then registers the spin button's listener, so a spin can't begin before
     * the wheel has its data.
     */
    public void FirstLoad(){
        LoadWheel();
        btnSpinNow.setOnClickListener(this);
    }

    public void LoadWheel(){
        data = new ArrayList<>();
        // One colour per slice comes from the spinner array resource, and getColor falls back to 0
        // when an entry is not a colour.
        TypedArray colors = getResources().obtainTypedArray(R.array.spinner);
        int m=0;
        for (int i = 0; i < 12; i++) {
            WheelItem wd = new WheelItem();
            // Slice labels double as coin values, since m grows by 2 on each pass: 0, 2, 4 and so
            // on up to 22 for the twelfth slice.
            wd.text =""+m;
            wd.icon = R.drawable.blank;
            wd.color = colors.getColor(i, 0);
            data.add(wd);
            m=m+2;
        }
        colors.recycle();
        myWheel.setData(data);
        myWheel.setLuckyRoundItemSelectedListener(new WheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // The wheel reports a 1-based index, so index 1 reads data[0], worth 0 coins, and
                // index 12 reads data[11], worth 22 coins.
                CreditSpinner(Integer.parseInt(data.get((index-1)).text));
            }
        });
    }

    /**
     * Returns a 1-based slice index in the range 1 to data.size(): nextInt gives 0 to 11 for 12
     * slices, and 0 is mapped to 12, so each slice is equally likely.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        int rn= rand.nextInt(data.size());
        if (rn == 0) {
            return data.size();
        }
        return rn;
    }

    @Override
    public void onClick(View v) {
        if(v==btnSpinNow){
            // Spins only while allowed spins remain; for example, a total of 12 with 12 completed
            // opens the completion dialog instead.
            if(TotalSpin > CompleteSpin) {
                // Disabled so a second spin can't start while one is running; CreditSpinner turns
                // it back on when its request finishes or when there is no network.
                btnSpinNow.setClickable(false);

                // Passes the server's spinnerSec value to the wheel before starting it.
                myWheel.setRound(Spin);

                myWheel.startLuckyWheelWithTargetIndex(getRandomIndex());
            }
            else{
                GameDialogComplete("Your today's \"Spin Wheel\" task completed \nPlease visit tomorrow to play and win more coin.");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the user's spin allowance: it sends the unique id, encrypted and wrapped in a "data"
     * field, and on success it stores the counts in the static fields, in SaveData and in the two
     * labels.
     */
    public void GetSpinner() {
        StringEntity entity = null;
        // Without a network connection no request is sent, and the counters stay at the zeros set
        // in onCreate.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                String encrypted_data = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject jsonParamsNew = new JSONObject();
                jsonParamsNew.put("data", encrypted_data);
                entity = new StringEntity(jsonParamsNew.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetData.GetClient(context,false).post(context, GetServices.GetSpinnerCount, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog shown here is hidden in onFinish, which runs after
                    // either success or failure.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response != null) {
                            if (response.getBoolean("flag")) {
                                TotalSpin = response.getInt("spinner");
                                // Extra spins add to the daily allowance; for example, spinner 10
                                // plus extraSpin 2 gives TotalSpin 12.
                                TotalSpin = TotalSpin + response.getInt("extraSpin");
                                CompleteSpin = response.getInt("spinnerComplete");
                                Spin = response.getInt("spinnerSec");
                                SaveData.setSpinnerTotal(context, TotalSpin);
                                SaveData.setSpinnerTotalComp(context, CompleteSpin);
                                lblTotal.setText("" + TotalSpin);
                                lblComplete.setText("" + CompleteSpin);
                                SaveData.setSpinnerType(context, response.getString("spinnerType"));
                                // When nothing is left, for example with a total of 12 and 12
                                // completed, the saved completed count is set to the total and the
                                // completion dialog is shown.
                                if (TotalSpin > CompleteSpin) {

                                } else {
                                    SaveData.setSpinnerTotal(context, TotalSpin);
                                    SaveData.setSpinnerTotalComp(context, TotalSpin);

                                    GameDialogComplete("Your today's \"Spin Wheel\" task completed \nPlease visit tomorrow to play and win more coin.");
                                }
                            } else {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Reports the coins won on one spin: it sends the id and the amount, encrypted the same way as
     * GetSpinner, and on success it counts the spin and shows the matching dialog.
     */
    public void CreditSpinner(final int coin) {
        StringEntity entity = null;
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                // coin is the label value of the chosen slice, always an even number from 0 to 22.
                jsonParams.put("amount", coin);

                String encrypted_data = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject jsonParamsNew = new JSONObject();
                jsonParamsNew.put("data", encrypted_data);
                entity = new StringEntity(jsonParamsNew.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetData.GetClient(context,false).post(context, GetServices.SpinnerRequest, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Re-enables spinning after the request ends, whether it succeeded or failed.
                    btnSpinNow.setClickable(true);
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response != null) {
                            if (response.getBoolean("flag")) {
                                // The completed count is advanced on the client rather than read
                                // back from the response.
                                CompleteSpin++;
                                lblComplete.setText("" + CompleteSpin);
                                SaveData.setSpinnerTotalComp(context, CompleteSpin);
                                // With spins left, the result dialog for this coin amount is
                                // shown; for example, a total of 12 with 11 completed shows it,
                                // while 12 completed ends the game.
                                if (TotalSpin > CompleteSpin) {
                                    GameDialog(coin);
                                } else {
                                    GameDialogComplete("Your today's \"Spin Wheel\" task completed \nPlease visit tomorrow to play and win more coin.");
                                }
                                // Zero-coin spins show no interstitial; for other spins, AdNo
                                // alternates between the two ad calls.
                                if(coin==0){
                                }
                                else{
                                    // AdNo starts as true, so the first paid spin uses
                                    // ShowInterstitialAd1 and the next uses ShowInterstitialAd2;
                                    // being static, the alternation carries on across visits in
                                    // the same process.
                                    if(AdNo) {
                                        AdNo=false;
                                        GetServices.ShowInterstitialAd1(context);
                                    }else {
                                        AdNo=true;
                                        GetServices.ShowInterstitialAd2(context);
                                    }
                                }
                            }else {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // With no network the request is skipped, so the button is re-enabled here instead of
            // in onFinish.
            btnSpinNow.setClickable(true);
        }
    }
    public static boolean AdNo =true;
    /**
     * type is the coin amount won: 0 gives the "Oops!" and "Try Again" text, and any other value
     * names the amount credited; the dialog can't be cancelled and closes only through its button.
     */
    public void GameDialog(int type) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        LinearLayout divDialog = dialog.findViewById(R.id.divDialog);
        GetServices.SetLayoutFont(context,divDialog);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_spin_wheel);
        if (type == 0) {
            lblTitle.setText("Oops!");
            btnOk.setText("Try Again");
        } else {
            lblTitle.setText("Hurry!");
            btnOk.setText("Get More");
        }
        String msg="";
        if (type==0){
            msg="You got 0 coin \n Please try again";
        }else{
            msg="You got "+type+" coin and \n Credited to your balance";
        }
        lblMessage.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is a shared field, so this dismisses whichever dialog was created last.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the non-cancellable "Completed" dialog with the given message; its button dismisses
     * the dialog and then leaves the screen through onBackPressed.
     */
    public void GameDialogComplete(String msg) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        LinearLayout divDialog = dialog.findViewById(R.id.divDialog);
        GetServices.SetLayoutFont(context,divDialog);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_spin_wheel);
        lblTitle.setText("Completed");
        lblMessage.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Removes any pending runnable_game posts from handler_game before the activity finishes.
        handler_game.removeCallbacks(runnable_game);
        finish();
        super.onBackPressed();
    }
    /**
     * Hides the shared progress dialog when run; its only use in this class is as the key removed
     * in onBackPressed.
     */
    public Runnable runnable_game = new Runnable() {
        public void run() {
            GetServices.hideProgressDialog();
        }
    };
}
