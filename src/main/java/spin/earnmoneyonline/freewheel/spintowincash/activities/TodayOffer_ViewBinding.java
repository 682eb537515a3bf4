/*
 * Binds and clears TodayOffer's view fields. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor looks up each id under that root, checks
 * its type and assigns it to the matching field. unbind sets every one of those fields back to
 * null.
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

public class TodayOffer_ViewBinding implements Unbinder {
  private TodayOffer target;

  @UiThread
  public TodayOffer_ViewBinding(TodayOffer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayOffer_ViewBinding(TodayOffer target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.divClickDownload = Utils.findRequiredViewAsType(source, R.id.divClickDownload, "field 'divClickDownload'", TextView.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btnClick, "field 'btnClick'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayOffer target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.divMain = null;
    target.divClickDownload = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.btnClick = null;
  }
}
