/*
 * Shows the team of the user whose unique id is saved, as a scrolling list fetched from the
 * server. onCreate binds the views, starts a banner ad and prepares the RecyclerView, then calls
 * GetMyTeam. GetMyTeam encrypts the id into a JSON body, posts it, and on a true flag parses the
 * reply with Gson into MyTeamData rows for RecyclerViewAdapter. When the network is down, it
 * instead starts a 500 ms polling loop on handler that retries once connectivity returns;
 * onDestroy cancels that loop. Tapping a row with a nonzero count puts that member into
 * NetworkUser's static fields and opens that screen.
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
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.MyTeamData;
import spin.earnmoneyonline.freewheel.spintowincash.model.MyTeamResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class MyTeam extends AppCompatActivity {

    /**
     * Set to this in onCreate and then used by the request, its callbacks and both adapters, so
     * none of them may run before onCreate.
     */
    Context context;
    /**
     * Replaced as a whole on each successful fetch; row clicks read members from this list by
     * position.
     */
    List<MyTeamData> AllMyTeam;
    /**
     * Created in onCreate on the main thread, so every posted run of runnable also runs on the
     * main thread.
     */
    Handler handler;
    RecyclerViewAdapter adapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * The BindView fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.BindData)
    RecyclerView BindData;
@BindView(R.id.AdLinear)
LinearLayout AdLinear;
@BindView(R.id.btnBanner)
Button btnBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team);
        // bind must follow setContentView, because it looks up these ids in the layout that has
        // just been inflated.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns a bar here only because setSupportActionBar was called with
        // the toolbar on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        handler = new Handler();

