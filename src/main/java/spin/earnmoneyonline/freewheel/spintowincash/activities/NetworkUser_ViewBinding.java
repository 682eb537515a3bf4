/*
 * Fills NetworkUser's four annotated view fields by looking up their ids under a root view, and
 * clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails with the
 * quoted field name if the view is absent or of another type.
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

public class NetworkUser_ViewBinding implements Unbinder {
  private NetworkUser target;

  @UiThread
  public NetworkUser_ViewBinding(NetworkUser target) {
    // With only the activity given, its window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkUser_ViewBinding(NetworkUser target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkUser target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.BindData = null;
  }
}
