/*
 * Assigns Redeem's toolbar, AdLinear, btnBanner and BindData fields from a root view and sets them
 * back to null on unbind. The one-argument constructor uses the activity window's decor view as
 * the root.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spin.earnmoneyonline.freewheel.spintowincash.R;

public class Redeem_ViewBinding implements Unbinder {
  private Redeem target;

  @UiThread
  public Redeem_ViewBinding(Redeem target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Redeem_ViewBinding(Redeem target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Redeem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.BindData = null;
  }
}
