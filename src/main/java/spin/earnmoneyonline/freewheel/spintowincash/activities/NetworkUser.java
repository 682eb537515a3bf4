/*
 * Posts an encrypted user id to GetServices.GetMyTeam and lists the returned MyTeamData rows
 * (count, user name, email id) in a RecyclerView, with a banner ad requested into AdLinear.
 * Tapping a row whose count is non-zero pushes that row's unique id onto the static AllClickedID
 * stack and loads that id's list. Back pops the stack and reloads the id now on top, finishing
 * when one id remains. The static SelectedData must hold the starting row and AllClickedID must
 * already be a list before the activity starts. Each load replaces AllData and installs a fresh
 * RecyclerViewAdapter.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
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

public class NetworkUser extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.BindData)
    RecyclerView BindData;
    /**
     * The activity itself, used for dialogs, toasts and fonts inside the HTTP callbacks and both
     * adapters.
     */
    Context context;
    public LinearLayoutManager mLayoutManager;
    RecyclerViewAdapter adapter;
    /**
     * Rows of the latest successful load; the row click handler reads from this field, so it must
     * stay the same list the current adapter shows.
     */
    List<MyTeamData> AllData;
    MyTeamResponse Response;
    /**
     * Stack of ids the user has drilled into, with the last element being the list on screen;
     * being static, callers fill it before launching and it outlives this instance.
     */
    public static List<String> AllClickedID;
    /**
     * Row whose id is loaded on first open, reassigned on each qualifying tap.
     */
    public static MyTeamData SelectedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_user);
        ButterKnife.bind(NetworkUser.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = NetworkUser.this;

        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        BindData.setHasFixedSize(true);
        BindData.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(context);
        BindData.setLayoutManager(mLayoutManager);

        FirstLoad();
    }

    public void FirstLoad() {
        // SelectedData must be non-null before onCreate runs, since its id is read here.
        GetNetwork(SelectedData.getUniqueId());
    }

    /**
     * Only sends anything when GetNetworkStatusWithDialog returns true; the result arrives
     * asynchronously and replaces the whole list.
     */
    public void GetNetwork(String ClickedID) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            // If any step below throws, the trace is printed, ent stays null and the post below
            // still goes out.
            StringEntity ent = null;
            JSONObject Json = new JSONObject();
            try {
                Json.put("user_unique_id", ClickedID);
                String encryptedData = MyEncrypt.EncryptData(Json.toString());
                // The plain id object is replaced, so the body carries only the encrypted string
                // under the key "data".
                Json = new JSONObject();
                Json.put("data", encryptedData);
                ent = new StringEntity(Json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AsyncHttpClient client = GetData.GetClient(context, false);
            client.post(context, GetServices.GetMyTeam, ent, "application/json"
                    , new JsonHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Paired with hideProgressDialog in onFinish, which runs after either
                            // success or failure.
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
                                Gson gson = new GsonBuilder().create();
                                // Gson maps the whole response onto MyTeamResponse; its data list
                                // becomes the new source for both the adapter and the click
                                // handler.
                                Response = gson.fromJson(response.toString(), MyTeamResponse.class);
                                AllData = Response.getData();
                                // A new adapter per load swaps the screen to the requested user's
                                // rows and drops the previous one.
                                adapter = new RecyclerViewAdapter(AllData, context);
                                BindData.setAdapter(adapter);
                            } else {
                                GetServices.ShowToast(context, "Oops!!! Please try again");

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
    }

    @Override
    public void onBackPressed() {
        // Example: stack [A, B, C]; back removes C and reloads B. With [A] the activity finishes
        // and execution still falls through to super.onBackPressed; with an empty stack only super
        // runs.
        if (AllClickedID.size() == 1) {
            finish();
        } else if (AllClickedID.size() > 0) {
            AllClickedID.remove(AllClickedID.size() - 1);
            GetNetwork(AllClickedID.get(AllClickedID.size() - 1));
            // Returning here keeps the activity open while it steps up one level.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like back, so it also walks the id stack instead of
        // leaving at once.
        onBackPressed();
        return true;
    }

    /**
     * BaseAdapter form of the same cell list, animating each row by scroll direction.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context AdapterContext;
        List<MyTeamData> AdapterList;
        /**
         * Position shown last; starts at -1 so the first row counts as moving down.
         */
        int lastPosition = -1;

        public ListViewAdapter(List<MyTeamData> FixData, Context context) {
            this.AdapterContext = context;
            this.AdapterList = FixData;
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
        public View getView(final int position, View view, ViewGroup parent) {
            // A recycled row view is reused as is; only a null view is inflated.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.my_team_cell, null);
            }
            TextView lblCount = view.findViewById(R.id.lblCount);
            TextView lblUserName = view.findViewById(R.id.lblUserName);
            TextView lblMobileNo = view.findViewById(R.id.lblMobileNo);

            lblCount.setText(AdapterList.get(position).getCount() + "");
            lblUserName.setText(AdapterList.get(position).getUserName());
            lblMobileNo.setText(AdapterList.get(position).getEmailId());

            GetServices.SetLayoutFont(context, (ViewGroup) view);
            // Example: showing position 5 after 4 uses up_from_bottom; showing 3 after 5 uses
            // down_from_top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            view.startAnimation(animation);
            lastPosition = position;
            return view;
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context AdapterContext;
        List<MyTeamData> AdapterList;
        /**
         * Positions divisible by this value get the ad view type.
         */
        private int adDisplayFrequency = 3;

        public RecyclerViewAdapter(List<MyTeamData> FixData, Context context) {
            this.AdapterContext = context;
            this.AdapterList = FixData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View groupView = LayoutInflater.from(AdapterContext)
                    .inflate(R.layout.my_team_cell, parent, false);
            // One holder type serves every viewType; the ad slot is a part of each cell that is
            // shown or hidden in onBindViewHolder.
            return new ViewHolder0(groupView);
        }

        @Override
        public int getItemViewType(int position) {
            // Example with frequency 3: positions 0, 3 and 6 return 2; positions 1, 2 and 4 return
            // 0.
            if (position % adDisplayFrequency == 0) {
                return 2;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder0 viewHolder0 = (ViewHolder0) holder;

            viewHolder0.lblCount.setText(AdapterList.get(position).getCount() + "");
            viewHolder0.lblUserName.setText(AdapterList.get(position).getUserName());
            viewHolder0.lblMobileNo.setText(AdapterList.get(position).getEmailId());
            GetServices.SetLayoutFont(context, (ViewGroup) viewHolder0.itemView);
            viewHolder0.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with a count of zero have nothing below them, so a tap does nothing.
                    // AllData and position are read at click time and match AdapterList because
                    // the adapter was built from AllData.
                    if (AllData.get(position).getCount() != 0) {
                        AllClickedID.add(AllData.get(position).getUniqueId());
                        SelectedData = AllData.get(position);
                        GetNetwork(SelectedData.getUniqueId());
                    }
                }
            });

            // Visibility is set in every known case because holders are recycled between ad and
            // non-ad positions, and a stale visible slot would otherwise carry over.
            switch (holder.getItemViewType()) {
                case 0:
                    viewHolder0.linearNative.setVisibility(View.GONE);
                    break;
                case 2:
                    // Position 0 also has type 2 but keeps its slot hidden, so the first native ad
                    // appears at position 3.
                    if (position != 0) {
                        viewHolder0.linearNative.setVisibility(View.VISIBLE);
                        GetServices.showNativeBannerFB(context, viewHolder0.linearNative, SaveData.getFBNativeBannerOne(context));
                    } else {
                        viewHolder0.linearNative.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Caches the three labels and the native ad container found in my_team_cell.
         */
        class ViewHolder0 extends RecyclerView.ViewHolder {
            public TextView lblCount, lblUserName, lblMobileNo;
            public LinearLayout linearNative;

            public ViewHolder0(View itemView) {
                super(itemView);
                lblCount = itemView.findViewById(R.id.lblCount);
                lblUserName = itemView.findViewById(R.id.lblUserName);
                lblMobileNo = itemView.findViewById(R.id.lblMobileNo);
                linearNative = itemView.findViewById(R.id.linearNative);
            }
        }

    }
}
