/*
 * Assigns EarningHistory's list view, ad container and banner button from the views with matching
 * ids, and fails with the quoted field name if one is missing or of another type. unbind nulls the
 * three fields again. The one-argument constructor searches the window's decor view. Because
 * target is cleared first, a second unbind throws IllegalStateException.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spin.earnmoneyonline.freewheel.spintowincash.R;

public class EarningHistory_ViewBinding implements Unbinder {
  private EarningHistory target;

  @UiThread
  public EarningHistory_ViewBinding(EarningHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningHistory_ViewBinding(EarningHistory target, View source) {
    this.target = target;

    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", ListView.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BindData = null;
    target.AdLinear = null;
    target.btnBanner = null;
  }
}
