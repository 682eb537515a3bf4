/*
 * Assigns DailyCheck's six view fields from the views with matching ids and sets them back to null
 * in unbind. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field name
 * when the id is missing or the view has another type.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spin.earnmoneyonline.freewheel.spintowincash.R;

public class DailyCheck_ViewBinding implements Unbinder {
    private DailyCheck target;

    @UiThread
    public DailyCheck_ViewBinding(DailyCheck target) {
        // The one-argument form searches the activity window's decor view, so it needs the layout
        // to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyCheck_ViewBinding(DailyCheck target, View source) {
        this.target = target;

        target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
        target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
        target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
        target.lblMessage = Utils.findRequiredViewAsType(source, R.id.lblMessage, "field 'lblMessage'", TextView.class);
        target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btnCollect, "field 'btnCollect'", Button.class);
        target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lblTimer, "field 'lblTimer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCheck target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divMain = null;
        target.AdLinear = null;
        target.btnBanner = null;
        target.lblMessage = null;
        target.btnCollect = null;
        target.lblTimer = null;
    }
}
