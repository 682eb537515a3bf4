/*
 * Connects SpinnerGame's eight annotated view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches the given view; each lookup fails if the id is missing or the view has
 * another type. unbind nulls every field and throws if it is called a second time.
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
import spin.earnmoneyonline.freewheel.spintowincash.spinner.WheelView;

public class SpinnerGame_ViewBinding implements Unbinder {
  private SpinnerGame target;

  @UiThread
  public SpinnerGame_ViewBinding(SpinnerGame target) {
    // Uses the window's decor view as the root, so every id is searched within the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpinnerGame_ViewBinding(SpinnerGame target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, and the quoted field name is used in the error
    // message when the view can't be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.lblComplete = Utils.findRequiredViewAsType(source, R.id.lblComplete, "field 'lblComplete'", TextView.class);
    target.myWheel = Utils.findRequiredViewAsType(source, R.id.myWheel, "field 'myWheel'", WheelView.class);
    target.btnSpinNow = Utils.findRequiredViewAsType(source, R.id.btnSpinNow, "field 'btnSpinNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerGame target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call fail, even though the field
    // clearing below would repeat without harm.
    this.target = null;

    target.toolbar = null;
    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblTotal = null;
    target.lblComplete = null;
    target.myWheel = null;
    target.btnSpinNow = null;
  }
}
