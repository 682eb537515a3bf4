// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads succeed on the main looper; a shown ad is a plain dialog that can be opened (clicked) or closed.
package com.google.android.gms.ads;

import adstandin.AdDialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private boolean loaded;
    private AdListener listener = new AdListener() {
    };

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdDialog.show(context, () -> {
            listener.onAdClicked();
            listener.onAdLeftApplication();
        }, () -> listener.onAdClosed());
        listener.onAdOpened();
    }
}
