/*
 * Builds and shows a full-screen image popup in a single constructor call, so creating the object
 * is enough to display it. The layout is inflated as the content view and its close button
 * dismisses the popup. The image comes from the bitmap when one is given, and otherwise Glide
 * loads it from the URL.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import spin.earnmoneyonline.freewheel.spintowincash.R;

/**
 * Full-screen popup showing one image (a given bitmap, else the image at imageUrl), shown at once
 * over the anchor's window and closed by its button.
 */
public class PhotoFullPopupWindow extends PopupWindow {

    public PhotoFullPopupWindow(Context context, int layout, View anchor, String imageUrl, Bitmap bitmap) {
        super(LayoutInflater.from(context).inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = getContentView();
        ImageView imgPhoto = view.findViewById(R.id.imgPhoto);
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A non-null bitmap wins, and imageUrl is then ignored.
        if (bitmap != null) {
            imgPhoto.setImageBitmap(bitmap);
        } else {
            Glide.with(context).load(imageUrl).into(imgPhoto);
        }
        // Shown as the last step, so the image and the close handler are already in place; the
        // anchor only supplies the window to show over.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