GetServices.BannerAD(MyTeam.this, AdLinear, SaveData.getBannerTwo(context), btnBanner);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip a full relayout.
        BindData.setHasFixedSize(true);
        BindData.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(context);
        BindData.setLayoutManager(mLayoutManager);

        GetMyTeam();
    }

    public void GetMyTeam() {
        // When the check fails, control goes to the polling loop and no request is sent; each
        // successful poll calls back into this method, which checks again.
        if (!GetServices.GetNetworkStatusWithDialog(context)) {
            GetNet();
            return;
        }
        // The body is an object holding only user_unique_id; its text goes through
        // MyEncrypt.EncryptData and is wrapped as the single field data of an outer object.
        JSONObject object = new JSONObject();
        StringEntity entity = null;
        // Errors while building the body are printed and not rethrown, so control always reaches
        // the post below.
        try {
            object.put("user_unique_id", SaveData.getUniqueID(context));
            String encryptedData = MyEncrypt.EncryptData(object.toString());
            JSONObject object1 = new JSONObject();
            object1.put("data", encryptedData);
            entity = new StringEntity(object1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The post is asynchronous: its callbacks arrive later, and onStart and onFinish bracket
        // it with a progress dialog whether the request succeeds or fails.
        GetData.GetClient(context, false).post(context, GetServices.GetMyTeam, entity, "application/json", new JsonHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A null JSON body is ignored without a message, so the list stays as it was.
                if (response != null) {
                    try {
                        // getBoolean throws a JSONException, which is caught and printed, when
                        // flag is missing or cannot be read as a boolean; a false flag instead
                        // shows the server's message as a toast.
                        if (response.getBoolean("flag")) {
                            // The response is turned back into text and parsed by Gson into
                            // MyTeamResponse, whose data list becomes the shared AllMyTeam.
                            MyTeamResponse allMyTeamResponse = new Gson().fromJson(response.toString(), MyTeamResponse.class);

                            AllMyTeam = allMyTeamResponse.getData();
                            // A new adapter is installed on each success instead of updating the
                            // old one, so the list is redrawn from its first row.
                            adapter = new RecyclerViewAdapter(AllMyTeam, context);
                            BindData.setAdapter(adapter);
                        } else {
                            GetServices.ShowToast(context, response.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The two overloads cover an error body that is plain text and one that is JSON; both
            // show the same toast and neither retries.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                GetServices.ShowToast(context, "Oops!!! Please try again");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                GetServices.ShowToast(context, "Oops!!! Please try again");
            }
        });
    }

    public void GetNet() {
        // Schedules the first check half a second later, not immediately.
        handler.postDelayed(runnable, 500);
    }

    // Polls every 500 ms until the network is back, then reloads the team.
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When the network is back it calls GetMyTeam; otherwise it posts itself again for
            // another check 500 ms later.
            if (GetServices.GetNetworkStatus(context)) {
                GetMyTeam();
            } else {
                handler.postDelayed(runnable, 500);
            }

        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and closes this screen; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop so it does not outlive the activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * A BaseAdapter that fills the same cell layout; GetMyTeam installs RecyclerViewAdapter, not
     * this class.
     */
    public class ListViewAdapter extends BaseAdapter {
        List<MyTeamData> AdapterList;
        Context AdapterContext;
        /**
         * Position of the last row bound, starting below every real index so that the first row
         * animates upward.
         */
        int lastPosition = -1;

        public ListViewAdapter(List<MyTeamData> list, Context c) {
            AdapterContext = c;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // When the list supplies convertView it is reused and only its labels are rewritten.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.my_team_cell, null);
            }
            TextView lblCount = v.findViewById(R.id.lblCount);
            TextView lblUserName = v.findViewById(R.id.lblUserName);
            TextView lblMobileNo = v.findViewById(R.id.lblMobileNo);

            // Prepending an empty string turns the count into text; passing a bare int to setText
            // would be read as a string resource id.
            lblCount.setText("" + AdapterList.get(position).getCount());
            lblUserName.setText(AdapterList.get(position).getUserName());
            lblMobileNo.setText(AdapterList.get(position).getEmailId());
            GetServices.SetLayoutFont(context, (ViewGroup) v);
            // A row bound at a higher position than the previous one slides up from the bottom,
            // and any other row drops from the top. For example, binding 4 after 3 uses
            // up_from_bottom, then binding 2 after 4 uses down_from_top.
            v.startAnimation(AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
            lastPosition = position;

            return v;
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<MyTeamData> AdapterList;
        Context AdapterContext;
        /**
         * Every third position, counting from 0, is given view type 2.
         */
        private int adDisplayFrequency = 3;
        private static final int CONTENT_VIEW_TYPE_ONE = 0;

        public RecyclerViewAdapter(List<MyTeamData> list, Context c) {
            AdapterContext = c;
            AdapterList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types inflate the same cell layout; the type only decides, in
            // onBindViewHolder, whether the cell's linearNative container is shown.
            return new ViewHolder0(LayoutInflater.from(AdapterContext).inflate(R.layout.my_team_cell, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Every adDisplayFrequency-th row also carries a native banner.
            if (position % adDisplayFrequency == 0) {
                // With a frequency of 3, positions 0, 3 and 6 return 2, while 1, 2, 4 and 5 return
                // 0.
                return 2;
            } else {
                return CONTENT_VIEW_TYPE_ONE;

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast always holds, because onCreateViewHolder only ever creates ViewHolder0.
            final ViewHolder0 viewHolder0 = (ViewHolder0) holder;

            viewHolder0.lblCount.setText("" + AdapterList.get(position).getCount());
            viewHolder0.lblUserName.setText(AdapterList.get(position).getUserName());
            viewHolder0.lblMobileNo.setText(AdapterList.get(position).getEmailId());
            GetServices.SetLayoutFont(context, (ViewGroup) viewHolder0.itemView);
            // The listener is replaced on every bind, so a recycled holder acts on the position it
            // currently shows.
            viewHolder0.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Members with a zero count are not opened. Otherwise the member's id becomes
                    // the only entry of a fresh NetworkUser.AllClickedID list, and the member
                    // becomes SelectedData before the screen opens and an interstitial is
                    // requested.
                    if (AllMyTeam.get(position).getCount() != 0) {
                        NetworkUser.AllClickedID = new ArrayList<>();
                        NetworkUser.AllClickedID.add(AllMyTeam.get(position).getUniqueId());
                        NetworkUser.SelectedData = AllMyTeam.get(position);
                        GetServices.NewIntent(context, NetworkUser.class);
                        overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                        GetServices.ShowInterstitialAd1(context);
                    }

                }
            });


            switch (holder.getItemViewType()) {
                case CONTENT_VIEW_TYPE_ONE:
                    // Holders are recycled across positions, so the container is hidden here
                    // explicitly and not left as an earlier bind set it.
                    viewHolder0.linearNative.setVisibility(View.GONE);

                    break;

                case 2:
                    // Position 0 has type 2 but its banner is hidden, so the first banner appears
                    // at position 3.
                    if (position != 0) {
                        viewHolder0.linearNative.setVisibility(View.VISIBLE);
                        GetServices.showNativeBannerFB(context, viewHolder0.linearNative, SaveData.getFBNativeBannerOne(context));
                    } else
                        viewHolder0.linearNative.setVisibility(View.GONE);


                    break;
                default:
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // Counts only team members; banners live inside member rows and add no positions.
            return AdapterList.size();

        }


        /**
         * One holder class serves both view types and looks up the four child views once per
         * inflated cell.
         */
        class ViewHolder0 extends RecyclerView.ViewHolder {
            public TextView lblCount;
            public TextView lblUserName;
            public TextView lblMobileNo;
            public LinearLayout linearNative;

            public ViewHolder0(View v) {
                super(v);
                lblCount = v.findViewById(R.id.lblCount);
                lblUserName = v.findViewById(R.id.lblUserName);
                lblMobileNo = v.findViewById(R.id.lblMobileNo);
                linearNative = v.findViewById(R.id.linearNative);
            }

        }

    }
}
