/*
 * Looks up each required view of a ReferEarn screen by id from a root view and stores it in the
 * matching field of that activity, then clears those fields again in unbind. The one-argument
 * constructor uses the activity window's decor view as the root, so it can only find the views
 * once the activity's content has been set. Unbind works once: a second call finds the target
 * already cleared and throws.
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
import spin.earnmoneyonline.freewheel.spintowincash.controller.SquareImageView;

public class ReferEarn_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private ReferEarn target;

  @UiThread
  public ReferEarn_ViewBinding(ReferEarn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferEarn_ViewBinding(ReferEarn target, View source) {
    this.target = target;

    // Each lookup fails straight away with a message naming the field if the id is missing from
    // the layout or the view has another class, so a layout change shows up here rather than as a
    // later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblReferCode = Utils.findRequiredViewAsType(source, R.id.lblReferCode, "field 'lblReferCode'", TextView.class);
    target.imgWhatsApp = Utils.findRequiredViewAsType(source, R.id.imgWhatsApp, "field 'imgWhatsApp'", SquareImageView.class);
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.imgFacebook, "field 'imgFacebook'", SquareImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.imgInstagram, "field 'imgInstagram'", SquareImageView.class);
    target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.imgTwitter, "field 'imgTwitter'", SquareImageView.class);
    target.imgSkype = Utils.findRequiredViewAsType(source, R.id.imgSkype, "field 'imgSkype'", SquareImageView.class);
    target.imgLinkedin = Utils.findRequiredViewAsType(source, R.id.imgLinkedin, "field 'imgLinkedin'", SquareImageView.class);
    target.btnShareViaOther = Utils.findRequiredViewAsType(source, R.id.btnShareViaOther, "field 'btnShareViaOther'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferEarn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws.
    this.target = null;

    // After this the activity no longer holds references to any of these views.
    target.toolbar = null;
    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblReferCode = null;
    target.imgWhatsApp = null;
    target.imgFacebook = null;
    target.imgInstagram = null;
    target.imgTwitter = null;
    target.imgSkype = null;
    target.imgLinkedin = null;
    target.btnShareViaOther = null;
  }
}
