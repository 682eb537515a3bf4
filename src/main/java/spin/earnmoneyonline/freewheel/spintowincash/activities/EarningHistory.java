/*
 * Loads the user's earning history from the server and lists it. GetEarningHistory posts the
 * encrypted user id. With no network it hands over to GetNet, whose runnable checks again every
 * 500 ms and retries the request once a connection appears. When the reply has a true "flag", Gson
 * parses it into EarningHistoryResponse, and its data list goes to ListViewAdapter. The adapter
 * fills each row and picks an icon from words in the remarks. The runnable is removed on back and
 * on destroy.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.EarningHistoryData;
import spin.earnmoneyonline.freewheel.spintowincash.model.EarningHistoryResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class EarningHistory extends AppCompatActivity {

    Context context;

    @BindView(R.id.BindData)
    ListView BindData;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    Handler handler;

    /**
     * Holds the list from the last successful reply. The adapter keeps this same reference, not a
     * copy.
     */
    List<EarningHistoryData> AllEarningHistory;

    ListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earning_history);
        ButterKnife.bind(this);

        context = this;
        handler = new Handler();
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        GetEarningHistory();
    }

    /**
     * Sends {"data": x}, where x is the MyEncrypt output for {"user_unique_id": id}, only when
     * GetNetworkStatusWithDialog passes. Otherwise polling starts.
     */
    public void GetEarningHistory() {

        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity entity = null;
            JSONObject jsonParams = new JSONObject();

            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));

                String EncryptedData = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject finalRequestData = new JSONObject();
                finalRequestData.put("data", EncryptedData);

                entity = new StringEntity(finalRequestData.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AsyncHttpClient http_client = GetData.GetClient(context, false);

            http_client.post(context, GetServices.EarningHistory, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    if (response != null) {
                        try {

                            // Each successful reply builds a new adapter that replaces the old
                            // one.
                            if (response.getBoolean("flag")) {

                                Gson gson = new Gson();
                                EarningHistoryResponse earningHistoryResponse = gson.fromJson(response.toString(), EarningHistoryResponse.class);

                                AllEarningHistory = earningHistoryResponse.getData();
                                adapter = new ListViewAdapter(AllEarningHistory, context);
                                BindData.setAdapter(adapter);
                            } else {
                                GetServices.ShowToast(context, response.getString("message"));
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

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {

                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }


            });
        } else {
            GetNet();
        }

    }

    /**
     * Queues one network check 500 ms from now; the runnable decides whether to repeat.
     */
    public void GetNet() {
        handler.postDelayed(runnable, 500);
    }

    /**
     * Polls with GetNetworkStatus rather than the dialog variant. Once it passes,
     * GetEarningHistory checks again with the dialog variant, and if that check fails, GetNet
     * restarts the polling.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (GetServices.GetNetworkStatus(context)) {
                GetEarningHistory();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    /**
     * An inner class, so getView can use the activity's context field for the font call. The four
     * view fields are reassigned on each getView, so they point only at the row bound last.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context AdapterContext;
        List<EarningHistoryData> AdapterList;
        int lastPosition = -1;
        TextView lblAmount;
        TextView lblEarningBy;
        TextView lblDate;
        ImageView imgType;


        public ListViewAdapter(List<EarningHistoryData> list, Context context) {
            AdapterContext = context;
            AdapterList = list;
        }

        public int getCount() {
            return AdapterList.size();
        }

        public Object getItem(int position)
        {
            return AdapterList.get(position);
        }

        public long getItemId(int position)
        {
            // Positions serve as ids, so an item's id changes when the list changes.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are inflated only when no recycled view is passed in. The child lookups below
            // run on every call because no holder is kept.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.earning_history_cell, null);
            }

            lblAmount = convertView.findViewById(R.id.lblAmount);
            lblEarningBy = convertView.findViewById(R.id.lblEarningBy);
            lblDate = convertView.findViewById(R.id.lblDate);
            imgType = convertView.findViewById(R.id.imgType);


            // Rounds the amount with Math.round, so 12.5 gives 13 and 12.4 gives 12. The result is
            // turned into a String because setText with a bare int would treat it as a resource
            // id.
            lblAmount.setText(""+ (Math.round(AdapterList.get(position).getAmount())));
            lblEarningBy.setText(AdapterList.get(position).getRemarks());
            lblDate.setText(AdapterList.get(position).getDate());

            // Checks are case-sensitive and the first match wins, so order matters: remarks "Dice
            // Bonus" get the coin icon because "Dice" is tested before "Bonus". "Maths" and "GK"
            // share one icon, and any other text falls back to the launcher icon.
            if(AdapterList.get(position).getRemarks().contains("Maths")){
                imgType.setImageResource(R.drawable.ic_maths_brain_grame);
            }
            else if(AdapterList.get(position).getRemarks().contains("Dice")){
                imgType.setImageResource(R.drawable.ic_flip_coin);
            }
            else if(AdapterList.get(position).getRemarks().contains("Bonus")){
                imgType.setImageResource(R.drawable.ic_daily_check_in);
            }
            else if(AdapterList.get(position).getRemarks().contains("GK")){
                imgType.setImageResource(R.drawable.ic_maths_brain_grame);
            }
            else if(AdapterList.get(position).getRemarks().contains("Spinner")){
                imgType.setImageResource(R.drawable.ic_spin_wheel);
            }
            else if(AdapterList.get(position).getRemarks().contains("Verify")){
                imgType.setImageResource(R.drawable.ic_verify_your_team);
            }
            else {
                imgType.setImageResource(R.mipmap.ic_launcher);
            }

            // The font is set on every bind, including recycled rows.
            GetServices.SetLayoutFont(context,(ViewGroup) convertView);

            return convertView;

        }

    }

    @Override
    protected void onDestroy() {
        // Stops the network polling so no retry runs after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }
}
