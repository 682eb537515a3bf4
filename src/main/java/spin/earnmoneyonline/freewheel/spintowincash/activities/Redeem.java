/*
 * Shows the redeem plans fetched from the server and lets the user pick one. onCreate binds the
 * views, sets up the toolbar and a banner ad, then FirstLoad prepares the RecyclerView and
 * GetRedeemList posts an encrypted request. A successful response is parsed with Gson into
 * RedeemList and handed to RecyclerViewAdapter. A false flag leads either to a toast or to a
 * profile dialog whose OK button opens UserProfile once fine location permission is held, or else
 * requests it and continues in onRequestPermissionsResult. Tapping a row stores that plan in
 * SelectedRedeem.SelectedPlan and opens that screen.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.RedeemData;
import spin.earnmoneyonline.freewheel.spintowincash.model.RedeemResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class Redeem extends AppCompatActivity {

    Activity activity;
    Context context;
    public LinearLayoutManager mLayoutManager;
    /**
     * Filled only when the server returns flag true. Row click handlers read from this field by
     * position, and the adapter is built from this same list, so the indexes line up.
     */
    List<RedeemData> RedeemList;
    RecyclerViewAdapter adapter;
    /**
     * The button handlers check it for null before dismissing.
     */
    Dialog dialog;
    /**
     * Injected by ButterKnife.bind in onCreate; these stay null until that call has run.
     */
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.BindData)
    RecyclerView BindData;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem);

        // Must run before setSupportActionBar, because toolbar is null until it is bound.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Enables the up arrow, which onSupportNavigateUp routes to back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set before the banner and the list load, since both pass context on; activity is the
        // form the permission request helpers take.
        context = this;
        activity = this;
        // Loads a banner into AdLinear, using the unit id stored in SaveData, and passes btnBanner
        // along with it.
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerOne(context),btnBanner);
        FirstLoad();
    }

    public void FirstLoad() {
        // Plan changes never resize the list itself, so RecyclerView can skip re-measuring it.
        BindData.setHasFixedSize(true);
        BindData.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(context);
        BindData.setLayoutManager(mLayoutManager);
        // Runs after the layout manager is set, so the adapter assigned on success can lay out at
        // once.
        GetRedeemList();
    }

    public void GetRedeemList() {
        // When the network check fails, no request is sent and the list stays empty.
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            final JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                // The payload is built in two layers: {"user_unique_id": id} is turned into a
                // string and encrypted by MyEncrypt, and the result is placed under "data" in an
                // outer object that becomes the request body.
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                String encryptString = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject jsonParams1 = new JSONObject();
                jsonParams1.put("data", encryptString);
                entity = new StringEntity(jsonParams1.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posts the JSON body to the RedeemPlans endpoint; all results are handled by the
            // callbacks below.
            GetData.GetClient(context, false).post(context, GetServices.RedeemPlans, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog shown here is hidden in onFinish, which follows both
                    // success and failure.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    if (response != null) {
                        try {
                            // getBoolean throws JSONException if the key is missing; the catch
                            // below swallows it, and the screen keeps whatever it showed before.
                            if (response.getBoolean("flag")) {

                                Gson gsonResponse = new Gson();
                                // The response is turned back into a string so Gson can map it
                                // onto RedeemResponse, whose data list becomes the plan list.
                                RedeemResponse redeemResponse = gsonResponse.fromJson(response.toString(), RedeemResponse.class);
                                RedeemList = redeemResponse.getData();

                                // Each successful load builds a new adapter over the new list and
                                // replaces the old one.
                                adapter = new RecyclerViewAdapter(RedeemList, context);
                                BindData.setAdapter(adapter);
                            } else {
                                // With flag false, profileComplete true shows the server's message
                                // as a toast; false opens the profile dialog instead.
                                if (response.getBoolean("profileComplete")) {
                                    GetServices.ShowToast(context, response.getString("message"));
                                } else {
                                    GameDialogComplete("Please first complete your profile");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // loopj calls this overload when the error body parses as JSON and the String
                    // one otherwise; both show the same toast.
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
     * Builds a full-screen dialog that cannot be cancelled, so the back key does nothing and the
     * user must press OK or Cancel. It is kept in the dialog field so the button listeners can
     * reach it.
     */
    public void GameDialogComplete(String message) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.game_dialog);
        // Gives the dialog a semi-transparent dark backdrop over the activity.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        final ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        final TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        final TextView lblCongo = dialog.findViewById(R.id.lblCongo);
        final Button btnOk = dialog.findViewById(R.id.btnOk);
        final Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // Shown explicitly so the dialog offers both choices.
        btnCancel.setVisibility(View.VISIBLE);

        imgDialog.setImageResource(R.drawable.ic_redeem);
        imgDialog.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
        imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
        lblCongo.setText("Complete your profile");
        // Clears any compound drawables so only the message text appears.
        lblMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        lblMessage.setText(message);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // Cancel also closes this screen, since no plan list was loaded.
                finish();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null)
                    dialog.dismiss();

                // The dialog is dismissed before this check. If permission is denied after the
                // request, no dialog is left and the list stays empty.
                if (GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {
                    finish();
                    GetServices.NewIntent(context, UserProfile.class);
                    // Called right after starting the next activity, so the custom slide animation
                    // applies to that transition.
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                } else {
                    GetServices.Request_ACCESS_FINE_LOCATION(activity);
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled here; other codes just reach super.
        if (requestCode == 200) {
            // allgranted ends true only if every result is granted. For [GRANTED, DENIED] it
            // becomes true, then false, and the loop breaks. An empty grantResults, as with a
            // cancelled request, leaves it false. Any exception in this block, such as reading
            // permissions[0] from an empty array, is caught and printed.
            boolean allgranted = false;
            try {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allgranted = true;
                    } else {
                        allgranted = false;
                        break;
                    }
                }
                if (allgranted) {
                    finish();
                    GetServices.NewIntent(context, UserProfile.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                    // The rationale flag is true here, so the user can still be asked again, and
                    // location permission is requested if it is not held.
                    if (!GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {
                        Toast.makeText(context, "Permission Required", Toast.LENGTH_SHORT).show();
                        GetServices.Request_ACCESS_FINE_LOCATION(activity);
                    }

                } else {
                    // The user denied the permission and the rationale flag is false, as after
                    // "don't ask again". The toast is posted 100 ms later, and
                    // Request_DontAskMeAgain is called right away.
                    if (!GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "Unable to get Permission", Toast.LENGTH_LONG).show();
                            }
                        }, 100);
                        GetServices.Request_DontAskMeAgain(context, activity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave exactly like the back key.
        onBackPressed();
        return true;
    }

    /**
     * BaseAdapter form of the plan list. It binds the same cell with the same rules as
     * RecyclerViewAdapter, reusing convertView when one is given and looking up the cell's views
     * on every call.
     */
    public class GridViewAdapter extends BaseAdapter {

        Context AdapterContext;
        List<RedeemData> AdapterList;
        int lastPosition = -1;

        public GridViewAdapter(List<RedeemData> list, Context context) {
            super();
            AdapterContext = context;
            AdapterList = list;
        }

        @Override
        public int getCount() {
            return AdapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return AdapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the cell's own layout params are not applied
                // against the list.
                convertView = vi.inflate(R.layout.redeem_cell, null);
            }

            final ImageView imgType = convertView.findViewById(R.id.imgType);
            final ImageView imgCoinType = convertView.findViewById(R.id.imgCoinType);
            final TextView lblAmount = convertView.findViewById(R.id.lblAmount);
            final TextView lblTotalCoin = convertView.findViewById(R.id.lblTotalCoin);

            // Case-insensitive match on the payment type: paytm, paypal and freecharge get their
            // own icons, and any other value falls through to the mobikwik icon.
            if (AdapterList.get(position).getType().equalsIgnoreCase("paytm")) {
                imgType.setImageResource(R.drawable.ic_paytm);
            } else if (AdapterList.get(position).getType().equalsIgnoreCase("Paypal")) {
                imgType.setImageResource(R.drawable.ic_paypal);
            } else if (AdapterList.get(position).getType().equalsIgnoreCase("freecharge")) {
                imgType.setImageResource(R.drawable.ic_freecharge);
            } else {
                imgType.setImageResource(R.drawable.ic_mobikwik);
            }

            // Only the country "india" gets the rupee icon; every other country shows the dollar
            // icon.
            if (AdapterList.get(position).getCountry().equalsIgnoreCase("india")) {
                imgCoinType.setImageResource(R.mipmap.ic_rs);
            } else {
                imgCoinType.setImageResource(R.mipmap.ic_doller);
            }

            lblAmount.setText(AdapterList.get(position).getAmount() + " ");
            // For a coin value of 500 this reads "500 Coin"; the amount gets a trailing space
            // before the currency icon.
            lblTotalCoin.setText(AdapterList.get(position).getCoin() + " Coin");
            // Applies the app font to every text view in the cell after the texts are set.
            GetServices.SetLayoutFont(context, (ViewGroup) convertView);
            return convertView;
        }
    }

    /**
     * One row per plan, with no extra rows for ads. A row whose view type is 2 shows a native ad
     * inside its own cell, so adapter positions map directly onto AdapterList.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context AdapterContext;
        List<RedeemData> AdapterList;
        /**
         * With 3, positions 0, 3, 6 and so on get view type 2.
         */
        private int adDisplayFrequency = 3;

        public RecyclerViewAdapter(List<RedeemData> list, Context context) {
            super();
            AdapterContext = context;
            AdapterList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            // Both branches inflate redeem_cell into a ViewHolder0, so the cast in
            // onBindViewHolder holds for every view type.
            switch (viewType) {
                case 0:
                    View view0 = LayoutInflater.from(AdapterContext).inflate(R.layout.redeem_cell, parent, false);
                    viewHolder = new ViewHolder0(view0);
                    break;
                default:
                    View view1 = LayoutInflater.from(AdapterContext).inflate(R.layout.redeem_cell, parent, false);
                    viewHolder = new ViewHolder0(view1);
                    break;
            }
            return viewHolder;
        }

        // every adDisplayFrequency-th row gets a native ad slot (type 2)
        @Override
        public int getItemViewType(int position) {
            // For example, positions 0 to 6 give 2, 0, 0, 2, 0, 0, 2.
            return position % adDisplayFrequency == 0 ? 2 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {

            // Safe only because onCreateViewHolder builds nothing but ViewHolder0.
            ViewHolder0 holder0 = (ViewHolder0) h;
            if (AdapterList.get(position).getType().equalsIgnoreCase("paytm")) {
                holder0.imgType.setImageResource(R.drawable.ic_paytm);
            } else if (AdapterList.get(position).getType().equalsIgnoreCase("Paypal")) {
                holder0.imgType.setImageResource(R.drawable.ic_paypal);
            } else if (AdapterList.get(position).getType().equalsIgnoreCase("freecharge")) {
                holder0.imgType.setImageResource(R.drawable.ic_freecharge);
            } else {
                holder0.imgType.setImageResource(R.drawable.ic_mobikwik);
            }

            if (AdapterList.get(position).getCountry().equalsIgnoreCase("india")) {
                holder0.imgCoinType.setImageResource(R.mipmap.ic_rs);
            } else {
                holder0.imgCoinType.setImageResource(R.mipmap.ic_doller);
            }

            holder0.lblAmount.setText(AdapterList.get(position).getAmount() + " ");
            holder0.lblTotalCoin.setText(AdapterList.get(position).getCoin() + " Coin");
            GetServices.SetLayoutFont(context, (ViewGroup) holder0.itemView);

            // The listener captures the position at bind time and looks the plan up in RedeemList.
            holder0.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chosen plan is handed to the next screen through a static field, not
                    // through the intent.
                    SelectedRedeem.SelectedPlan = RedeemList.get(position);

                    GetServices.NewIntent(context, SelectedRedeem.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    // The interstitial is requested right after the next screen is started.
                    GetServices.ShowInterstitialAd1(context);

                }
            });

            int viewType = h.getItemViewType();
            switch (viewType) {
                case 0:
                    // Hides the ad container so a recycled holder that showed an ad does not carry
                    // it into a plain row.
                    holder0.linearNative.setVisibility(View.GONE);
                    break;
                case 1:
                    break;
                case 2:

                    // Position 0 is type 2, but its ad is hidden so the first plan shows without
                    // one. At position 3 the container is shown and filled with a native ad whose
                    // id comes from SaveData.
                    if (position != 0) {
                        holder0.linearNative.setVisibility(View.VISIBLE);
                        GetServices.showBigNativeFB(context, holder0.linearNative, SaveData.getFBNativeOne(context));
                    } else {
                        holder0.linearNative.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Equals the plan count, because ads live inside plan cells and add no rows.
            return AdapterList.size();
        }

        class ViewHolder0 extends RecyclerView.ViewHolder {

            public ImageView imgType, imgCoinType;
            public TextView lblAmount, lblTotalCoin;
            public LinearLayout linearNative;

            /**
             * Looks up each child view once per holder, so binding does not repeat findViewById.
             */
            public ViewHolder0(View itemView) {
                super(itemView);
                imgType = itemView.findViewById(R.id.imgType);
                imgCoinType = itemView.findViewById(R.id.imgCoinType);
                lblAmount = itemView.findViewById(R.id.lblAmount);
                lblTotalCoin = itemView.findViewById(R.id.lblTotalCoin);
                linearNative = itemView.findViewById(R.id.linearNative);
            }
        }
    }
}
