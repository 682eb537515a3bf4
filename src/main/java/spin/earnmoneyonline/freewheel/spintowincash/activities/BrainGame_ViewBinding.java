/*
 * Connects each @BindView field of BrainGame to the view with the same id, and releases them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. unbind() nulls every bound field and the stored
 * target, so a second call fails.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spin.earnmoneyonline.freewheel.spintowincash.R;

public class BrainGame_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect repeated calls.
   */
  private BrainGame target;

  @UiThread
  public BrainGame_ViewBinding(BrainGame target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrainGame_ViewBinding(BrainGame target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent under source or
    // the view has another type. A layout missing any of these ids therefore stops binding at that
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.AdLinearNative = Utils.findRequiredViewAsType(source, R.id.AdLinearNative, "field 'AdLinearNative'", LinearLayout.class);
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.lblCoins = Utils.findRequiredViewAsType(source, R.id.lblCoins, "field 'lblCoins'", TextView.class);
    target.lblComplete = Utils.findRequiredViewAsType(source, R.id.lblComplete, "field 'lblComplete'", TextView.class);
    target.lblFirstNumber = Utils.findRequiredViewAsType(source, R.id.lblFirstNumber, "field 'lblFirstNumber'", TextView.class);
    target.lblOperator = Utils.findRequiredViewAsType(source, R.id.lblOperator, "field 'lblOperator'", TextView.class);
    target.lblSecondNumber = Utils.findRequiredViewAsType(source, R.id.lblSecondNumber, "field 'lblSecondNumber'", TextView.class);
    target.lblAns = Utils.findRequiredViewAsType(source, R.id.lblAns, "field 'lblAns'", TextView.class);
    target.lblAns1 = Utils.findRequiredViewAsType(source, R.id.lblAns1, "field 'lblAns1'", TextView.class);
    target.lblAns2 = Utils.findRequiredViewAsType(source, R.id.lblAns2, "field 'lblAns2'", TextView.class);
    target.lblAns3 = Utils.findRequiredViewAsType(source, R.id.lblAns3, "field 'lblAns3'", TextView.class);
    target.lblAns4 = Utils.findRequiredViewAsType(source, R.id.lblAns4, "field 'lblAns4'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  /**
   * Subclasses that override this must call through. target is cleared before the fields, so a
   * second call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrainGame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding its views after unbinding, so the fields must
    // not be read afterwards.
    target.toolbar = null;
    target.AdLinearNative = null;
    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblTotal = null;
    target.lblCoins = null;
    target.lblComplete = null;
    target.lblFirstNumber = null;
    target.lblOperator = null;
    target.lblSecondNumber = null;
    target.lblAns = null;
    target.lblAns1 = null;
    target.lblAns2 = null;
    target.lblAns3 = null;
    target.lblAns4 = null;
    target.btnSubmit = null;
  }
}
