/*
 * ProfileUpdate_ViewBinding connects ProfileUpdate's annotated fields to views. The constructor
 * finds each required view by id under a root view and assigns it to the activity, and unbind
 * clears every field again.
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

public class ProfileUpdate_ViewBinding implements Unbinder {
  private ProfileUpdate target;

  @UiThread
  public ProfileUpdate_ViewBinding(ProfileUpdate target) {
    // The one-argument form uses the window's decor view as the root, so the whole content layout
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileUpdate_ViewBinding(ProfileUpdate target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", EditText.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.imgAccount, "field 'imgAccount'", ImageView.class);
    target.lblAccountName = Utils.findRequiredViewAsType(source, R.id.lblAccountName, "field 'lblAccountName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileUpdate target = this.target;
    // A second unbind call throws. target is nulled first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbind.
    target.toolbar = null;
    target.txtCountry = null;
    target.txtMobileNumber = null;
    target.btnSave = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.imgAccount = null;
    target.lblAccountName = null;
    target.txtEmail = null;
  }
}
