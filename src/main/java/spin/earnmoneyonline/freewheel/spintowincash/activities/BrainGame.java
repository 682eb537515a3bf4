/*
 * Runs an arithmetic puzzle screen: each round shows two numbers and a result, and the player taps
 * one of four labels to pick the operator that links them. onCreate resets the shared static
 * state, restores the saved solved count from SaveData and calls GetCoins, whose request finish
 * triggers the first LoadQA. A correct submit below 20 raises and saves the count, and reaching 20
 * calls CreditMaths to report the finished task to the server. The dialogs shown after each answer
 * or on completion either call LoadQA again or leave the screen. Both network calls post the same
 * encrypted user and game ids.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

/**
 * Also serves as the click listener for the four answer labels and the submit button, which
 * FirstLoad wires up.
 */
public class BrainGame extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinearNative)
    LinearLayout AdLinearNative;

    /**
     * Set to this activity in onCreate and used for every toast, dialog, ad and request call.
     */
    Context context;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    /**
     * Holds the most recently built dialog, and each OK handler dismisses through this field.
     */
    Dialog dialog;

    @BindView(R.id.lblAns1)
    TextView lblAns1;
    @BindView(R.id.lblAns2)
    TextView lblAns2;
    @BindView(R.id.lblAns3)
    TextView lblAns3;
    @BindView(R.id.lblAns4)
    TextView lblAns4;
    @BindView(R.id.lblAns)
    TextView lblAns;
    @BindView(R.id.lblCoins)
    TextView lblCoins;
    @BindView(R.id.lblComplete)
    TextView lblComplete;
    @BindView(R.id.lblFirstNumber)
    TextView lblFirstNumber;
    @BindView(R.id.lblOperator)
    TextView lblOperator;
    @BindView(R.id.lblSecondNumber)
    TextView lblSecondNumber;
    @BindView(R.id.lblTotal)
    TextView lblTotal;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Created in onCreate; onBackPressed removes runnable_game from it.
     */
    Handler handler_game;


    /**
     * Round state is static, so every instance sees the same values, and onCreate resets all of it
     * except AdNo. IsSelect is 0 when no label is chosen, and 1 to 4 for lblAns1 to lblAns4.
     */
    public static int IsSelect = 0;
    public static int TotalQuestion = 20;
    public static int CompleteQuestion = 0;
    public static String Operator = "";
    public static String Answer = "";
    /**
     * Chooses which interstitial shows next: true means ShowInterstitialAd1, false means
     * ShowInterstitialAd2. onCreate never resets it, so the alternation carries over between
     * openings of the screen in the same process.
     */
    public static boolean AdNo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brain_game);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        handler_game = new Handler();

        // These are reset before the saved count is read, so values left by an earlier instance
        // are not reused.
        TotalQuestion = 20;
        CompleteQuestion = 0;
        Operator = "";
        Answer = "";
        IsSelect = 0;

        lblTotal.setText("" + TotalQuestion);

        GetServices.SetLayoutFont(context, divMain);
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerTwo(context), btnBanner);
        GetServices.showBigNativeFB(context, AdLinearNative, SaveData.getFBNativeOne(context));

        // The stored count replaces the zero set above, and the display is capped: a stored 22
        // shows "20", while 20 or less shows as stored.
        CompleteQuestion = SaveData.getTodayMathsCount(context);
        lblComplete.setText("" + (CompleteQuestion >= 21 ? "20" : "" + CompleteQuestion));

        // GetCoins runs the first LoadQA from its onFinish, so the first question appears only
        // after the coin request ends.
        GetCoins();
        FirstLoad();
    }

    /**
     * Only these five views get this listener, which is why onClick treats any view other than
     * btnSubmit as one of the answer labels.
     */
    public void FirstLoad() {
        lblAns1.setOnClickListener(this);
        lblAns2.setOnClickListener(this);
        lblAns3.setOnClickListener(this);
        lblAns4.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Clears the selection and the highlights. While CompleteQuestion is 21 or less, it draws a
     * new operator and operand pair, passes the expression string to GetServices.GetAns and shows
     * the result in lblAns. The operator stays in Operator and is never written to lblOperator,
     * because it is what the player must pick. Above 21, it shows the completion dialog without a
     * coin amount instead.
     */
    public void LoadQA() {

        IsSelect = 0;

        lblAns1.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns2.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns3.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns4.setBackgroundResource(R.drawable.edit_text_bg_square);

        if (CompleteQuestion <= 21) {
            Operator = GetServices.GetOperator();

            // For x and /, the second number comes from GetNumber10 and the first is drawn with
            // the second plus one as the argument. If the two still match, the first is set to the
            // second plus one, so 4 and 4 become 5 and 4.
            if (Operator.equalsIgnoreCase("x")) {
                lblSecondNumber.setText("" + GetServices.GetNumber10());
                // The number is read back from the label and parsed, so the pair used is always
                // the one on screen.
                lblFirstNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblFirstNumber.setText("" + (Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                }
            } else if (Operator.equalsIgnoreCase("/")) {
                lblSecondNumber.setText("" + GetServices.GetNumber10());
                lblFirstNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblFirstNumber.setText("" + (Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                }
            } else if (Operator.equalsIgnoreCase("-")) {
                // For subtraction, the first number is drawn first and passed to GetFirstNumber
                // for the second. An equal pair is redrawn only once, so a match can remain if the
                // redraw repeats it.
                lblFirstNumber.setText("" + GetServices.GetMinusFirstNumber());
                lblSecondNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblFirstNumber.getText().toString().trim())));
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblSecondNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblFirstNumber.getText().toString().trim())));
                }
            } else {
                // Any other operator draws both numbers independently, again redrawing the second
                // only once on a tie.
                lblSecondNumber.setText("" + GetServices.GetFirstNumber());
                lblFirstNumber.setText("" + GetServices.GetFirstNumber());
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblSecondNumber.setText("" + GetServices.GetFirstNumber());
                }
            }

            // The expression is built as text, so "12", "x" and "3" give "12x3". Answer holds what
            // GetAns returns for it.
            Answer = GetServices.GetAns(lblFirstNumber.getText().toString().trim() + Operator + lblSecondNumber.getText().toString().trim());
            lblAns.setText("" + Answer);

        } else {
            // The empty Money argument selects the Congratulations text in GameDialogComplete.
            GameDialogComplete("");
        }

    }

    /**
     * Every tap first runs the pop animation. Submit shows a toast when nothing is selected or
     * when CompleteQuestion is above 21. A tap on an answer label only moves the red highlight and
     * records its index.
     */
    @Override
    public void onClick(View view) {
        GetServices.AnimationPopUp(view);
        if (view == btnSubmit) {
            if (CompleteQuestion <= 21) {
                if (IsSelect == 0) {
                    GetServices.ShowToast(context, "Please select your answer");
                } else {

                    // the player guesses the operator; the chosen label holds an operator symbol
                    TextView tv1 = IsSelect == 1 ? lblAns1 : IsSelect == 2 ? lblAns2 : IsSelect == 3 ? lblAns3 : lblAns4;
                    String Ans1 = tv1.getText().toString();

                    // The comparison ignores case, so a label reading X matches x. A wrong pick
                    // only shows the failure dialog and leaves the count unchanged.
                    if (Ans1.equalsIgnoreCase(Operator)) {
                        // At exactly 20, the count is not raised again and no ad is shown. The
                        // credit request is simply sent again, as happens when an earlier
                        // CreditMaths call did not succeed.
                        if (CompleteQuestion == 20) {
                            CreditMaths();
                        } else {
                            // The new count is saved before any dialog appears, so leaving now
                            // keeps progress. For example, 19 becomes 20, is stored, and
                            // CreditMaths runs instead of the success dialog.
                            CompleteQuestion = CompleteQuestion + 1;
                            lblComplete.setText("" + CompleteQuestion);
                            SaveData.setTodayMathsCount(context, CompleteQuestion);

                            if (CompleteQuestion == 20) {
                                CreditMaths();
                            } else {
                                GameDialog(true);
                            }

                            // Flipping AdNo here makes consecutive correct answers alternate
                            // between the two interstitial calls.
                            if (AdNo) {
                                AdNo = false;
                                GetServices.ShowInterstitialAd1(context);
                            } else {
                                AdNo = true;
                                GetServices.ShowInterstitialAd2(context);
                            }
                        }
                    } else {
                        GameDialog(false);
                    }
                }
            } else {
                GetServices.ShowToast(context, "Your maths question already completed!");
            }
        } else {
            // All four backgrounds are reset before the tapped one turns red, so only one label is
            // ever highlighted.
            lblAns1.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns2.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns3.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns4.setBackgroundResource(R.drawable.edit_text_bg_square);
            view.setBackgroundResource(R.drawable.edit_text_bg_red);

            if (view == lblAns1) {
                IsSelect = 1;
            }
            if (view == lblAns2) {
                IsSelect = 2;
            }
            if (view == lblAns3) {
                IsSelect = 3;
            }
            if (view == lblAns4) {
                IsSelect = 4;
            }
        }
    }

    /**
     * Reports the finished task to GameWiseCredit, but only when GetNetworkStatusWithDialog allows
     * it. On a true flag, it saves the count, shows the completion dialog with the coin figure
     * already in lblCoins, shows an alternating interstitial and blanks the question labels. A
     * false flag shows the server message. Unlike GetCoins, its onFinish does not load another
     * question.
     */
    public void CreditMaths() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity param;
            try {
                // The ids are JSON-encoded, encrypted with MyEncrypt and sent wrapped as {"data":
                // ...}, the same body GetCoins builds.
                JSONObject jObj = new JSONObject();
                jObj.put("user_unique_id", SaveData.getUniqueID(context));
                jObj.put("game_id", SaveData.getMathsPuzzleID(context));
                String EncryptedData = MyEncrypt.EncryptData(jObj.toString());

                JSONObject finalRequestData = new JSONObject();
                finalRequestData.put("data", EncryptedData);

                param = new StringEntity(finalRequestData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                param = null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                param = null;
            } catch (Exception e) {
                e.printStackTrace();
                param = null;
            }

            GetData.GetClient(context, false).post(context, GetServices.GameWiseCredit, param, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            // getBoolean throws JSONException if flag is missing or cannot be read
                            // as a boolean. The catch only prints it, so the player sees nothing.
                            if (jsonObject.getBoolean("flag")) {

                                SaveData.setTodayMathsCount(context, CompleteQuestion);
                                GameDialogComplete(lblCoins.getText().toString().trim());
                                if (AdNo) {
                                    AdNo = false;
                                    GetServices.ShowInterstitialAd1(context);
                                } else {
                                    AdNo = true;
                                    GetServices.ShowInterstitialAd2(context);
                                }

                                lblFirstNumber.setText("");
                                lblSecondNumber.setText("");
                                lblOperator.setText("");
                                lblAns.setText("");

                            } else {
                                GetServices.ShowToast(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart() {
                    // The progress dialog opened here is closed in onFinish, which the handler
                    // runs after both success and failure.
                    super.onStart();
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    // Both failure overloads show the same toast, covering error bodies that parse
                    // as JSON and those that arrive as plain text.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    /**
     * Loads the next question only while CompleteQuestion has not passed TotalQuestion, then hides
     * the progress dialog.
     */
    public Runnable runnable_game = new Runnable() {
        @Override
        public void run() {
            if (TotalQuestion >= CompleteQuestion) {
                LoadQA();
            }
            GetServices.hideProgressDialog();
        }
    };

    /**
     * Fetches the player's coin total for this game from GameWiseCoin. A false flag shows 0 coins
     * and the server message. onFinish calls LoadQA whether the request succeeded or failed, and
     * that is how the first question appears.
     */
    public void GetCoins() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity param;
            try {
                JSONObject jObj = new JSONObject();
                jObj.put("user_unique_id", SaveData.getUniqueID(context));
                jObj.put("game_id", SaveData.getMathsPuzzleID(context));
                String EncryptedData = MyEncrypt.EncryptData(jObj.toString());

                JSONObject finalRequestData = new JSONObject();
                finalRequestData.put("data", EncryptedData);

                param = new StringEntity(finalRequestData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                param = null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                param = null;
            } catch (Exception e) {
                e.printStackTrace();
                param = null;
            }

            GetData.GetClient(context, false).post(context, GetServices.GameWiseCoin, param, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.getBoolean("flag")) {
                                // The coin value is read as a double and rounded, so 12.5 shows as
                                // 13.
                                lblCoins.setText("" + Math.round(jsonObject.getJSONObject("data").getDouble("coin")));
                                if (jsonObject.getBoolean("gameCompleted")) {
                                    // A completion reported by the server overrides the local
                                    // count: a stored 5 becomes 20, is saved, and the completion
                                    // dialog shows with the coin figure.
                                    CompleteQuestion = TotalQuestion;
                                    lblComplete.setText("" + CompleteQuestion);

                                    SaveData.setTodayMathsCount(context, CompleteQuestion);
                                    if (CompleteQuestion >= 20) {
                                        GameDialogComplete(lblCoins.getText().toString().trim());
                                    }
                                }
                            } else {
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
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // LoadQA runs before the progress dialog is hidden. With a completed game the
                    // count is 20, so LoadQA still draws a question under the completion dialog.
                    LoadQA();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    /**
     * Shows a full-screen, non-cancelable result dialog over a translucent dark backdrop, so only
     * its button closes it. IsSuccess changes only the texts. Both branches of the button handler
     * load a fresh question while CompleteQuestion is at most TotalQuestion, so Try Again draws a
     * new operator rather than repeating the round.
     */
    public void GameDialog(final boolean IsSuccess) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));

        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);


        imgDialog.setImageResource(R.drawable.ic_maths_brain_grame);
        if (IsSuccess) {
            lblTitle.setText("Hurry!");
            lblMessage.setText("you select a right answer");
            btnOk.setText("Next");
        } else {
            lblTitle.setText("Oops!");
            lblMessage.setText("you select a wrong answer");
            btnOk.setText("Try Again");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();

                if (IsSuccess) {
                    if (TotalQuestion >= CompleteQuestion) {
                        LoadQA();
                    }
                } else {
                    if (TotalQuestion >= CompleteQuestion) {
                        LoadQA();
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Uses the same dialog layout for completion. A non-empty Money adds the coin figure to the
     * message, and an empty one gives the generic Congratulations text.
     */
    public void GameDialogComplete(String Money) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));

        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.drawable.ic_maths_brain_grame);
        if (!Money.equalsIgnoreCase("")) {
            lblTitle.setText("Completed");
            lblMessage.setText("Your today's \"Brain Coin\" task completed and\nyou got " + Money + " coin.\nPlease visit tomorrow to play and win more coin.");
        } else {
            lblTitle.setText("Congratulations");
            lblMessage.setText("Your today's \"Brain Game\" task completed \nPlease visit tomorrow to play and win more coin.");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();

                // At exactly 20, the button leaves the screen. Otherwise a new question loads only
                // while the count is within TotalQuestion, so a count of 22 from LoadQA just
                // closes the dialog.
                if (CompleteQuestion == 20) {
                    onBackPressed();
                } else {
                    if (TotalQuestion >= CompleteQuestion) {
                        LoadQA();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Removes any pending runnable_game before finishing, so it cannot load a question after the
     * screen is left.
     */
    @Override
    public void onBackPressed() {
        handler_game.removeCallbacks(runnable_game);
        super.onBackPressed();


    }

    /**
     * Routes the toolbar up arrow through onBackPressed so the same cleanup runs. Returning true
     * marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
