// Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial: loads succeed and a shown video is watched to the end (or to watchedPercent), on the main looper.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {

    /** How much of a shown video the viewer watches, in percent; below 100 the viewer closes it early. */
    public static double watchedPercent = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        handler.post(() -> {
            ad = new AppLovinAd();
            listener.adReceived(ad);
        });
    }

    // The app passes null for the reward, display and click listeners; only the ones given are told.
    public void show(Activity activity, Object rewardListener, final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        handler.post(() -> {
            if (displayListener != null) displayListener.adDisplayed(ad);
            if (playbackListener != null) {
                playbackListener.videoPlaybackBegan(ad);
                playbackListener.videoPlaybackEnded(ad, watchedPercent, watchedPercent >= 100);
            }
            if (displayListener != null) displayListener.adHidden(ad);
        });
    }
}
