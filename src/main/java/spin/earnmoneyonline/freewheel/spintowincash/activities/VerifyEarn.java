/*
 * Runs the screen where a user enters a six-character parent referral code to claim a coin reward.
 * onCreate binds the views, loads the ads and fonts, and wires the verify button. If the user is
 * already verified, it opens a dialog whose OK closes the screen. onClick checks the code locally,
 * and only then does UserVerify encrypt the request and post it to the server. The reply's flag
 * decides between an error dialog that keeps the form open and a reward dialog that closes the
 * activity. Both dialogs share the dialog field.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class VerifyEarn extends AppCompatActivity implements View.OnClickListener {
  /**
   * Points at this activity once onCreate runs; every helper, ad and dialog call here reads it.
   */
  Context context;
  /**
   * A field, so each dialog's OK listener reaches whichever dialog was shown last.
   */
  Dialog dialog;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.AdLinearNative)
  LinearLayout AdLinearNative;
  @BindView(R.id.divMain)
  LinearLayout divMain;
  @BindView(R.id.AdLinear)
  LinearLayout AdLinear;
  @BindView(R.id.btnBanner)
  Button btnBanner;
  @BindView(R.id.txtEnterCode)
  EditText txtEnterCode;
  @BindView(R.id.btnVerify)
  Button btnVerify;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.verify_earn);
    // Fills the @BindView fields through VerifyEarn_ViewBinding, so it must run before toolbar or
    // any other bound view is used.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Must be set before the ad, font and dialog calls below, which all read this field.
    context= VerifyEarn.this;
    GetServices.BannerAD(context,AdLinear, SaveData.getBannerTwo(context),btnBanner);
    GetServices.showBigNativeFB(context,AdLinearNative, SaveData.getFBNativeOne(context));
    GetServices.SetLayoutFont(context,divMain);
    if(SaveData.getIsVerify(context))
    {
      // IsFinish is true, so OK closes the screen; the dialog is non-cancelable, so Back cannot
      // skip past it to the form.
      ShowDialog("You are already verified your team",true);
    }
    // Runs in the already-verified case too, so the button is wired behind the dialog.
    FirstLoad();
    // Keeps the keyboard from popping up on entry even though the screen holds an EditText.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }
  public void FirstLoad() {
    btnVerify.setOnClickListener(this);
  }
  @Override
  public void onClick(View v) {
    if(v==btnVerify)
    {
      // Checks run in order on the trimmed text, and the first failure sets an error on the field
      // and stops. For example, " 12345 " trims to five characters and gets "Please check your
      // code". A six-character code equal to the user's own stored referral code gets "Please do
      // not enter your code".
      if(TextUtils.isEmpty(txtEnterCode.getText().toString().trim()))
      {
        txtEnterCode.setError("Please enter your code");
      }
      else if(txtEnterCode.getText().toString().trim().length()!=6)
      {
        txtEnterCode.setError("Please check your code");
      }
      else if(TextUtils.equals(txtEnterCode.getText().toString().trim(),SaveData.getReferralCode(context)))
      {
        txtEnterCode.setError("Please do not enter your code");
      }
      else {
        // Reached only when the code is non-empty, exactly six characters and not the user's own
        // code.
        UserVerify();
      }
    }
  }

  /**
   * Full-screen, non-cancelable message dialog. The only way out is OK, which dismisses it and,
   * when IsFinish is true, closes the activity.
   */
  public void ShowDialog(String Msg,boolean IsFinish) {
    dialog = new Dialog(context,
            R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
    dialog.setContentView(R.layout.app_dialog);
    dialog.getWindow().setBackgroundDrawable(
            new ColorDrawable(Color.parseColor("#AA1C1C1C")));
    dialog.setTitle("");
    dialog.setCancelable(false);
    ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
    TextView lblMessage =
            dialog.findViewById(R.id.lblMessage);
    TextView lblTitle =
            dialog.findViewById(R.id.lblTitle);
    Button btnOk = dialog.findViewById(R.id.btnOk);
    imgDialog.setImageResource(R.drawable.ic_verify_your_team);
    lblTitle.setText("Completed");
    lblMessage.setText(Msg);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null) {
          dialog.dismiss();
        }
        if (IsFinish) {
          onBackPressed();
        }
      }
    });
    dialog.show();
  }
  /**
   * Works like ShowDialog with title "Congratulations!", but OK always closes the activity; it is
   * used after a successful verification.
   */
  public void ShowVerifyDialog(String Msg) {
    dialog = new Dialog(context,
            R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
    dialog.setContentView(R.layout.app_dialog);
    dialog.getWindow().setBackgroundDrawable(
            new ColorDrawable(Color.parseColor("#AA1C1C1C")));
    dialog.setTitle("");
    dialog.setCancelable(false);
    ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
    TextView lblMessage =
            dialog.findViewById(R.id.lblMessage);
    TextView lblTitle =
            dialog.findViewById(R.id.lblTitle);
    Button btnOk = dialog.findViewById(R.id.btnOk);
    imgDialog.setImageResource(R.drawable.ic_verify_your_team);
    lblTitle.setText("Congratulations!");
    lblMessage.setText(Msg);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null) {
          dialog.dismiss();
        }
        onBackPressed();
      }
    });
    dialog.show();
  }
  /**
   * Sends nothing when GetNetworkStatusWithDialog returns false.
   */
  public void UserVerify() {
    if(GetServices.GetNetworkStatusWithDialog(context)) {
      JSONObject jsonObject = new JSONObject();
      StringEntity entity = null;
      try {
        // The inner object holds the stored unique ID and the trimmed code under the keys the
        // request uses.
        jsonObject.put("unique_id", SaveData.getUniqueID(context));
        jsonObject.put("refrell_code", txtEnterCode.getText().toString().trim());
        // The whole inner JSON string is encrypted, and the result is sent as the single "data"
        // field of the outer object, which becomes the request body.
        String Data= MyEncrypt.EncryptData(jsonObject.toString());
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("data", Data);
        entity = new StringEntity(jsonObject1.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // Asynchronous post whose callbacks run on completion; onStart and onFinish bracket the
      // request with a progress dialog.
      GetData.GetClient(context,false).post(context, GetServices.AddParentReferCode, entity,"application/json",new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          // A null response is ignored with no dialog or toast.
          if (response != null) {
            try {
              boolean Flag = response.getBoolean("flag");
              // A false flag shows the server's message with IsFinish false, so the user stays on
              // the form and can retry.
              if (!Flag) {
                String Message=response.getString("message");
                ShowDialog(Message,false);
              } else {
                // Storing the verified flag makes the next onCreate show the already-verified
                // dialog; the reward shown is the response's "amount" value.
                SaveData.setIsVerify(context,true);
                txtEnterCode.setText("");
                String Message = "You are successfully verify your parent referral code. \nYou get "+response.getString("amount")+" coin";
                ShowVerifyDialog(Message);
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
          // onFinish follows both success and failure, so the progress dialog is hidden either
          // way.
          GetServices.hideProgressDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
          // Both failure overloads show the same toast and leave the screen open for another try.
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
  public void onBackPressed() {
    // Finishes the activity and then lets the default back handling run; both dialogs' OK buttons
    // and the toolbar up arrow go through here.
    finish();
    super.onBackPressed();
  }
  @Override
  public boolean onSupportNavigateUp() {
    // Returning true marks the up navigation as handled.
    onBackPressed();
    return true;
  }
}
