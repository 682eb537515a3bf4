/*
 * Shows one chosen redeem plan and lets the user request its payout to a mobile number or, when
 * the plan's country is "others", to an email address. onCreate binds the views, starts two ad
 * loads and calls FirstLoad, which fills the labels and icons from the static SelectedPlan and
 * sets up the input field. Pressing Transfer runs onClick's checks and then Transfer, which posts
 * an encrypted JSON request and reports the server's answer through AppRate's dialog. SelectedPlan
 * must be assigned before this activity is created, because FirstLoad reads it without a null
 * check.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.RedeemData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;
import spin.earnmoneyonline.freewheel.spintowincash.services.Validation;

/**
 * Acts as its own click listener, and onClick tells the transfer button apart by comparing object
 * identity.
 */
public class SelectedRedeem extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinearNative)
    LinearLayout AdLinearNative;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.lblSelectedCoin)
    TextView lblSelectedCoin;
    @BindView(R.id.imgSelectedIcon)
    ImageView imgSelectedIcon;
    @BindView(R.id.lblSelectedAmount)
    TextView lblSelectedAmount;
    @BindView(R.id.lblType)
    TextView lblType;
    @BindView(R.id.lblCoin)
    TextView lblCoin;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblRupee)
    TextView lblRupee;
    @BindView(R.id.txtMobileNumber)
    EditText txtMobileNumber;
    @BindView(R.id.btnTransfer)
    Button btnTransfer;

    /**
     * Holds the latest dialog built by AppRate; its button listeners dismiss whatever this field
     * holds at the moment they are clicked.
     */
    Dialog dialog;
    Context context;
    /**
     * Static handoff from the screen that opens this activity; FirstLoad, onClick and Transfer all
     * read it. Its type picks the wallet icon, and its country picks email or mobile mode.
     */
    public static RedeemData SelectedPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_redeem);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before toolbar or the ad containers are used.
        ButterKnife.bind(this);

        context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GetServices.AppNextBannerAD(context, AdLinearNative, SaveData.getAppNextOne(context), btnBanner);
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerOne(context), btnBanner);

        // Runs after binding, because it writes into the bound views and attaches the transfer
        // click listener.
        FirstLoad();

        // Keeps the keyboard closed when the screen opens, even though it contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * Type matching ignores case. Any type other than paytm, Paypal or freecharge, including an
     * unexpected one, gets the mobikwik icon.
     */
    @SuppressLint("SetTextI18n")
    public void FirstLoad() {
        if (SelectedPlan.getType().equalsIgnoreCase("paytm")) {
            imgType.setImageResource(R.drawable.ic_paytm);
        } else if (SelectedPlan.getType().equalsIgnoreCase("Paypal")) {
            imgType.setImageResource(R.drawable.ic_paypal);
        } else if (SelectedPlan.getType().equalsIgnoreCase("freecharge")) {
            imgType.setImageResource(R.drawable.ic_freecharge);
        } else {
            imgType.setImageResource(R.drawable.ic_mobikwik);
        }
        lblSelectedCoin.setText("" + SelectedPlan.getCoin());

        // Country "others" shows the dollar icon in both image views; any other country value
        // shows the rupee icon.
        if (SelectedPlan.getCountry().equalsIgnoreCase("others")) {
            imgSelectedIcon.setImageResource(R.mipmap.ic_doller);
            imgIcon.setImageResource(R.mipmap.ic_doller);
        } else {
            imgSelectedIcon.setImageResource(R.mipmap.ic_rs);
            imgIcon.setImageResource(R.mipmap.ic_rs);
        }

        // Country "others" switches the field to an email keyboard. Otherwise the field is capped
        // at 10 characters, which matches the exact-length check in onClick.
        if (SelectedPlan.getCountry().equalsIgnoreCase("others")) {
            txtMobileNumber.setHint("Enter Your Email Address");
            txtMobileNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(10);
            txtMobileNumber.setFilters(FilterArray);
        }
        lblSelectedAmount.setText("" + SelectedPlan.getAmount());
        lblType.setText(SelectedPlan.getType());
        lblCoin.setText(" " + SelectedPlan.getCoin());
        lblRupee.setText(""+SelectedPlan.getAmount());

        // onClick is reached only through this listener.
        btnTransfer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only btnTransfer is handled; clicks from other views fall through with no effect.
        if (v == btnTransfer) {
            if (SelectedPlan.getCountry().equalsIgnoreCase("others")) {
                // The text is trimmed before the test, so input made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(txtMobileNumber.getText().toString().trim())) {
                    txtMobileNumber.setError("Please enter your email address");
                    return;
                }
                // A false result from Validation stops the request here with this class's own
                // error text.
                boolean checkEmail = Validation.isEmailAddress(txtMobileNumber, true);
                if (!checkEmail) {
                    txtMobileNumber.setError("Please check your email address");
                    return;
                }

                Transfer();

            } else {
                if (TextUtils.isEmpty(txtMobileNumber.getText().toString().trim())) {
                    txtMobileNumber.setError("Please enter your mobile number");
                    return;
                }
                // The trimmed text must be exactly 10 characters long. For example, "987654321"
                // has 9 and is rejected, while "9876543210" has 10 and goes on to Transfer.
                if (txtMobileNumber.getText().toString().trim().length() != 10) {
                    txtMobileNumber.setError("Please check your mobile number");
                    return;
                }

                Transfer();
            }
        }
    }

    public void Transfer() {
        // Nothing is sent unless the network check returns true.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                // The payload holds the user id from SaveData and the plan id, plus either
                // email_id or mobile_no depending on the country, never both.
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                jsonParams.put("plan_id", SelectedPlan.getPlanId());
                if(SelectedPlan.getCountry().equalsIgnoreCase("others")) {
                    jsonParams.put("email_id", txtMobileNumber.getText().toString().trim());
                }else{
                    jsonParams.put("mobile_no", txtMobileNumber.getText().toString().trim());
                }

                // The plain JSON is encrypted as one string and sent only as the value of a single
                // data key, in the form {"data":"<encrypted text>"}.
                String EncryptedString = MyEncrypt.EncryptData(jsonParams.toString());

                JSONObject data = new JSONObject();
                data.put("data", EncryptedString);
                entity = new StringEntity(data.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AsyncHttpClient client = GetData.GetClient(context, false);
            // Sent as application/json to GetServices.RedeemRequest; the overrides below handle
            // the outcome.
            client.post(context, GetServices.RedeemRequest, entity, "application/json", new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // A true flag clears the field and shows the success dialog. A false
                            // flag shows the server's message text in the same dialog.
                            if (response.getBoolean("flag")) {
                                txtMobileNumber.setText("");
                                AppRate("Congratulation", "Your request for redeem money and convert coins into rupees is successfully done");
                            } else {
                                AppRate("Oops!!", response.getString("message"));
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

                // Both failure overloads, the one with a JSON error body and the one with a
                // plain-text body, show the same toast, so the user never sees the server's error
                // detail.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    /**
     * Shows the result dialog: a full-screen dialog from app_dialog with the given title and
     * message, the redeem image and a visible rate button.
     */
    public void AppRate(final String Title, String Message) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        // The color has alpha AA over a dark grey, so the screen behind the dialog stays partly
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnRateUs = dialog.findViewById(R.id.btnRateUs);

        imgDialog.setImageResource(R.drawable.ic_redeem);

        lblTitle.setText(Title);
        lblMessage.setText(Message);
        btnRateUs.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        // Rate Us closes the dialog first, then hands off to GetServices.RatingMyApp.
        btnRateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                GetServices.RatingMyApp(context);
            }
        });

        dialog.show();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow, enabled in onCreate, behaves like Back; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

}
