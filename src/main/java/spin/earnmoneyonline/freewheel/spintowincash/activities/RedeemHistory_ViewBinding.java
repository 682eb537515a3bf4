/*
 * Assigns RedeemHistory's four view fields from a root view and clears them again on unbind.
 * ButterKnife.bind(activity) reaches the two-argument constructor through the one-argument one,
 * using the window's decor view as the root.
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

public class RedeemHistory_ViewBinding implements Unbinder {
  private RedeemHistory target;

  @UiThread
  public RedeemHistory_ViewBinding(RedeemHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemHistory_ViewBinding(RedeemHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.toolbar = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.BindData = null;
  }
}
