// Stand-in for the AppNext SDK's Interstitial: loads succeed on the main looper; a shown ad is a plain dialog that can be opened (clicked) or closed.
package com.appnext.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        Button open = new Button(context);
        open.setText("Open ad");
        Button close = new Button(context);
        close.setText("Close");
        layout.addView(text);
        layout.addView(open);
        layout.addView(close);
        open.setOnClickListener(v -> {
            if (onAdClicked != null) onAdClicked.adClicked();
            dialog.dismiss();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
        dialog.setContentView(layout);
        dialog.show();
    }
}
