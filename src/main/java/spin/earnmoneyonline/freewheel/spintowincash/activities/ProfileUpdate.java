/*
 * Shows the stored user profile (photo, name, email, mobile number, country) and lets the user
 * pick a country from a searchable dialog, edit the mobile number and post both to the server.
 * onCreate binds the views and calls FirstLoad, which fills the fields from SaveData and builds
 * the country name list alongside the CountryData list. onClick sends taps on the country field to
 * ShowDialog, and taps on save through validation to UpdateUser. SelectedCountry is shared state:
 * FirstLoad and the dialog write it, and validation and UpdateUser read it. When the server
 * answers with a true flag, the new mobile number and country are also saved locally.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.CountryData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

/**
 * A single onClick serves both the country field and the save button, telling them apart by
 * comparing view identity.
 */
public class ProfileUpdate extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields through ProfileUpdate_ViewBinding; they are
     * null before bind and after unbind.
     */
    @BindView(R.id.imgAccount) ImageView imgAccount;
    @BindView(R.id.lblAccountName) TextView lblAccountName;
    @BindView(R.id.txtEmail) EditText txtEmail;
    @BindView(R.id.txtCountry) EditText txtCountry;
    @BindView(R.id.txtMobileNumber) EditText txtMobileNumber;
    @BindView(R.id.btnSave) Button btnSave;


    @BindView(R.id.btnBanner) Button btnBanner;
    @BindView(R.id.AdLinear) LinearLayout AdLinear;
    @BindView(R.id.toolbar) Toolbar toolbar;

    Context context;
    /**
     * AllCountry and AllCountryList run in parallel: index i of the name list holds the name of
     * AllCountry.get(i). The dialog relies on this to map a picked name back to its CountryData.
     * AllCountryList is static, so every instance shares it, and each FirstLoad rebuilds it.
     */
    List<CountryData> AllCountry;
    public static ArrayList<String> AllCountryList;
    /**
     * Null means no valid country has been chosen, and save is refused until it is set.
     */
    CountryData SelectedCountry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_update);
        // Binding must happen before setSupportActionBar(toolbar) and FirstLoad, because both use
        // the bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The Up arrow this enables is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context=this;
        // SelectedCountry starts cleared, so a country only counts as chosen once FirstLoad
        // matches the stored name or the user picks one in the dialog.
        SelectedCountry = null;

        // banner ad
        GetServices.BannerAD(context,AdLinear,SaveData.getBannerOne(context),btnBanner);

        // call first method
        FirstLoad();

        // hide keyboard at start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


    }

    // call first method
    public void FirstLoad() {
        // set listener
        txtCountry.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // image
        Glide.with(context)
                .load(SaveData.getPhotoUrl(context))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                        .circleCrop()
                        .placeholder(R.mipmap.ic_user)
                        .error(R.mipmap.ic_user)
                )
                .into(imgAccount);


        // display data
        lblAccountName.setText(SaveData.getName(context));
        txtEmail.setText(SaveData.getEmail(context));
        txtMobileNumber.setText(SaveData.getMobileNo(context));
        // txtCountry shows the stored text as it is, but SelectedCountry is only set below if that
        // text matches a country name. With no match, save reports the country error even though a
        // name is shown.
        txtCountry.setText(SaveData.getCountry(context));

        // all countries
        AllCountryList = new ArrayList<>();
        AllCountry=GetServices.GetCountry(context);
        // Matching ignores case, so a stored "india" would match "India". If several names match,
        // the last one wins.
        for(CountryData data : AllCountry){
            AllCountryList.add(data.getName());
            // if already selected then set it
            if(!SaveData.getCountry(context).equalsIgnoreCase("")) {
                if (data.getName().equalsIgnoreCase(SaveData.getCountry(context))) {
                    SelectedCountry = data;
                }
            }
        }

    }


    @Override
    public void onClick(View view) {
        if(view==txtCountry)
            ShowDialog(txtCountry);

        // button save
        if(view==btnSave){
            // Both checks are needed, because the field text can be cleared while SelectedCountry
            // stays set. Trimming makes whitespace-only input count as empty. Returning after the
            // first failure shows one error at a time.
            if(SelectedCountry == null || TextUtils.isEmpty(txtCountry.getText().toString().trim()))
            {
                txtCountry.setError("Please select your country");
                return;
            }
            if(TextUtils.isEmpty(txtMobileNumber.getText().toString().trim()))
            {
                txtMobileNumber.setError("Please enter your mobile no");
                return;
            }
            UpdateUser();
        }

    }

    // update user data
    public void UpdateUser() {
        // The request is only sent when GetNetworkStatusWithDialog returns true; otherwise the tap
        // does nothing further here.
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity entity = null;
            // The inner payload holds unique_id, country and mobile_no. It is serialised, passed
            // through MyEncrypt.EncryptData, and the result is wrapped as {"data": ...} to form
            // the request body.
            JSONObject json = new JSONObject();
            try {
                json.put("unique_id", SaveData.getUniqueID(context));
                json.put("country", SelectedCountry.getName());
                json.put("mobile_no", txtMobileNumber.getText().toString().trim());
                // encrypt
                String EncryptedData=MyEncrypt.EncryptData(json.toString());

                JSONObject  myJsonObject = new JSONObject();
                myJsonObject.put("data",EncryptedData);

                entity = new StringEntity(myJsonObject.toString(), "UTF-8");


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // call now
            AsyncHttpClient client = GetData.GetClient(context, false);
            client.post(context, GetServices.UpdateProfile, entity, "application/json", new JsonHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, Header[] headers,JSONObject responseObj)  {
                    if (responseObj != null) {
                        try {

                            // On a true flag, the local copies are updated from the field values
                            // read when the response arrives. The server message is toasted in
                            // both branches.
                            if (responseObj.getBoolean("flag")) {
                                SaveData.setMobileNo(context,txtMobileNumber.getText().toString().trim());
                                // This stores the text of txtCountry rather than SelectedCountry's
                                // name; after a dialog pick the two are equal.
                                SaveData.setCountry(context,txtCountry.getText().toString().trim());
                                GetServices.ShowToast(context,responseObj.getString("message"));

                            } else {
                                GetServices.ShowToast(context,responseObj.getString("message"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }

                // onStart and onFinish bracket the request, showing the progress dialog and then
                // hiding it.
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

                // The two onFailure overloads cover a JSON error body and a non-JSON error body;
                // both show the same toast.
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {

                    GetServices.ShowToast(context,"Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String errorResponse, Throwable e) {

                    GetServices.ShowToast(context,"Oops!!! Please try again");


                }
            });
        }
    }

    // show country picker
    public void ShowDialog(final EditText txtDisplay){
        // hide keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search);
        dialog.setCancelable(true);

        ListView list = dialog.findViewById(R.id.listView);

        // The adapter is backed by AllCountryList. After filtering, getItem(pos) indexes the
        // filtered view, not the full list.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dialog_search_cell, AllCountryList);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // This maps a filtered position back to the full list by name. For example, if
                // typing "ger" leaves "Germany" at pos 0, the loop finds "Germany"'s index in
                // AllCountryList and takes the CountryData at that same index. The first match
                // that ignores case wins.
                for(int i=0; i< AllCountryList.size(); i++)
                {
                    if (AllCountryList.get(i).equalsIgnoreCase( adapter.getItem(pos).toString()))
                    {
                        SelectedCountry = AllCountry.get(i);
                        txtDisplay.setText(adapter.getItem(pos).toString());
                        break;
                    }
                }
                // The dialog closes on any tap, even if no name matched.
                dialog.dismiss();
            }
        });

        EditText txtSearch = dialog.findViewById(R.id.txtSearch);

        txtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The query is lower-cased in the default locale and given to ArrayAdapter's built-in
            // filter, which narrows the list to names that match it.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                adapter.getFilter().filter(s.toString().toLowerCase(Locale.getDefault()));
            }
        });

        dialog.show();

    }


    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
