/*
 * Runs the daily offer task screen. onCreate reads the saved click and download counts and the
 * task type from SaveData. It stores which of the two task kinds is active and labels the button
 * to match. Each press of the button calls one of two interstitial-ad methods, switching between
 * them through the static AdNo flag. Every onResume checks the counts loaded in onCreate: if
 * either equals 1, a full-screen dialog that cannot be cancelled reports completion, and its OK
 * button leaves the screen.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class TodayOffer extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.divClickDownload)
    TextView divClickDownload;

    @BindView(R.id.btnClick)
    Button btnClick;

    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    Context context;

    /**
     * Static, so it is shared by every instance and outlives a recreated activity in the same
     * process. Presses alternate: true selects ShowInterstitialAd1 and sets it false, and the next
     * press selects ShowInterstitialAd2 and sets it true again.
     */
    public static boolean AdNo = true;
    Dialog dialog;

    /**
     * Static copies of the saved counts, written in onCreate and read in onResume; the code treats
     * a value of exactly 1 as done.
     */
    public static int CompleteClick, CompleteDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_offer);
        ButterKnife.bind(this);
        context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GetServices.BannerAD(context, AdLinear, SaveData.getBannerOne(context), btnBanner);
        GetServices.SetLayoutFont(context, divMain);

        // Loaded here because onResume always follows onCreate, so the first completion check
        // already sees the saved values.
        CompleteClick = SaveData.getSpinnerClickCount(context);
        CompleteDownload = SaveData.getSpinnerDownloadCount(context);

        btnClick.setOnClickListener(this);

        // Any type other than "click" (case ignored) falls to the download branch. The two flags
        // are always written as an opposite pair, so only one kind is marked active.
        if (SaveData.getSpinnerType(context).equalsIgnoreCase("click")) {
            SaveData.setSpinnerClick(context, true);
            SaveData.setSpinnerDownload(context, false);
            divClickDownload.setText(getString(R.string.click));
            // Only a count of exactly 1 shows "Task Completed". For example, 0 gives "Click Here".
            if (SaveData.getSpinnerClickCount(context) == 1) {
                btnClick.setText("Task Completed");
            } else {
                btnClick.setText("Click Here");
            }
        } else {
            SaveData.setSpinnerClick(context, false);
            SaveData.setSpinnerDownload(context, true);
            divClickDownload.setText(getString(R.string.download));
            if (SaveData.getSpinnerDownloadCount(context) == 1) {
                btnClick.setText("Task Completed");
            } else {
                btnClick.setText("Click Here to Install App");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both counts are checked whatever the active type is. Because onResume runs on every
        // return to this screen, such as after an ad closes, the dialog can appear each time.
        if (CompleteClick == 1 || CompleteDownload == 1) {
            GameDialogComplete("Your today's \"Offer\" task completed! \nPlease visit tomorrow to get more offer and get more coin");
        }
    }

    @Override
    public void onClick(View view) {
        // Compares by identity with the bound button, so other views passed here are ignored.
        if (view == btnClick) {
            if (AdNo) {
                AdNo = false;
                GetServices.ShowInterstitialAd1(context);
            } else {
                AdNo = true;
                GetServices.ShowInterstitialAd2(context);
            }
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in the dialog field. Because it cannot be
     * cancelled, the back key does not close it; only OK does, and OK then calls onBackPressed to
     * leave this screen.
     */
    public void GameDialogComplete(String Message) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        // The colour string is ARGB: alpha AA (about 67% opacity) over a dark grey, so the screen
        // beneath stays faintly visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView txtTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_todays_offer);
        txtTitle.setText("Completed");
        lblMessage.setText(Message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                TodayOffer.this.onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Makes the toolbar up arrow act like the back key; returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
