/*
 * Shows the user's redeem requests. onCreate sets up the toolbar, a banner ad and a vertical
 * RecyclerView, then GetRedeemHistory posts an encrypted request holding the stored unique id.
 * When the reply has flag true, Gson maps it into RedeemHistoryData rows for a new
 * RecyclerViewAdapter; otherwise the server's message is toasted. If the network check fails,
 * GetNet schedules the runnable, which checks again every 500 ms and reloads once connectivity
 * returns. onDestroy and onBackPressed remove that callback so polling stops with the screen.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import spin.earnmoneyonline.freewheel.spintowincash.model.RedeemHistoryData;
import spin.earnmoneyonline.freewheel.spintowincash.model.RedeemHistoryResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class RedeemHistory extends AppCompatActivity {
    /**
     * Set to this activity in onCreate before any request is made; the runnable, the HTTP
     * callbacks and both adapters read it.
     */
    Context context;

    /**
     * Replaced with a fresh list on each successful response; the new adapter is built on this
     * same reference.
     */
    List<RedeemHistoryData> AllRedeemHistory;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.BindData)
    RecyclerView BindData;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    public LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt on every successful load rather than updated in place, so a retry always shows the
     * full server list.
     */
    RecyclerViewAdapter adapter;

    /**
     * Created in onCreate on the main thread, so the runnable runs on the UI thread; it must exist
     * before GetNet posts to it.
     */
    Handler handler;
    // Polls for connectivity and retries the request once the network is back
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When the check passes, GetRedeemHistory repeats its own check before sending;
            // otherwise the runnable re-posts itself, so polling continues every 500 ms until the
            // network returns or the callback is removed.
            if (GetServices.GetNetworkStatus(context)) {
                GetRedeemHistory();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_history);

        // Must follow setContentView, because the bound ids are looked up in the inflated layout;
        // toolbar, BindData, AdLinear and btnBanner stay null before this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this bar only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // context and handler are assigned before the first load, since GetRedeemHistory may call
        // GetNet, which posts on handler.
        context = this;
        handler = new Handler();
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerTwo(context), btnBanner);

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when items change.
        BindData.setHasFixedSize(true);
        BindData.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(context);
        BindData.setLayoutManager(mLayoutManager);

        // First load; the list appears later, in the asynchronous success callback.
        GetRedeemHistory();

    }


    /**
     * Builds the body in two layers: {"user_unique_id": id} is serialised, encrypted by MyEncrypt
     * into a string, then wrapped as {"data": <encrypted string>} and posted as application/json
     * to GetServices.UserRedeemHistory. Without a network it hands off to GetNet instead of
     * sending.
     */
    public void GetRedeemHistory() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            StringEntity entity = null;
            JSONObject json = new JSONObject();
            try {
                json.put("user_unique_id", SaveData.getUniqueID(context));
                String data = MyEncrypt.EncryptData(json.toString());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("data", data);
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The handler's callbacks run in order onStart, then onSuccess or one onFailure, then
            // onFinish, so the progress dialog shown at the start is always hidden at the end.
            GetData.GetClient(context, false).post(context, GetServices.UserRedeemHistory, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // getBoolean throws JSONException when "flag" is missing or not a
                            // boolean; the catch below only prints it, so the list stays as it was
                            // and nothing is shown.
                            boolean flag = response.getBoolean("flag");
                            if (flag) {
                                Gson gson = new Gson();
                                // Gson parses the whole response a second time into
                                // RedeemHistoryResponse; only its data list is used.
                                RedeemHistoryResponse myResponse = gson.fromJson(response.toString(), RedeemHistoryResponse.class);
                                AllRedeemHistory = myResponse.getData();
                                adapter = new RecyclerViewAdapter(AllRedeemHistory, context);
                                BindData.setAdapter(adapter);


                            } else {
                                // A false flag shows the server's "message" text; a missing
                                // message throws into the same catch.
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        }  catch (JSONException e) {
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

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Two onFailure overloads cover an error reply with a JSON body and one with
                    // plain text; both show the same toast and neither retries.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });


        } else {
            // Polling starts only when this first check fails; a failed request after sending does
            // not start it.
            GetNet();
        }
    }

    public void GetNet() {
        // Schedules the runnable's first check 500 ms from now.
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending post of the runnable so it cannot fire after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Also stops polling when leaving by back, which onSupportNavigateUp routes through as
        // well.
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * BaseAdapter version of the row binding, with the same status, payout and coin rules as
     * RecyclerViewAdapter.onBindViewHolder but no native ad slot.
     */
    public class ListViewAdapter extends BaseAdapter {

        int lastPosition = -1;
        Context AdapterContext;
        List<RedeemHistoryData> AdapterList;

        public ListViewAdapter(List<RedeemHistoryData> AdapterList, Context context) {
            this.AdapterContext = context;
            this.AdapterList = AdapterList;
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
            // Uses the position as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            RelativeLayout divCell;
            ImageView imgStatus;
            TextView lblDate;
            TextView lblMobileNumber;
            TextView lblStatus;
            ImageView imgType;
            TextView lblAmount;
            TextView lblRejectMessage;
            TextView lblTotalCoin;


            // Inflates only when no recycled view is passed in; the findViewById lookups below
            // still run on every call.
            if (view == null) {
                LayoutInflater Inflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = Inflater.inflate(R.layout.redeem_history_cell, null);
            }

            divCell = view.findViewById(R.id.divCell);
            imgStatus = view.findViewById(R.id.imgStatus);
            lblDate = view.findViewById(R.id.lblDate);
            lblMobileNumber = view.findViewById(R.id.lblMobileNumber);
            lblStatus = view.findViewById(R.id.lblStatus);
            imgType = view.findViewById(R.id.imgType);
            lblAmount = view.findViewById(R.id.lblAmount);
            lblRejectMessage = view.findViewById(R.id.lblRejectMessage);
            lblTotalCoin = view.findViewById(R.id.lblTotalCoin);


            // Status is matched case-insensitively: "pending" and "reject" get their own icon and
            // text, and any other value, unknown ones included, is shown as completed.
            if (AdapterList.get(position).getStatus().equalsIgnoreCase("pending")) {
                imgStatus.setImageResource(R.drawable.pending);
                lblStatus.setText("Pending");
                lblRejectMessage.setVisibility(View.GONE);
            } else if (AdapterList.get(position).getStatus().equalsIgnoreCase("reject")) {
                imgStatus.setImageResource(R.drawable.cancelled);
                lblStatus.setText("Reject");
                lblRejectMessage.setVisibility(View.VISIBLE);
                // With a null message the label reads just "Message : " rather than "Message :
                // null".
                String msg = AdapterList.get(position).getMessage() == null ? "Message : " : "Message : " + AdapterList.get(position).getMessage();
                lblRejectMessage.setText(msg);
            } else {
                imgStatus.setImageResource(R.drawable.suuccess);
                // The \n splits the label into two lines, "Completed " then "on " followed by the
                // request date.
                lblStatus.setText("Completed \non " + AdapterList.get(position).getReqDate());
                lblRejectMessage.setVisibility(View.GONE);
            }

            lblDate.setText(AdapterList.get(position).getReqDate());
            // Only a country of "other" (any case) selects the email payout label with a dollar
            // amount; every other value uses the mobile number with a rupee amount.
            if (AdapterList.get(position).getCountry().equalsIgnoreCase("other")) {
                lblMobileNumber.setText("PayPal on : " + AdapterList.get(position).getEmailId());
                lblAmount.setText("Dollar : " + AdapterList.get(position).getAmount());
            } else {
                lblMobileNumber.setText("Paytm on : " + AdapterList.get(position).getMobileNo());
                lblAmount.setText("Rupee : " + AdapterList.get(position).getAmount());
            }
            lblTotalCoin.setText("Coin : " + AdapterList.get(position).getCoin());

            // Applies the font to the whole row tree after all texts are set.
            GetServices.SetLayoutFont(context, (ViewGroup) view);
            return view;
        }


    }

    /**
     * Uses one holder class and one cell layout for both view types; the view type only decides
     * whether the cell's linearNative ad container is shown.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context AdapterContext;
        List<RedeemHistoryData> AdapterList;

        /**
         * These codes are only compared with each other in onBindViewHolder, so any two distinct
         * ints would work.
         */
        private static final int Item = 0;
        private static final int NativeAd = 2;


        /**
         * Every position divisible by this value gets the NativeAd type.
         */
        private int adDisplayFrequency = 2;


        public RecyclerViewAdapter(List<RedeemHistoryData> AdapterList, Context context) {
            this.AdapterContext = context;
            this.AdapterList = AdapterList;
        }


        /**
         * Caches the cell's views once per inflation so binding does not search the view tree
         * again.
         */
        class ViewHolder0 extends RecyclerView.ViewHolder {
            public RelativeLayout divCell;
            public ImageView imgStatus;
            public TextView lblDate;
            public TextView lblMobileNumber;
            public TextView lblStatus;
            public ImageView imgType;
            public TextView lblAmount;
            public TextView lblRejectMessage;
            public TextView lblTotalCoin;
            public LinearLayout linearNative;


            public ViewHolder0(View v) {
                super(v);

                divCell = v.findViewById(R.id.divCell);
                imgStatus = v.findViewById(R.id.imgStatus);
                lblDate = v.findViewById(R.id.lblDate);
                lblMobileNumber = v.findViewById(R.id.lblMobileNumber);
                lblStatus = v.findViewById(R.id.lblStatus);
                imgType = v.findViewById(R.id.imgType);
                lblAmount = v.findViewById(R.id.lblAmount);
                lblRejectMessage = v.findViewById(R.id.lblRejectMessage);
                lblTotalCoin = v.findViewById(R.id.lblTotalCoin);
                linearNative = v.findViewById(R.id.linearNative);


            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same cell; native ads are shown inside it
            View v = LayoutInflater.from(AdapterContext).inflate(R.layout.redeem_history_cell, parent, false);
            return new ViewHolder0(v);
        }


        @Override
        public int getItemViewType(int position) {
            // Example with five rows and a frequency of 2: positions 0, 2 and 4 get NativeAd and 1
            // and 3 get Item; onBindViewHolder then hides the ad at 0, so ads appear in rows 2 and
            // 4.
            if (position % adDisplayFrequency == 0) return NativeAd;
            else return Item;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The cast holds because onCreateViewHolder returns a ViewHolder0 for every view type.
            final ViewHolder0 Vholder = (ViewHolder0) holder;

            // Same status rules as ListViewAdapter.getView: pending, reject, and everything else
            // as completed with the request date.
            if (AdapterList.get(position).getStatus().equalsIgnoreCase("pending")) {
                Vholder.imgStatus.setImageResource(R.drawable.pending);
                Vholder.lblStatus.setText("Pending");
                Vholder.lblRejectMessage.setVisibility(View.GONE);
            } else if (AdapterList.get(position).getStatus().equalsIgnoreCase("reject")) {
                Vholder.imgStatus.setImageResource(R.drawable.cancelled);
                Vholder.lblStatus.setText("Reject");
                Vholder.lblRejectMessage.setVisibility(View.VISIBLE);
                String msg = AdapterList.get(position).getMessage() == null ? "Message : " : "Message : " + AdapterList.get(position).getMessage();
                Vholder.lblRejectMessage.setText(msg);
            } else {
                Vholder.imgStatus.setImageResource(R.drawable.suuccess);
                Vholder.lblStatus.setText("Completed \non " + AdapterList.get(position).getReqDate());
                Vholder.lblRejectMessage.setVisibility(View.GONE);
            }

            Vholder.lblDate.setText(AdapterList.get(position).getReqDate());
            if (AdapterList.get(position).getCountry().equalsIgnoreCase("other")) {
                Vholder.lblMobileNumber.setText("PayPal on : " + AdapterList.get(position).getEmailId());
                Vholder.lblAmount.setText("Dollar : " + AdapterList.get(position).getAmount());
            } else {
                Vholder.lblMobileNumber.setText("Paytm on : " + AdapterList.get(position).getMobileNo());
                Vholder.lblAmount.setText("Rupee : " + AdapterList.get(position).getAmount());
            }
            Vholder.lblTotalCoin.setText("Coin : " + AdapterList.get(position).getCoin());

            // Uses the activity's context field for the font, applied after all texts are set.
            GetServices.SetLayoutFont(context, (ViewGroup) Vholder.itemView);


            // Each branch sets linearNative's visibility explicitly, because holders are recycled;
            // without the GONE cases a reused cell would keep an ad it showed at an earlier
            // position.
            switch (holder.getItemViewType()) {
                case Item: {
                    Vholder.linearNative.setVisibility(View.GONE);
                    break;
                }
                case NativeAd: {
                    // Position 0 has the NativeAd type, but the ad is suppressed there, so the
                    // first row never shows one.
                    if (position != 0) {
                        Vholder.linearNative.setVisibility(View.VISIBLE);
                        // Loads a native ad into the container each time such a row is bound,
                        // using the id from SaveData.getFBNativeOne.
                        GetServices.showBigNativeFB(context, Vholder.linearNative, SaveData.getFBNativeOne(context));
                    } else {
                        Vholder.linearNative.setVisibility(View.GONE);
                    }
                    break;
                }
            }


        }

        @Override
        public int getItemCount() {
            // Ads live inside rows, so they add no extra items and the count is just the list
            // size.
            return AdapterList.size();
        }
    }


}
