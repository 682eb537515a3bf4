/*
 * Collects a mobile number for the user's profile. onCreate gets coordinates from GPSTracker,
 * reverse-geocodes them to a country name for display and tries to fill the number from the phone
 * line. If phone permission is needed it asks for it, and a grant runs the lookup again. Save
 * rejects an empty number, otherwise it posts the number with the unique id to
 * GetServices.UpdateProfile, wrapped in a "data" field after MyEncrypt.EncryptData. When the
 * response's "flag" is true, it stores the number, closes this screen and opens MainActivity.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GPSTracker;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class UserProfile extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtCountry)
    TextView txtCountry;
    @BindView(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    Context context;
    GPSTracker gps;
    /**
     * A value of 0.0 in either coordinate counts as "no fix" in GetLocation.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Static, so the values persist across instances. In the code shown, only country is set from
     * geocoding; all five are reset to "" when there is no fix.
     */
    static String address = "", city = "", state = "", country = "", postalCode = "";
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        btnSave.setOnClickListener(this);
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        // Keeps the soft keyboard hidden when the screen opens, instead of raising it over the
        // number field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Called last in onCreate because it writes to txtCountry, btnSave and txtMobileNumber,
        // which must already be bound.
        GetLocation();
    }

    /**
     * Each call creates a new GPSTracker and reads the coordinates once. Both must be non-zero:
     * for example, latitude 12.9 with longitude 0.0 takes the else branch. The geocoder is asked
     * for at most one address, and the first is used.
     */
    public void GetLocation() {
        gps = new GPSTracker(context);
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        if (longitude != 0 && latitude != 0) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                country = addresses.get(0).getCountryName();

                txtCountry.setText(country);

                // The label depends only on the country text. Both "Save" and "Retry" go to the
                // same onClick, which checks the number, not the location.
                if (!country.equals("")) {
                    btnSave.setText("Save");
                } else {
                    btnSave.setText("Retry");
                }

                // Only India gets a 10-character limit. setFilters replaces any filters the field
                // already had.
                if (country.equalsIgnoreCase("india")) {
                    txtMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                }
                TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The code stops only when both permissions are missing; either one is enough to
                // read the number. After asking for permission it returns with the number still
                // empty; onRequestPermissionsResult runs it again once permission is granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    GetServices.Permissions_READ_PHONE_NUMBERS(UserProfile.this);
                    return;
                }
                // The line number may come back empty, in which case the user types it in.
                String mPhoneNumber = tMgr.getLine1Number();
                txtMobileNumber.setText(mPhoneNumber);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //Show AlertDialog
            gps.showSettingsAlert();
            // Clears the static fields so values from an earlier instance do not carry over when
            // there is no fix.
            address = "";
            city = "";
            state = "";
            country = "";
            postalCode = "";
            btnSave.setText("Retry");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnSave) {
            // Trimming makes input of only spaces count as empty; setError shows an inline message
            // and no request is sent.
            if (TextUtils.isEmpty(txtMobileNumber.getText().toString().trim())) {
                txtMobileNumber.setError("Please enter your mobile number");
            } else {
                UpdateUser();
            }
        }
    }

    /**
     * Returns early when the network check fails. Otherwise it builds {unique_id, mobile_no},
     * turns it into a string, passes it through MyEncrypt.EncryptData and posts the result as
     * {"data": ...}, encoded in UTF-8 as application/json.
     */
    public void UpdateUser() {
        if (!GetServices.GetNetworkStatusWithDialog(context)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        StringEntity entity = null;
        try {
            jsonObject.put("unique_id", SaveData.getUniqueID(context));
            jsonObject.put("mobile_no", txtMobileNumber.getText().toString().trim());

            String EncryptedData = MyEncrypt.EncryptData(jsonObject.toString());
            JSONObject obj = new JSONObject();
            obj.put("data", EncryptedData);
            entity = new StringEntity(obj.toString(), "UTF-8");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The false argument is passed to GetData.GetClient unchanged; its meaning lies in that
        // method.
        AsyncHttpClient client = GetData.GetClient(context, false);
        client.post(context, GetServices.UpdateProfile, entity, "application/json", new JsonHttpResponseHandler() {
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

            // Only a JSON object body reaches here. A true "flag" stores the trimmed number, read
            // again from the field at response time. A false "flag" shows the server's "message".
            // A missing key throws JSONException, which is only logged, so no toast appears.
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response != null) {
                    try {
                        boolean isSuccess = response.getBoolean("flag");
                        if (isSuccess) {
                            SaveData.setMobileNo(context, txtMobileNumber.getText().toString().trim());
                            // finish and the new screen are followed by overridePendingTransition,
                            // so the custom animation pair applies to this switch.
                            UserProfile.this.finish();
                            GetServices.NewIntent(context, MainActivity.class);
                            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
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
                GetServices.ShowToast(context, "Oops!!! Please try again");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                GetServices.ShowToast(context, "Oops!!! Please try again");
            }
        });
    }

    /**
     * Same dialog pattern as the completion dialog elsewhere, but OK closes this screen and opens
     * MainActivity instead of only going back.
     */
    public void GameDialogComplete(String Message) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView txtTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.ic_redeem);
        txtTitle.setText("Update Profile");
        lblMessage.setText(Message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UserProfile.this.finish();
                GetServices.NewIntent(context, MainActivity.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either phone permission is enough to read the number, so one grant runs the lookup again.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                GetLocation();
                return;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
