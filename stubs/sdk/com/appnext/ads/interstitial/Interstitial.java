// Stand-in for the AppNext SDK's Interstitial: loads succeed on the main looper; a shown ad is a plain dialog that can be opened (clicked) or closed.
package com.appnext.ads.interstitial;

import adstandin.AdDialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {

    private final Context context;
    private final String placementId;
    private boolean loaded;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        AdDialog.show(context, () -> {
            if (onAdClicked != null) onAdClicked.adClicked();
        }, () -> {
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
    }
}
