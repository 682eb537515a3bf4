/*
 * Signs a user in through Google or Facebook, stores the profile through SaveData, then registers
 * that user with the server and opens the next screen. A click first requires a stored FCM token.
 * Google then reuses a cached account or launches the sign-in intent, while Facebook starts a
 * read-permission login whose result comes back through onActivityResult and a Graph "me" request.
 * Both paths write the ID, name, email and provider flags and end in SetRegistration, which posts
 * an encrypted JSON body and then routes to UserProfile or MainActivity depending on whether the
 * server has a mobile number. Every failure in the server exchange signs out of the provider used
 * and clears stored data except the token.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.MyApplication;
import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

/**
 * Acts as the click listener for both provider buttons and as the Google API client's
 * connection-failure listener.
 */
public class LoginWith extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the dialog built by GameDialog so its OK handler can dismiss it; each GameDialog call
     * replaces it.
     */
    Dialog dialog;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @BindView(R.id.btnFacebook)
    ImageView btnFacebook;

    @BindView(R.id.btnGoogle)
    ImageView btnGoogle;

    /**
     * Both context and activity point to this activity from onCreate on; activity is used where an
     * Activity is required, such as the Facebook login and the location permission request.
     */
    Context context;
    Activity activity;

    // verify login with google
    private static final int RC_SIGN_IN = 7;
    /**
     * Built in onCreate; used to start the interactive sign-in and to revoke access when
     * registration fails.
     */
    GoogleSignInClient mGoogleSignInClient;

    // verify login with facebook
    CallbackManager callbackManager;
    /**
     * Written by IsFacebookLogin and read by GetProfileData, so IsFacebookLogin must run before
     * the Graph request is built.
     */
    AccessToken accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_with);

        // Binding must come before Glide and FirstLoad touch the image views, which are null until
        // then.
        ButterKnife.bind(this);
        context = this;
        activity = this;

        Glide.with(context).load(R.drawable.logo).into(imgLogo);
        Glide.with(context).load(R.drawable.ic_facebook).into(btnFacebook);
        Glide.with(context).load(R.drawable.ic_google).into(btnGoogle);

        // Must exist before onActivityResult forwards Facebook results to it.
        callbackManager = CallbackManager.Factory.create();
        // requestEmail lets account.getEmail return a value, which registration sends as email_id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(LoginWith.this, gso);

        // Attaches the click listeners only after the views are bound.
        FirstLoad();

    }

    public void FirstLoad() {

        btnGoogle.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        view.setAnimation(GetServices.ButtonPress(context));

        // Check Token
        if (SaveData.getTokenFCM(context).equalsIgnoreCase("")) {
            // Without an FCM token the registration body's fcm_id would be empty, so the click is
            // refused, a new token is requested, and the user has to tap again.
            MyApplication.GetToken();
            GetServices.ShowToast(context, "Please try again");
            return;
        }

        if (view == btnGoogle) {
            // Google Sign in
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(LoginWith.this);
            // A null cached account makes handleSignInResult launch the interactive sign-in; a
            // non-null one goes straight to registration with no UI.
            handleSignInResult(account);
        }

        if (view == btnFacebook) {
            // Facebook Sign in
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        }

    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google results are recognised by RC_SIGN_IN; every other request code is handed to the
        // Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {

            // Google sign-in result
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleSignInResult(account);
            } catch (ApiException e) {
                e.printStackTrace();
            }

        } else {

            // Facebook
            callbackManager.onActivityResult(requestCode, resultCode, data);

            // After the callback manager has processed the result, a non-null current access token
            // means a Facebook login exists, and only then is the profile requested.
            if (IsFacebookLogin()) {
                GetProfileData();
            }
        }

    }

    /**
     * Refreshes the accessToken field as a side effect, besides answering the question.
     */
    public boolean IsFacebookLogin() {
        accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    public void GetProfileData() {

        // The callback runs when the asynchronous request completes; a null jsonObject means no
        // profile came back, so the login flags are reset and the user is asked to retry.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (jsonObject, response) -> {

            if (jsonObject != null) {
                try {

                    // Each key is optional; a missing one is skipped and leaves whatever SaveData
                    // held before. The photo URL is derived from the id.
                    if (jsonObject.has("id")) {
                        SaveData.setID(context, jsonObject.get("id").toString());
                        SaveData.setPhotoUrl(context, "http://graph.facebook.com/" + jsonObject.get("id").toString() + "/picture?type=large");
                    }
                    if (jsonObject.has("name")) {
                        SaveData.setName(context, jsonObject.get("name").toString());
                    }
                    if (jsonObject.has("email")) {
                        SaveData.setEmail(context, jsonObject.get("email").toString());
                    }

                    // The flags are set before SetRegistration because it reads getIsGoogle to
                    // choose reg_type, which becomes "facebook" here.
                    SaveData.setLogin(context, true);
                    SaveData.setIsGoogle(context, false);
                    SaveData.setIsFacebook(context, true);

                    // Check User is new or not
                    SetRegistration();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure resets the login flags but shows no message.
                    SaveData.setLogin(context, false);
                    SaveData.setIsGoogle(context, false);
                    SaveData.setIsFacebook(context, false);
                }

            } else {
                SaveData.setLogin(context, false);
                SaveData.setIsGoogle(context, false);
                SaveData.setIsFacebook(context, false);
                GetServices.ShowToast(context, "Please try again");
            }

        });

        Bundle parameters = new Bundle();
        // gender and birthday are requested but the callback above does not store them.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        // Returns at once; the lambda above runs when the response arrives.
        request.executeAsync();

    }

    public void handleSignInResult(GoogleSignInAccount account) {

        if (account != null) {

            // Every field defaults to an empty string so SaveData never receives null; for
            // example, an account without a photo stores an empty photo URL.
            String userID = "", userName = "", userGivenName = "", userFamilyName = "", userPhotoUrl = "", userEmail = "";

            if (account.getId() != null) {
                userID = account.getId();
            }
            if (account.getDisplayName() != null) {
                userName = account.getDisplayName();
            }
            if (account.getGivenName() != null) {
                userGivenName = account.getGivenName();
            }
            if (account.getFamilyName() != null) {
                userFamilyName = account.getFamilyName();
            }
            if (account.getPhotoUrl() != null) {
                userPhotoUrl = account.getPhotoUrl().toString();
            }
            if (account.getEmail() != null) {
                userEmail = account.getEmail();
            }

            // All six values are overwritten, unlike the Facebook path, which writes only the keys
            // present in the response.
            SaveData.setID(context, userID);
            SaveData.setName(context, userName);
            SaveData.setGivenName(context, userGivenName);
            SaveData.setFamilyName(context, userFamilyName);
            SaveData.setPhotoUrl(context, userPhotoUrl);
            SaveData.setEmail(context, userEmail);

            SaveData.setLogin(context, true);
            SaveData.setIsGoogle(context, true);
            SaveData.setIsFacebook(context, false);

            // Check User is new or not
            SetRegistration();

        } else {
            // With no account, the flags are cleared and the Google sign-in UI starts; its result
            // returns to onActivityResult with RC_SIGN_IN and comes back here with an account.
            SaveData.setLogin(context, false);
            SaveData.setIsGoogle(context, false);
            SaveData.setIsFacebook(context, false);
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }

    }

    /*Register the signed-in user with the server*/
    public void SetRegistration() {

        // When the check fails, GetNet polls and calls this method again once the network returns.
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity entity = null;
            JSONObject jsonParams = new JSONObject();

            try {

                jsonParams.put("login_id", SaveData.getID(context));
                jsonParams.put("user_name", SaveData.getName(context));
                jsonParams.put("email_id", SaveData.getEmail(context));
                jsonParams.put("fcm_id", SaveData.getTokenFCM(context));
                // reg_type follows the provider flag set just before this call; false maps to
                // "facebook".
                jsonParams.put("reg_type", SaveData.getIsGoogle(context) ? "google" : "facebook");

                String IMEI_One = "", IMEI_Two = "";
                // The IMEIs are fetched once and cached in MyApplication.All_IMEI; indexes 0 and 1
                // are read, and null entries are sent as empty strings.
                if (MyApplication.All_IMEI == null) {
                    MyApplication.All_IMEI = GetServices.GetAllIMEI(context);
                    if (MyApplication.All_IMEI != null) {
                        IMEI_One = MyApplication.All_IMEI[0] == null ? "" : MyApplication.All_IMEI[0];
                        IMEI_Two = MyApplication.All_IMEI[1] == null ? "" : MyApplication.All_IMEI[1];
                    }
                } else {
                    IMEI_One = MyApplication.All_IMEI[0] == null ? "" : MyApplication.All_IMEI[0];
                    IMEI_Two = MyApplication.All_IMEI[1] == null ? "" : MyApplication.All_IMEI[1];
                }

                jsonParams.put("mob_imei", IMEI_One);
                jsonParams.put("mob_imei2", IMEI_Two);

                // Encrypt Data
                String Encrypt = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject data = new JSONObject();
                data.put("data", Encrypt);

                entity = new StringEntity(data.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // onStart and onFinish below show and hide a progress dialog around this request.
            GetData.GetClient(context, false).
                    post(context, GetServices.Android_Login, entity,
                            "application/json", new JsonHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                                    try {

                                        if (response != null) {

                                            // A true flag means the server accepted the login and
                                            // returned a "data" object with the user's
                                            // identifiers.
                                            boolean Flag = response.getBoolean("flag");

                                            if (Flag) {

                                                // The topic is the app name with spaces removed plus
                                                // "News"; for example, "Spin Win" becomes
                                                // "SpinWinNews".
                                                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.app_name).replace(" ", "") + "News");
                                                SaveData.setUniqueID(context, response.getJSONObject("data").getString("unique_id"));
                                                SaveData.setReferralCode(context, response.getJSONObject("data").getString("refrell_code"));
                                                MyApplication.GetUserData();

                                                // JSONObject.getString turns a JSON null into the
                                                // text "null", so a user without a stored mobile
                                                // number is sent to UserProfile to complete the
                                                // profile.
                                                if (response.getJSONObject("data").getString("mobile_no").equalsIgnoreCase("null")) {
                                                    // finish is called before the next screen starts, so
                                                    // this activity leaves the back stack.
                                                    LoginWith.this.finish();
                                                    GetServices.NewIntent(context, UserProfile.class);
                                                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                                                } else {
                                                    LoginWith.this.finish();
                                                    GetServices.NewIntent(context, MainActivity.class);
                                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                }

                                            } else {

                                                // Rejected login: show the server's message, sign
                                                // out of the provider used, and clear stored data
                                                // but keep the FCM token so the next attempt passes
                                                // the check in onClick.
                                                GetServices.ShowToast(context, response.getString("message"));
                                                if (SaveData.getIsGoogle(context)) {
                                                    mGoogleSignInClient.revokeAccess();
                                                } else {
                                                    LoginManager.getInstance().logOut();
                                                }
                                                SaveData.ClearDataNotToken(context);

                                            }

                                        } else {

                                            // A null response gets the same cleanup but no
                                            // message.
                                            if (SaveData.getIsGoogle(context)) {
                                                mGoogleSignInClient.revokeAccess();
                                            } else {
                                                LoginManager.getInstance().logOut();
                                            }
                                            SaveData.ClearDataNotToken(context);

                                        }

                                    } catch (JSONException e) {
                                        // A missing key such as "flag" or "data" lands here and
                                        // gets the same cleanup, also with no message.
                                        e.printStackTrace();
                                        if (SaveData.getIsGoogle(context)) {
                                            mGoogleSignInClient.revokeAccess();
                                        } else {
                                            LoginManager.getInstance().logOut();
                                        }
                                        SaveData.ClearDataNotToken(context);
                                    }

                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Shows the progress dialog once the request starts; onFinish
                                    // hides it after success or failure.
                                    GetServices.showProgressDialog(context);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    GetServices.hideProgressDialog();
                                }

                                // Both failure overloads, one for a JSON error body and one for
                                // raw text, do the same cleanup and show the same message.
                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    if (SaveData.getIsGoogle(context)) {
                                        mGoogleSignInClient.revokeAccess();
                                    } else {
                                        LoginManager.getInstance().logOut();
                                    }
                                    SaveData.ClearDataNotToken(context);
                                    GetServices.ShowToast(context, "Oops!!! Please try again");
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                                    if (SaveData.getIsGoogle(context)) {
                                        mGoogleSignInClient.revokeAccess();
                                    } else {
                                        LoginManager.getInstance().logOut();
                                    }
                                    SaveData.ClearDataNotToken(context);
                                    GetServices.ShowToast(context, "Oops!!! Please try again");
                                }

                            });

        } else {
            GetNet();
        }

    }

    /*Profile dialog; OK opens the profile screen once location permission is granted*/
    public void GameDialog(String Message) {

        // Replaces the dialog field; the dialog is not cancelable, so OK is the only way to close
        // it.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.mipmap.ic_user);
        lblTitle.setText("Profile");
        lblMessage.setText(Message);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                // Without fine-location permission, OK only requests it; the dialog is already
                // dismissed and the user stays on this screen.
                if (GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {
                    LoginWith.this.finish();
                    GetServices.NewIntent(context, UserProfile.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                } else {
                    GetServices.Request_ACCESS_FINE_LOCATION(activity);
                }

            }
        });

        dialog.show();

    }

    // Polls for network every 200 ms and retries registration once it is back
    public void GetNet() {
        // The Handler uses the calling thread's looper, so when called from the UI thread the
        // retry also runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Each miss schedules another check 200 ms later, with no limit, until the network
                // is back and SetRegistration runs again.
                if (GetServices.GetNetworkStatus(context)) {
                    SetRegistration();
                } else {
                    GetNet();
                }
            }
        }, 200);
    }

}
