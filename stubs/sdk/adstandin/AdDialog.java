// Stand-in helper shared by the interstitial stand-ins: a plain dialog showing "Ad" that can be opened (a click) or closed.
package adstandin;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdDialog {

    private AdDialog() {
    }

    /** onClick runs when the ad is opened; onClose runs whenever the dialog goes away. */
    public static void show(Context context, Runnable onClick, Runnable onClose) {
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
            onClick.run();
            dialog.dismiss();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.setContentView(layout);
        dialog.show();
    }
}
