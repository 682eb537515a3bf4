/*
 * Shows a list of news items fetched from the server, with a banner ad above it and native ad
 * slots inside some rows. onCreate binds the views, sets up the RecyclerView and calls
 * GetNewsHistory. GetNewsHistory posts to GetServices.GetNotifications and, when the reply's
 * "flag" is true, parses it with Gson and installs a new RecyclerViewAdapter over its data. With
 * no network, GetNet makes the runnable re-check every 500 ms and retry once a connection is back,
 * and onDestroy and onBackPressed cancel that polling. Each row is laid out by its type string
 * ("text", "image" or "video"), and tapping its picture opens a photo popup or a video link.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.NewsData;
import spin.earnmoneyonline.freewheel.spintowincash.model.NewsResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.PhotoFullPopupWindow;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class NewsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.AdLinear) LinearLayout AdLinear;
    @BindView(R.id.btnBanner) Button btnBanner;
    @BindView(R.id.BindData) RecyclerView BindData;



    /**
     * Holds the list from the last successful response and stays null until one arrives; the
     * adapter keeps a reference to the same list.
     */
    List<NewsData> AllNewsHistory;
    Context context;
    Handler handler;
    RecyclerViewAdapter adapter;
    public LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        handler = new Handler();
        // The banner must be requested after ButterKnife.bind, since AdLinear and btnBanner are
        // null before binding.
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerTwo(context), btnBanner);
        BindData.setHasFixedSize(true);
        BindData.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(context);
        BindData.setLayoutManager(mLayoutManager);
        // The layout manager has to be attached before the adapter is set in the response
        // callback, or the RecyclerView lays out nothing.
        GetNewsHistory();
    }

    public void GetNewsHistory() {
        // The dialog variant of the status check is used for the first attempt, while the polling
        // runnable later uses the plain GetNetworkStatus.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            // The request body is null with a JSON content type, so the endpoint is reached with
            // only what the client from GetData.GetClient adds.
            GetData.GetClient(context, false).post(context, GetServices.GetNotifications, null, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog shown here is closed in onFinish, which the handler
                    // calls after both success and failure.
                    GetServices.showProgressDialog(context);
                }


                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }


                @Override
                public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                    if (response != null) {
                        try {
                            // getBoolean throws JSONException when "flag" is absent or not a
                            // boolean, which lands in the catch below and shows nothing.
                            if (response.getBoolean("flag")) {
                                // The whole response is parsed again by Gson rather than read
                                // field by field, so NewsResponse must mirror the JSON field
                                // names.
                                NewsResponse Result = new Gson().fromJson(response.toString(), NewsResponse.class);
                                AllNewsHistory = Result.getData();
                                // Each successful call builds a fresh adapter, so a retry after
                                // reconnecting replaces the old list rather than appending to it.
                                adapter = new RecyclerViewAdapter(AllNewsHistory, context);
                                BindData.setAdapter(adapter);
                            } else {
                                // When "flag" is false the server's "message" text is shown as is;
                                // a missing "message" also ends in the catch.
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                  // Both failure overloads show the same toast, one for a JSON error body and one
                  // for a non-JSON body.
                  GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    GetServices.ShowToast(context, "Oops!!! Please try again");

                }

            });

        } else {
            // Without a network no request is made here; the runnable retries GetNewsHistory
            // later.
            GetNet();
        }
    }

    // Polls until the network is back, then loads the news.
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GetNewsHistory();
            } else {
                // The runnable reposts itself, so polling continues every 500 ms until the network
                // returns or its callbacks are removed.
                handler.postDelayed(runnable, 500);
            }
        }
    };

    public void GetNet() {
        // Starts the retry loop; calling this twice queues two copies of the runnable, though
        // removeCallbacks clears both.
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops the runnable from calling GetNewsHistory on a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigation stops polling before finishing, and onSupportNavigateUp goes through the
        // same path.
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A ListView-style adapter that fills news_activity_cell rows by the same type rules as
     * RecyclerViewAdapter, but without the native ad slot.
     */
    public class ListViewAdapter extends BaseAdapter {
        int lastPosition = -1;
        Context AdapterContext;
        List<NewsData> AdapterList;


        public ListViewAdapter(List<NewsData> AdapterList, Context context) {
            this.AdapterContext = context;
            this.AdapterList = AdapterList;
        }


        public int getCount() {
            return AdapterList.size();
        }


        public Object getItem(int position) {
            return AdapterList.get(position);
        }


        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled view when one is given and otherwise inflates a new cell, then looks
         * up every child view on each call.
         */
        public View getView(final int position, View view, ViewGroup parent) {

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) AdapterContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.news_activity_cell, null);
            }

            final TextView lblTitle = view.findViewById(R.id.lblTitle);
            final TextView lblTitle2 = view.findViewById(R.id.lblTitle2);
            final TextView lblMessage = view.findViewById(R.id.lblMessage);
            final ImageView imgMessage = view.findViewById(R.id.imgMessage);
            final ImageView imgPlay = view.findViewById(R.id.imgPlay);
            final TextView lblDate = view.findViewById(R.id.lblDate);

            // A null type throws NullPointerException here, and a type other than the three
            // handled leaves the recycled row's earlier text and visibility unchanged.
            if (AdapterList.get(position).getType().equals("text")) {
                lblMessage.setText(AdapterList.get(position).getData());
                lblTitle.setText(AdapterList.get(position).getTitle());
                lblDate.setText(AdapterList.get(position).getDate());

                lblTitle.setVisibility(View.VISIBLE);
                lblMessage.setVisibility(View.VISIBLE);
                imgMessage.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                lblTitle2.setVisibility(View.GONE);


            } else if (AdapterList.get(position).getType().equals("image")) {
                lblTitle.setVisibility(View.GONE);
                lblMessage.setVisibility(View.GONE);
                imgMessage.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                lblTitle2.setVisibility(View.VISIBLE);
                lblTitle2.setText(AdapterList.get(position).getTitle());
                lblDate.setText(AdapterList.get(position).getDate());
                // Image rows load GetServices.URL followed by the item's data, so data holds a
                // path relative to that base.
                Glide.with(context)
                        .load(GetServices.URL + AdapterList.get(position).getData())
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.mipmap.ic_launcher)).into(imgMessage);


            } else if (AdapterList.get(position).getType().equals("video")) {
                lblTitle.setVisibility(View.GONE);
                lblMessage.setVisibility(View.GONE);
                imgMessage.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);
                lblTitle2.setVisibility(View.VISIBLE);
                lblTitle2.setText(AdapterList.get(position).getTitle());
                lblDate.setText(AdapterList.get(position).getDate());
                // For video rows, data is treated as a video id and used to build a thumbnail
                // address.
                String url = "http://img.youtube.com/vi/" + AdapterList.get(position).getData() + "/mqdefault.jpg";
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.mipmap.ic_launcher)).into(imgMessage);


            }


            // Text rows hide imgMessage, so in practice this listener fires only for image and
            // video rows, and the else branch covers video.
            imgMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterList.get(position).getType().equals("image")) {
                        new PhotoFullPopupWindow(context, R.layout.popup_photo_full, view, GetServices.URL + AdapterList.get(position).getData(), null);
                    } else {
                        String video = "https://www.youtube.com/watch?v=" + AdapterList.get(position).getData();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video)));
                        } catch (ActivityNotFoundException ex) {
                            // Catching ActivityNotFoundException keeps the app running when no
                            // installed app handles the video link.
                            GetServices.ShowToast(context, "No app found to play this video");
                        }
                    }
                }
            });

            // The font is applied on every bind, covering both newly inflated and recycled views.
            GetServices.SetLayoutFont(context, (ViewGroup) view);

            return view;

        }
    }


    /**
     * The adapter installed by GetNewsHistory, with a single ViewHolder0 type whose linearNative
     * slot is shown or hidden by getItemViewType.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context AdapterContext;
        List<NewsData> AdapterList;
        /**
         * Every second position gets view type 2; changing this value changes how often a native
         * ad slot can appear.
         */
        private int adDisplayFrequency = 2;

        public RecyclerViewAdapter(List<NewsData> AdapterList, Context context) {
            this.AdapterContext = context;
            this.AdapterList = AdapterList;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(AdapterContext);
            // Passing the parent with attachToRoot false lets the cell's layout params come from
            // the RecyclerView without adding it twice.
            View view = inflater.inflate(R.layout.news_activity_cell, viewGroup, false);
            return new ViewHolder0(view);

        }


        class ViewHolder0 extends RecyclerView.ViewHolder {

            public TextView lblTitle;
            public TextView lblTitle2;
            public TextView lblMessage;
            public ImageView imgMessage;
            public ImageView imgPlay;
            public TextView lblDate;
            public LinearLayout linearNative;


            public ViewHolder0(View view) {
                super(view);
                lblTitle = view.findViewById(R.id.lblTitle);
                lblTitle2 = view.findViewById(R.id.lblTitle2);
                lblMessage = view.findViewById(R.id.lblMessage);
                imgMessage = view.findViewById(R.id.imgMessage);
                imgPlay = view.findViewById(R.id.imgPlay);
                lblDate = view.findViewById(R.id.lblDate);
                linearNative = view.findViewById(R.id.linearNative);


            }
        }

        // Type 2 marks rows that may carry a native ad.
        @Override
        public int getItemViewType(int position) {
            // With a frequency of 2, positions 0, 2 and 4 give 2 and positions 1, 3 and 5 give 0.
            if (position % adDisplayFrequency == 0) {
                return 2;
            }
            return 0;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast is safe for any view type because onCreateViewHolder builds a ViewHolder0
            // for every type.
            ViewHolder0 holder0 = (ViewHolder0) viewHolder;
            // Every visible view is set in each branch because holders are recycled; an unknown
            // type keeps the previous row's state.
            if (AdapterList.get(position).getType().equals("text")) {
                holder0.lblMessage.setText(AdapterList.get(position).getData());
                holder0.lblTitle.setText(AdapterList.get(position).getTitle());
                holder0.lblDate.setText(AdapterList.get(position).getDate());
                holder0.lblTitle.setVisibility(View.VISIBLE);
                holder0.lblMessage.setVisibility(View.VISIBLE);
                holder0.imgMessage.setVisibility(View.GONE);
                holder0.imgPlay.setVisibility(View.GONE);
                holder0.lblTitle2.setVisibility(View.GONE);


            } else if (AdapterList.get(position).getType().equals("image")) {
                holder0.lblTitle.setVisibility(View.GONE);
                holder0.lblMessage.setVisibility(View.GONE);
                holder0.imgMessage.setVisibility(View.VISIBLE);
                holder0.imgPlay.setVisibility(View.GONE);
                holder0.lblTitle2.setVisibility(View.VISIBLE);
                holder0.lblTitle2.setText(AdapterList.get(position).getTitle());
                holder0.lblDate.setText(AdapterList.get(position).getDate());

                Glide.with(context)
                        .load(GetServices.URL + AdapterList.get(position).getData())
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.mipmap.ic_launcher)).into(holder0.imgMessage);


            } else if (AdapterList.get(position).getType().equals("video")) {
                holder0.lblTitle.setVisibility(View.GONE);
                holder0.lblMessage.setVisibility(View.GONE);
                holder0.imgMessage.setVisibility(View.VISIBLE);
                holder0.imgPlay.setVisibility(View.VISIBLE);
                holder0.lblTitle2.setVisibility(View.VISIBLE);
                holder0.lblTitle2.setText(AdapterList.get(position).getTitle());
                holder0.lblDate.setText(AdapterList.get(position).getDate());
                // The video id in data is placed inside the thumbnail path, the same way as in
                // ListViewAdapter.
                String url = "http://img.youtube.com/vi/" + AdapterList.get(position).getData() + "/mqdefault.jpg";
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.mipmap.ic_launcher)).into(holder0.imgMessage);



            }


            // The final position captured here is the one at bind time; the list is never changed
            // after the adapter is made, so it stays valid.
            holder0.imgMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterList.get(position).getType().equals("image")) {
                        new PhotoFullPopupWindow(context, R.layout.popup_photo_full, view, GetServices.URL + AdapterList.get(position).getData(), null);
                    } else {
                        String video = "https://www.youtube.com/watch?v=" + AdapterList.get(position).getData();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video)));
                        } catch (ActivityNotFoundException ex) {
                            GetServices.ShowToast(context, "No app found to play this video");
                        }
                    }
                }
            });

            // itemView is the inflated cell root, which the cast to ViewGroup needs to be.
            GetServices.SetLayoutFont(context, (ViewGroup) holder0.itemView);

            int viewType = viewHolder.getItemViewType();
            switch (viewType) {
                case 0:
                    holder0.linearNative.setVisibility(View.GONE);
                    break;
                case 2:
                    // Position 0 also has type 2 but never shows an ad, so with 5 items ads appear
                    // only in the rows at positions 2 and 4.
                    if (position != 0) {
                        holder0.linearNative.setVisibility(View.VISIBLE);
                        // The ad is requested on every bind of such a row, including when a
                        // recycled holder returns to the same position.
                        GetServices.showBigNativeFB(context, holder0.linearNative, SaveData.getFBNativeOne(context));
                    } else {
                        holder0.linearNative.setVisibility(View.GONE);
                    }
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // Counts only news items; the ad slots live inside rows and add none.
            return AdapterList.size();
        }
    }
}
