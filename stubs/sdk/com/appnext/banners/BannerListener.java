// Stand-in for the AppNext SDK's BannerListener.
package com.appnext.banners;

public abstract class BannerListener {

    public void onAdLoaded(String placementId) {
    }

    public void onError(String error) {
    }
}
