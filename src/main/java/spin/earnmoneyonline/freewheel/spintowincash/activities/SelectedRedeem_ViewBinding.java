/*
 * Finds the fifteen required views of a SelectedRedeem screen by id under a root view and assigns
 * them to that activity's fields, then nulls the same fields in unbind. The one-argument
 * constructor searches the activity window's decor view, so it can only find the views once
 * setContentView has run.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spin.earnmoneyonline.freewheel.spintowincash.R;

public class SelectedRedeem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to refuse a second call.
   */
  private SelectedRedeem target;

  @UiThread
  public SelectedRedeem_ViewBinding(SelectedRedeem target) {
    // The decor view is the top of the window's view tree, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedRedeem_ViewBinding(SelectedRedeem target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is absent or the view has another
    // class. The stored types must match the field types in SelectedRedeem: txtMobileNumber as
    // EditText, the icons as ImageView and the labels as TextView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinearNative = Utils.findRequiredViewAsType(source, R.id.AdLinearNative, "field 'AdLinearNative'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.lblSelectedCoin = Utils.findRequiredViewAsType(source, R.id.lblSelectedCoin, "field 'lblSelectedCoin'", TextView.class);
    target.imgSelectedIcon = Utils.findRequiredViewAsType(source, R.id.imgSelectedIcon, "field 'imgSelectedIcon'", ImageView.class);
    target.lblSelectedAmount = Utils.findRequiredViewAsType(source, R.id.lblSelectedAmount, "field 'lblSelectedAmount'", TextView.class);
    target.lblType = Utils.findRequiredViewAsType(source, R.id.lblType, "field 'lblType'", TextView.class);
    target.lblCoin = Utils.findRequiredViewAsType(source, R.id.lblCoin, "field 'lblCoin'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lblRupee = Utils.findRequiredViewAsType(source, R.id.lblRupee, "field 'lblRupee'", TextView.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'btnTransfer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedRedeem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind reaches the check above and
    // throws.
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no view
    // references after unbinding.
    target.toolbar = null;
    target.divMain = null;
    target.AdLinearNative = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.imgType = null;
    target.lblSelectedCoin = null;
    target.imgSelectedIcon = null;
    target.lblSelectedAmount = null;
    target.lblType = null;
    target.lblCoin = null;
    target.imgIcon = null;
    target.lblRupee = null;
    target.txtMobileNumber = null;
    target.btnTransfer = null;
  }
}
