/*
 * Runs a daily coin-toss game screen: the player picks a side, taps the button, the coin image
 * swaps faces while a flip animation plays, and a random result decides win or loss. On create it
 * restores today's win count from SaveData and asks the server for the player's coin balance for
 * this game, and that reply may report the game as already done. Each win raises the shared static
 * counter CompleteSpin. The tenth win posts a credit request instead of saving locally, and the
 * server's reply or a failure settles the final count. Dialogs report each toss and the completed
 * state, and the completion dialog closes the screen.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.controller.SquareImageView;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class FlipCoin extends AppCompatActivity implements View.OnClickListener {

    /**
     * Gates the face-swap runnable: while true it keeps re-posting itself every 100 ms, and the
     * animation's end clears it, which stops the loop. It is static, so it is shared beyond one
     * instance, and onCreate resets it.
     */
    public static boolean IsRun = false;
    /**
     * Which face the runnable draws next; it is flipped after every swap so the image alternates.
     */
    public static boolean IsCoin = true;
    /**
     * Today's win count, loaded from SaveData in onCreate and compared with 10 as the finish
     * point; CheckWin, CreditDice and GetCoins all write it.
     */
    public static int CompleteSpin = 0;
    /**
     * Shown in lblTotal and copied into CompleteSpin when the server says the game is complete;
     * the win checks compare against the literal 10, so changing this alone does not move the
     * finish point.
     */
    public static int TotalSpin = 10;
    /**
     * Side name the player chose, set in onClick and quoted in the loss dialog.
     */
    public static String Selected = "";
    /**
     * Alternates between the two interstitial ad calls on each win; being static, the alternation
     * carries over between visits within the same process.
     */
    public static boolean AdNo = true;
    /**
     * Drives the face-swap runnable below.
     */
    public Handler handler;
    public Handler handler_new_game;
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
    @BindView(R.id.lblCoins)
    TextView lblCoins;
    @BindView(R.id.lblComplete)
    TextView lblComplete;
    @BindView(R.id.imgCoin)
    SquareImageView imgCoin;
    @BindView(R.id.lblAns)
    TextView lblAns;
    @BindView(R.id.Heads)
    RadioButton Heads;
    @BindView(R.id.Tails)
    RadioButton Tails;
    @BindView(R.id.pbProcessing)
    ProgressBar pbProcessing;
    @BindView(R.id.btnRollDice)
    Button btnRollDice;
    Context context;
    Dialog dialog;
    /**
     * Swaps the coin face every 100 ms for the whole flip; a 500 ms animation with 5 repeats lasts
     * about 3000 ms, so roughly 30 swaps happen before onAnimationEnd clears IsRun.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            if (IsRun) {
                // Draws the current face before toggling, so the first tick after a tap shows
                // coin1, because onClick sets IsCoin to true.
                imgCoin.setImageResource(IsCoin ? R.drawable.coin1 : R.drawable.coin2);
                IsCoin = !IsCoin;
                // Re-posts itself; the IsRun check above is the only exit, so IsRun must be
                // cleared to stop the loop.
                handler.postDelayed(this, 100);
            }
        }
    };
    public Runnable runnable_new_game = new Runnable() {
        public void run() {
            GetServices.hideProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flip_coin);
        // Must follow setContentView; the toolbar and every other bound field stay null until this
        // call.
        ButterKnife.bind(this);

        //Set Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = FlipCoin.this;
        handler = new Handler();
        handler_new_game = new Handler();
        // The statics outlive the activity, so they are reset here; CompleteSpin is not zeroed but
        // read from storage below.
        IsRun = false;
        IsCoin = true;
        TotalSpin = 10;
        Selected = "";

        lblTotal.setText("" + TotalSpin);

        //Call Banner AD Method
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerOne(context), btnBanner);

        //Set Layout Font
        GetServices.SetLayoutFont(context, divMain);

        // Restores the wins already made today so the counter and bar resume where they were; for
        // example, 4 saved wins shows 4 and fills four steps.
        CompleteSpin = SaveData.getTodayDiceCount(context);
        lblComplete.setText("" + CompleteSpin);
        pbProcessing.setProgress(CompleteSpin);

        GetCoins();
        FirstLoad();
    }

    /**
     * Shows a random face as the starting image and only then wires the roll button, so nothing
     * responds to taps before this point.
     */
    public void FirstLoad() {
        boolean isCoin = (new Random().nextBoolean());
        Glide
                .with(context)
                .load(isCoin ? R.drawable.coin1 : R.drawable.coin2)
                .into(imgCoin);
        btnRollDice.setOnClickListener(this);
    }

    /**
     * Posts the encrypted user and game ids to the per-game coin endpoint and shows the returned
     * value in lblCoins. It does nothing when GetNetworkStatusWithDialog reports no network. If
     * the server says the game is completed, CompleteSpin jumps to TotalSpin and the completion
     * dialog opens with the coin count.
     */
    public void GetCoins() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            StringEntity stringEntity = null;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_unique_id", SaveData.getUniqueID(context));
                jsonObject.put("game_id", SaveData.getFlipCoinID(context));

                // The plain JSON is wrapped, so the body sent is an object with a single "data"
                // field holding the encrypted string of the ids.
                jsonObject = new JSONObject().put("data", MyEncrypt.EncryptData(jsonObject.toString()));
                stringEntity = new StringEntity(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            GetData.GetClient(context, false).post(context, GetServices.GameWiseCoin, stringEntity, "application/json", new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.getBoolean("flag")) {
                                // The coin value arrives as a double and is rounded for display,
                                // so 12.6 shows 13; CreditDice later parses this label back as an
                                // int.
                                lblCoins.setText("" + Math.round(jsonObject.getJSONObject("data").getDouble("coin")));
                                if (jsonObject.getBoolean("gameCompleted")) {
                                    CompleteSpin = TotalSpin;
                                    lblComplete.setText("" + CompleteSpin);
                                    SaveData.setTodayDiceCount(context, CompleteSpin);
                                    // The dialog opens only when TotalSpin is 10, which is the
                                    // value onCreate sets.
                                    if (CompleteSpin == 10) {
                                        GameDialogComplete(lblCoins.getText().toString().trim());
                                    }
                                }
                            } else {
                                // On a false flag the balance reads 0 and the server's message is
                                // shown.
                                lblCoins.setText("0");
                                GetServices.ShowToast(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // A progress dialog covers the request; onFinish hides it whether the call
                    // succeeded or failed.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = false;
        if (Heads.isChecked()) {
            // Heads maps to "King" and Tails to "Queen"; these are the names the dialogs show.
            Selected = "King";
            isChecked = true;
        } else if (Tails.isChecked()) {
            Selected = "Queen";
            isChecked = true;
        }
        if (!isChecked) {
            GetServices.ShowToast(context, "Please select any one coin side!!!");
            return;
        }
        if (v == btnRollDice) {
            if (CompleteSpin == 10) {
                GameDialogComplete("");
            } else {
                // The button and radios stay locked during the flip so the chosen side cannot
                // change before CheckWin reads it; CheckWin unlocks them.
                btnRollDice.setClickable(false);
                Heads.setClickable(false);
                Tails.setClickable(false);

                // Starting from coin1 each time gives the face-swap sequence the same start on
                // every toss.
                IsCoin = true;
                IsRun = true;
                handler.postDelayed(runnable, 100);
                ObjectAnimator coinAnimator = (ObjectAnimator) AnimatorInflater
                        .loadAnimator(context, R.animator.flipping);
                coinAnimator.setTarget(imgCoin);
                coinAnimator.setDuration(500);
                coinAnimator.start();
                // Each cycle lasts 500 ms, and 5 repeats follow the first run, so the flip takes
                // about 3 seconds.
                coinAnimator.setRepeatCount(5);
                coinAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Cleared before the finishing check so the face-swap loop stops even when
                        // the activity is closing.
                        IsRun = false;
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // The toss result is a fresh random boolean, independent of the face the
                        // swap loop last drew; true means coin1, which is King.
                        boolean random = (new Random().nextBoolean());
                        if (random) {
                            imgCoin.setImageResource(R.drawable.coin1);
                            CheckWin(true);
                        } else {
                            imgCoin.setImageResource(R.drawable.coin2);
                            CheckWin(false);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        }
    }

    /**
     * ans true means the coin1 face (King). The method unlocks the controls, then compares the
     * result with the checked radio. A win increments CompleteSpin: below 10 the new count is
     * saved and a win dialog opens, while at 10 the credit request is sent and saving waits for
     * its reply. Each win also shows an interstitial ad, alternating the two kinds. A loss shows
     * the real face in red and a loss dialog, and the count is unchanged.
     */
    public void CheckWin(boolean ans) {
        btnRollDice.setClickable(true);
        Heads.setClickable(true);
        Tails.setClickable(true);
        if ((Heads.isChecked() && ans) || (Tails.isChecked() && !ans)) {
            lblAns.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            // On a win the chosen side equals the result, so either one names it.
            lblAns.setText((Heads.isChecked() ? "King" : "Queen"));

            CompleteSpin = CompleteSpin + 1;
            if (CompleteSpin == 10) {
                // The tenth win is not stored here; CreditDice stores it on success or rolls it
                // back on failure.
                CreditDice(Integer.parseInt(lblCoins.getText().toString().trim()));
            } else {
                SaveData.setTodayDiceCount(context, CompleteSpin);
                lblComplete.setText("" + CompleteSpin);
                GameDialog((ans ? "King" : "Queen"), true);
            }
            // The first win while AdNo is true shows ad 1, the next win ad 2, and so on.
            if (AdNo) {
                AdNo = false;
                GetServices.ShowInterstitialAd1(context);
            } else {
                AdNo = true;
                GetServices.ShowInterstitialAd2(context);
            }
            pbProcessing.setProgress(CompleteSpin);
        } else {
            lblAns.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            lblAns.setText((ans ? "King" : "Queen"));
            GameDialog((ans ? "King" : "Queen"), false);
        }
    }

    /**
     * Sends the same encrypted id body as GetCoins, but to the credit endpoint. On a true flag it
     * saves the count and opens the completion dialog with the balance. On a false flag it forces
     * the count to 10 and opens the completion dialog without an amount. A failed request or a
     * missing network lowers CompleteSpin by one, undoing the win CheckWin added, so the player
     * can toss again.
     */
    public void CreditDice(int coin) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            StringEntity stringEntity = null;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_unique_id", SaveData.getUniqueID(context));
                jsonObject.put("game_id", SaveData.getFlipCoinID(context));

                jsonObject = new JSONObject().put("data", MyEncrypt.EncryptData(jsonObject.toString()));
                stringEntity = new StringEntity(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            GetData.GetClient(context, false).post(context, GetServices.GameWiseCredit, stringEntity, "application/json", new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.getBoolean("flag")) {
                                lblComplete.setText("" + CompleteSpin);
                                SaveData.setTodayDiceCount(context, CompleteSpin);
                                if (CompleteSpin == 10) {
                                    GameDialogComplete(lblCoins.getText().toString().trim());
                                }
                            } else {
                                // A false flag still ends the game: the count is set to 10 and
                                // saved, so the game stays complete for today.
                                CompleteSpin = 10;
                                lblComplete.setText("" + CompleteSpin);
                                SaveData.setTodayDiceCount(context, CompleteSpin);
                                if (CompleteSpin == 10) {
                                    GameDialogComplete("");
                                }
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
                    // Re-enables the roll button once the request ends, whatever the outcome.
                    btnRollDice.setClickable(true);
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");

                    // Rolls back the tenth win, so 10 becomes 9 and is saved, and the next win
                    // sends the credit request again.
                    CompleteSpin = CompleteSpin - 1;
                    lblComplete.setText("" + CompleteSpin);
                    SaveData.setTodayDiceCount(context, CompleteSpin);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");

                    CompleteSpin = CompleteSpin - 1;
                    lblComplete.setText("" + CompleteSpin);
                    SaveData.setTodayDiceCount(context, CompleteSpin);
                }
            });
        } else {
            // Without a network only the in-memory count is rolled back; storage still holds the
            // earlier count because CheckWin did not save the tenth win.
            CompleteSpin = CompleteSpin - 1;
        }
    }

    //Dialog Method
    public void GameDialog(String ans, boolean win) {
        // Shows a non-cancelable full-screen result dialog. A win gets a "Next" button; a loss
        // gets a "Try Again" button and a message quoting the chosen side. Both buttons only
        // dismiss, so the player can toss again. The dialog is kept in the shared field that the
        // button listener reads.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        // Not cancelable, so the back key cannot dismiss it and only the button closes it.
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_flip_coin);
        if (win) {
            lblTitle.setText("Hurry!");
            lblMessage.setText("Its's " + ans + "\nyou win the toss");
            btnOk.setText("Next");
        } else {
            lblTitle.setText("Oops!");
            // Selected comes from onClick, while ans is the actual result.
            lblMessage.setText("Its's " + ans + "\n and you select " + Selected + "\nyou loss the toss");
            btnOk.setText("Try Again");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    //Dialog Method
    public void GameDialogComplete(String coin) {
        // Shows the end-of-day dialog. An empty coin string gives the "Completed" title and a
        // message without an amount; otherwise the title is "Congratulations!" and the message
        // names the coin count. Its button dismisses the dialog and then leaves the screen through
        // onBackPressed.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        LinearLayout divDialog = dialog.findViewById(R.id.divDialog);
        GetServices.SetLayoutFont(context, divDialog);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_flip_coin);

        // An empty string comes from onClick and from a false credit flag, and means no amount is
        // shown.
        lblTitle.setText((coin.equalsIgnoreCase("") ? "Completed" : "Congratulations!"));
        if (!coin.equalsIgnoreCase("")) {
            lblMessage.setText("Your today's \"Flip Coin\" task completed and\nyou got " + coin + " coin.\nPlease visit tomorrow to play and win more coin.");
        } else {
            lblMessage.setText("Your today's \"Flip Coin\" task completed\nPlease visit tomorrow to play and win more coin.");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Leaves the activity once the dialog is gone.
                onBackPressed();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Removes any pending face swap before finishing, so the runnable stops posting once the
        // screen is gone.
        handler.removeCallbacks(this.runnable);
        finish();
        super.onBackPressed();
    }

    //Back Button at Toolbar
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same exit path as the back key.
        onBackPressed();
        return true;
    }
}
