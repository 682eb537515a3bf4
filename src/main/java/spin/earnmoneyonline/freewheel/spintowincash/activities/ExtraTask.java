/*
 * Shows a two-column grid of extra tasks fetched from the server. When a task is tapped, it plays
 * a rewarded video from the ad network named in that task's data, then posts the task id back so
 * the server can credit the user. onCreate sets up the banner and the grid layout, then
 * GetExtraTask requests the list; the response builds the RecyclerViewAdapter that the span lookup
 * reads. The tapped row is kept in the static SelectedTask, which ShowVideo, each network method
 * and CreditExtraTask read. Every request body is the JSON parameters encrypted by MyEncrypt and
 * wrapped as the value of a "data" key.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.model.ExtraEarnData;
import spin.earnmoneyonline.freewheel.spintowincash.model.ExtraEarnResponse;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetData;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.MyEncrypt;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class ExtraTask extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Context context;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    /**
     * Holds the parsed server reply; its data list is also stored in AllExtraData and handed to
     * the adapter.
     */
    ExtraEarnResponse Response;
    List<ExtraEarnData> AllExtraData;
    @BindView(R.id.BindData)
    RecyclerView BindData;
    RecyclerViewAdapter adapter;
    public GridLayoutManager mLayoutManager;
    /**
     * Static, so the choice outlives any one instance of this activity; onCreate resets it to null
     * and each tap sets it before ShowVideo reads it.
     */
    public static ExtraEarnData SelectedTask;
    /**
     * Kept in a field so the Google listener can call show() on the same instance once it reports
     * a load.
     */
    RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra_task);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        // Clears a task chosen during an earlier visit, since the static field survives the
        // previous activity.
        SelectedTask = null;
        // The banner unit id comes from SaveData; AdLinear and btnBanner are passed so GetServices
        // can place the banner.
        GetServices.BannerAD(context, AdLinear, SaveData.getBannerTwo(context), btnBanner);
        // The layout manager is installed before the request starts, so the grid is ready when the
        // adapter arrives in the response.
        FirstLoad();
        GetExtraTask();
    }

    /**
     * Configures the grid with two columns and a span lookup that sizes each cell by the adapter's
     * view type.
     */
    public void FirstLoad() {
        BindData.setHasFixedSize(true);
        BindData.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new GridLayoutManager(context, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 task cells take one column and type 2 cells take both. For example,
                // positions 0 and 3 each fill a full row, while positions 1 and 2 sit side by
                // side.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        BindData.setLayoutManager(mLayoutManager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Fetches the task list for this user. When GetNetworkStatusWithDialog returns false, no
     * request is made.
     */
    public void GetExtraTask() {
        if (!GetServices.GetNetworkStatusWithDialog(context)) {

        } else {
            StringEntity se = null;
            JSONObject jsonParams = new JSONObject();
            try {
                // The payload is {"user_unique_id": id}. It is encrypted as one string and then
                // wrapped as {"data": encrypted}.
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                String Data = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject object = new JSONObject();
                object.put("data", Data);
                se = new StringEntity(object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted as application/json to the GetExtraTask endpoint, using the client
            // GetData.GetClient returns for a false flag.
            GetData.GetClient(context, false).post(context, GetServices.GetExtraTask, se, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // A false "flag" means the server refused. Its "message" is shown and
                            // the grid keeps whatever it showed before.
                            if (!response.getBoolean("flag")) {
                                GetServices.ShowToast(context, response.getString("message"));
                                return;
                            }
                            // Gson parses the whole response into ExtraEarnResponse. Its data list
                            // becomes both AllExtraData and the adapter's list, so a position
                            // means the same task in each.
                            Response = new Gson().fromJson(response.toString(), ExtraEarnResponse.class);
                            AllExtraData = Response.getData();
                            adapter = new RecyclerViewAdapter(AllExtraData, context);
                            BindData.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // A progress dialog covers the request; onFinish hides it after either success
                    // or failure.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Both failure overloads show the same toast; loopj picks one depending on
                    // whether the error body parsed as JSON.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    /**
     * Dispatches on SelectedTask's ad type, compared ignoring case, so "Google" and "google" both
     * reach GoogleVideo. Any other value shows a message instead of a video.
     */
    public void ShowVideo() {
        if (SelectedTask.getAdType().equalsIgnoreCase("facebook")) {
            FacebookVideo();
        } else if (SelectedTask.getAdType().equalsIgnoreCase("google")) {
            GoogleVideo();
        } else if (SelectedTask.getAdType().equalsIgnoreCase("applovin")) {
            AppLovinVideo();
        } else if (SelectedTask.getAdType().equalsIgnoreCase("appnext")) {
            AppNextVideo();
        } else {
            GetServices.ShowMessage(context, "Video not found for you. Please try after some time");
        }
    }

    /**
     * Reports the finished task to the server. Each network's reward callback calls it. Unlike
     * GetExtraTask, it shows no progress dialog.
     */
    public void CreditExtraTask() {
        if (!GetServices.GetNetworkStatusWithDialog(context)) {

        } else {
            StringEntity se = null;
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                // Uses the same encrypted envelope as GetExtraTask, with the selected task's id
                // added.
                jsonParams.put("task_id", SelectedTask.getTaskId());
                String Data = MyEncrypt.EncryptData(jsonParams.toString());
                JSONObject object = new JSONObject();
                object.put("data", Data);
                se = new StringEntity(object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetData.GetClient(context, false).post(context, GetServices.ExtraTaskComplete, se, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // Both branches show the server's message; the flag only decides
                            // whether the method returns early.
                            if (!response.getBoolean("flag")) {
                                GetServices.ShowToast(context, response.getString("message"));
                                return;
                            }
                            GetServices.ShowToast(context, response.getString("message"));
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
    }

    /**
     * Facebook rewarded video: a cancelable progress dialog shows while an ad loads for the task's
     * video id. The ad shows as soon as it loads, and the credit request is sent when playback
     * completes.
     */
    public void FacebookVideo() {
        GetServices.showProgressDialogCancelable(context);
        final com.facebook.ads.RewardedVideoAd rewardedVideoAd = new com.facebook.ads.RewardedVideoAd(context, SelectedTask.getVideoId());
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                GetServices.hideProgressDialog();
                // On a load error the dialog is hidden and the ad destroyed, with no message to
                // the user.
                rewardedVideoAd.destroy();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                GetServices.hideProgressDialog();
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                // Crediting is tied to completion, not to closing; closing only destroys the ad.
                CreditExtraTask();
            }

            @Override
            public void onRewardedVideoClosed() {
                rewardedVideoAd.destroy();
            }
        });
        // Loading starts after the listener is attached, so the load callbacks reach it.
        rewardedVideoAd.loadAd();
    }

    /**
     * Google rewarded video: the task's video id is used both to initialise MobileAds and as the
     * ad unit id for loadAd.
     */
    public void GoogleVideo() {
        GetServices.showProgressDialogCancelable(context);
        MobileAds.initialize(this, SelectedTask.getVideoId());
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // Each request lists GetServices.TestID as a test device.
        mRewardedVideoAd.loadAd(SelectedTask.getVideoId(),
                new AdRequest.Builder().addTestDevice(GetServices.TestID).build());
        mRewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                GetServices.hideProgressDialog();
                // The ad is shown from the load callback and the progress dialog is hidden first.
                mRewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The credit is sent from onRewarded, the callback that reports the earned reward,
                // not from closing or completion.
                CreditExtraTask();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                GetServices.hideProgressDialog();
                // A failed load hides the dialog and shows a toast; the user can tap the task
                // again to retry.
                GetServices.ShowToast(context, "Oops!! Please try after sum time.");
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * AppLovin rewarded video: the SDK is initialised before the dialog appears. The ad is created
     * without using the task's video id.
     */
    public void AppLovinVideo() {
        AppLovinSdk.initializeSdk((Activity) context);
        GetServices.showProgressDialogCancelable(context);
        final AppLovinIncentivizedInterstitial myIncent = AppLovinIncentivizedInterstitial.create((Activity) context);
        final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {

            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                // Only a fully watched video triggers the credit; percentViewed is not checked.
                if (fullyWatched) {
                    CreditExtraTask();
                }
            }
        };

        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                GetServices.hideProgressDialog();
                // show receives only the playback listener; the other listener arguments are null.
                myIncent.show((Activity) context, null, appLovinAdVideoPlaybackListener, null, null);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                GetServices.hideProgressDialog();
                GetServices.ShowToast(context, "Oops!! Please try after sum time.");
            }
        });
    }

    /**
     * Appnext rewarded video: the SDK is initialised, a RewardedVideo is built for the task's
     * video id and every callback is registered. loadAd is called last.
     */
    public void AppNextVideo() {
        Appnext.init(context);
        GetServices.showProgressDialogCancelable(context);
        final RewardedVideo rewarded_ad = new RewardedVideo(context, SelectedTask.getVideoId());
        rewarded_ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID) {
                GetServices.hideProgressDialog();
                rewarded_ad.showAd();
            }
        });
        rewarded_ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });
        rewarded_ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });
        rewarded_ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });
        rewarded_ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                GetServices.hideProgressDialog();
                GetServices.ShowToast(context, "Oops!! Please try after sum time.");
            }
        });
        rewarded_ad.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                // The credit is sent when the video ends; the open, click and close callbacks do
                // nothing.
                CreditExtraTask();
            }
        });
        rewarded_ad.loadAd();

    }

    /**
     * Adapter over the fetched task list. Every position is also one task, so ad-style rows still
     * show a task and can be tapped.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ExtraEarnData> AdapterList;
        Context AdapterContext;
        /**
         * Any position divisible by this value (0, 3, 6, ...) becomes an ad-style row.
         */
        private int adDisplayFrequency = 3;

        public RecyclerViewAdapter(List<ExtraEarnData> list, Context context) {
            AdapterContext = context;
            AdapterList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only 0 or 2, so these two cases cover every holder the list
            // asks for.
            RecyclerView.ViewHolder holder = null;
            View v;
            switch (viewType) {
                case 0:
                    v = LayoutInflater.from(AdapterContext).inflate(R.layout.extra_task_cell, parent, false);
                    holder = new ViewHolder0(v);
                    break;
                case 2:
                    v = LayoutInflater.from(AdapterContext).inflate(R.layout.ad_cell, parent, false);
                    holder = new ViewHolder2(v);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 7 tasks, positions 0, 3 and 6 are type 2 and positions 1, 2, 4 and
            // 5 are type 0.
            switch (position % adDisplayFrequency) {
                case 0:
                    return 2;
                default:
                    return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    ViewHolder0 viewHolder0 = (ViewHolder0) holder;
                    viewHolder0.lblTabName.setText(AdapterList.get(position).getTabName());
                    // Prefixing an empty string turns the count into text before setText.
                    viewHolder0.lblCoins.setText("" + AdapterList.get(position).getCount());
                    // A new random card color is picked on every bind, so a row's color can change
                    // as it scrolls back into view.
                    viewHolder0.divCell.setCardBackgroundColor(GetServices.GetRandomColor());
                    // Clears any filter a recycled view still carries before the icon is set.
                    viewHolder0.imgType.clearColorFilter();
                    // Any credit type other than "coin" (compared ignoring case) gets the spin
                    // icon.
                    if (AdapterList.get(position).getCreditType().equalsIgnoreCase("coin")) {
                        viewHolder0.imgType.setImageResource(R.drawable.ic_coin);
                    } else {
                        viewHolder0.imgType.setImageResource(R.drawable.ic_spin);
                    }
                    // Fonts are applied on each bind across the whole cell view tree.
                    GetServices.SetLayoutFont(context, (ViewGroup) viewHolder0.itemView);
                    viewHolder0.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores this row's task in the static field before ShowVideo reads
                            // it.
                            SelectedTask = AllExtraData.get(position);
                            ShowVideo();
                        }
                    });
                    break;
                case 2:
                    ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                    viewHolder2.lblTabName.setText(AdapterList.get(position).getTabName());
                    viewHolder2.lblCoins.setText("" + AdapterList.get(position).getCount());
                    viewHolder2.divCell.setCardBackgroundColor(GetServices.GetRandomColor());
                    viewHolder2.imgType.clearColorFilter();
                    if (AdapterList.get(position).getCreditType().equalsIgnoreCase("coin")) {
                        viewHolder2.imgType.setImageResource(R.drawable.ic_coin);
                    } else {
                        viewHolder2.imgType.setImageResource(R.drawable.ic_spin);
                    }
                    GetServices.SetLayoutFont(context, (ViewGroup) viewHolder2.itemView);
                    viewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SelectedTask = AllExtraData.get(position);
                            ShowVideo();
                        }
                    });
                    // Position 0 is ad-style but hides its native block, so the first native ad
                    // appears at position 3.
                    if (position != 0) {
                        viewHolder2.linearNative.setVisibility(View.VISIBLE);
                        // A native ad is loaded into linearNative on each bind, using the
                        // placement id stored by SaveData.
                        GetServices.showBigNativeFB(context, viewHolder2.linearNative, SaveData.getFBNativeOne(context));
                    } else {
                        viewHolder2.linearNative.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One row per task; ad-style rows add no extra positions.
            return AdapterList.size();
        }

        /**
         * Holder for plain task cells, whose views are looked up by id in extra_task_cell.
         */
        class ViewHolder0 extends RecyclerView.ViewHolder {
            public TextView lblTabName, lblCoins;
            public ImageView imgType;
            public CardView divCell;

            public ViewHolder0(View v) {
                super(v);
                lblTabName = v.findViewById(R.id.lblTitle);
                lblCoins = v.findViewById(R.id.lblCoinSpin);
                imgType = v.findViewById(R.id.imgTask);
                divCell = v.findViewById(R.id.divCell);
            }

        }

        /**
         * Holder for ad_cell rows: the same task views plus the linearNative container for the
         * native ad.
         */
        class ViewHolder2 extends RecyclerView.ViewHolder {
            public TextView lblTabName, lblCoins;
            public ImageView imgType;
            public CardView divCell;
            public LinearLayout linearNative;

            public ViewHolder2(View v) {
                super(v);
                linearNative = v.findViewById(R.id.linearNative);
                lblTabName = v.findViewById(R.id.lblTitle);
                lblCoins = v.findViewById(R.id.lblCoinSpin);
                imgType = v.findViewById(R.id.imgTask);
                divCell = v.findViewById(R.id.divCell);
            }
        }

    }

}
