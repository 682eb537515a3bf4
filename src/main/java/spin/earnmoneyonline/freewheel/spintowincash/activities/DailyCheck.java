/*
 * Runs the daily visit bonus screen, which has two states set by the stored today-bonus flag. When
 * the flag is true, the collect button is shown. Otherwise a Handler loop redraws a countdown to
 * the stored next bonus time once a second. Collecting posts the encrypted user id, and a true
 * "flag" in the reply clears the flag, stores the next midnight as the next bonus time, shows a
 * dialog and restarts the countdown. When the countdown ends, the flag is set back to true. The
 * static NowDate is shared scratch text for all of these steps.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class DailyCheck extends AppCompatActivity implements View.OnClickListener {

    Context context;

    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.lblMessage)
    TextView lblMessage;
    @BindView(R.id.btnCollect)
    Button btnCollect;
    @BindView(R.id.lblTimer)
    TextView lblTimer;

    /**
     * Static, so every instance shares one value. It holds whichever date string was formatted
     * last: the current time in LoadTimer and the runnable, or the next midnight in AddBonus.
     */
    public static String NowDate;
    public Handler handler;
    /**
     * The OK button's listener dismisses whichever dialog this field holds at the moment it is
     * tapped.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_bonus);
        ButterKnife.bind(this);

        context = this;
        handler = new Handler();
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        GetServices.SetLayoutFont(context, divMain);

        FirstLoad();
    }

    public void FirstLoad() {

        btnCollect.setOnClickListener(this);
        LoadTimer();
    }

    @Override
    public void onClick(View v) {

        // The flag is read again at tap time. A request is sent only while the bonus is still due;
        // otherwise a toast says it was already taken.
        if (v == btnCollect) {
            if (SaveData.getTodayBonus(context)) {
                AddBonus();
            } else {
                GetServices.ShowToast(context, "You already received today bonus");
            }
        }
    }

    /**
     * The recursive call below runs at most once per call. The flag is set to true first, so the
     * second pass takes the collect branch.
     */
    public void LoadTimer() {

        if (SaveData.getTodayBonus(context)) {
            btnCollect.setVisibility(View.VISIBLE);
            lblTimer.setVisibility(View.GONE);

            lblMessage.setText("Come Back Here Daily To Collect Your Daily Visit Bonus!\nFor Today's Visit Bonus,Please Press \"Collect Now\" Button\n");
        } else {
            lblTimer.setVisibility(View.VISIBLE);
            btnCollect.setVisibility(View.GONE);
            lblMessage.setText("Visit Daily And Get Bonus Daily !");
            // Formats the current time on a 12-hour clock with an AM/PM marker. Locale.ENGLISH
            // keeps the digits and marker text the same whatever the device language.
            NowDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date().getTime());

            // While GetServices.DateDifference reports true for now against the stored next bonus
            // time, the text from GetDateDifference is shown and one tick is queued a second
            // later. Once it reports false, the wait counts as over.
            if (GetServices.DateDifference(NowDate, SaveData.getNextBonusTime(context))) {
                lblTimer.setText(GetServices.GetDateDifference(NowDate, SaveData.getNextBonusTime(context)));
                handler.postDelayed(runnable, 1000);
            } else {
                SaveData.setTodayBonus(context, true);
                LoadTimer();
            }
        }
    }

    /**
     * Repeats one countdown step per second and reposts itself only while the wait lasts. On the
     * last tick it sets the flag and calls LoadTimer, which shows the collect button and queues no
     * further tick.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            NowDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date().getTime());
            if (GetServices.DateDifference(NowDate, SaveData.getNextBonusTime(context))) {
                lblTimer.setText(GetServices.GetDateDifference(NowDate, SaveData.getNextBonusTime(context)));
                handler.postDelayed(runnable, 1000);
            } else {
                SaveData.setTodayBonus(context, true);
                LoadTimer();
            }
        }
    };

    /**
     * Runs only when GetNetworkStatusWithDialog passes. The body is {"data": x}, where x is the
     * MyEncrypt output for {"user_unique_id": id}. Exceptions while building it are only printed.
     */
    public void AddBonus() {

        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity entity = null;
            JSONObject jsonParams = new JSONObject();

            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));

                String EncryptedData = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject finalRequestData = new JSONObject();
                finalRequestData.put("data", EncryptedData);

                entity = new StringEntity(finalRequestData.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AsyncHttpClient http_client = GetData.GetClient(context, false);

            // onStart shows the progress dialog and onFinish hides it, so the dialog stays up for
            // the whole request whether it succeeds or fails.
            http_client.post(context, GetServices.AddBonus, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    if (response != null) {
                        try {

                            // A true "flag" means the bonus was granted; otherwise the server's
                            // "message" is shown as a toast. A missing key throws JSONException,
                            // which is printed and leaves the screen unchanged.
                            if (response.getBoolean("flag")) {

                                // Must be cleared before the LoadTimer call below so that call
                                // takes the countdown branch.
                                SaveData.setTodayBonus(context, false);

                                // Builds tomorrow's date and appends " 12:00:00 am", which is
                                // midnight on the 12-hour clock. A claim made at any time today
                                // therefore unlocks the next one when today ends.
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, 1);
                                NowDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(cal.getTime());
                                NowDate = NowDate + " 12:00:00 am";

                                SaveData.setNextBonusTime(context, NowDate);

                                lblMessage.setText("Visit Daily And Get Bonus Daily !");
                                GameDialog("For Your Today's Visit. You Got " + (response.getInt("bonus")));
                                LoadTimer();
                            } else {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();

                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    GetServices.hideProgressDialog();

                }

                // The two overloads catch JSON and plain-text error bodies, and both show the same
                // retry toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {

                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }


            });
        }

    }

    /**
     * Shows a full-screen dialog that the back key cannot cancel, so only OK closes it. It is
     * stored in the dialog field so onDestroy can also dismiss it. The local lblMessage is the
     * dialog's own text view, not the activity field of the same name.
     */
    public void GameDialog(String message) {

        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.game_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblCongo = dialog.findViewById(R.id.lblCongo);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        imgDialog.setImageResource(R.drawable.ic_daily_check_in);
        imgDialog.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));

        lblCongo.setText("Congratulations !");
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

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(runnable);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown loop and closes the dialog however the activity leaves.
        handler.removeCallbacks(runnable);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
