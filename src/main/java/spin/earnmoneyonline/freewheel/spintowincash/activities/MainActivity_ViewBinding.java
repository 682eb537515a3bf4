/*
 * Connects MainActivity's view fields to the views in its layout and sends clicks on its menu rows
 * to a single handler. The constructor looks up each id in the source view, casts it, and stores
 * it in the matching activity field. For each of the eighteen clickable rows it also keeps its own
 * reference and installs a debounced listener that passes the clicked view to
 * target.onViewClicked. unbind reverses this by nulling every activity field and then clearing
 * each stored row's listener; it must follow the constructor and runs only once, since a second
 * call throws.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import spin.earnmoneyonline.freewheel.spintowincash.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * These row references are kept apart from the activity fields so unbind can still reach each
   * row and remove its click listener after the activity fields have been nulled.
   */
  private View divProfileView;
  private View divDailyCheckInView;
  private View divSpinWheelView;
  private View divTodaysOfferView;
  private View divExtraTaskView;
  private View divVerifyYourTeamView;
  private View divFlipCoinView;
  private View divMathsBrainGrameView;
  private View divReferAndEarnView;
  private View divRedeemView;
  private View divRedeemHistoryView;
  private View divNetworkView;
  private View divAlertView;
  private View divLogoutView;
  private View divRateUsView;
  private View divHelpSupportView;
  private View divAccountView;
  private View divShareView;

  /**
   * Must be called on the main thread, because it touches views and installs listeners on them.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content;
    // the activity must already have set its content view, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored before any lookup so unbind has a target even though the lookups below may not all
    // succeed.
    this.target = target;

    // Scratch variable reused for each clickable row: it holds the raw view so that one instance
    // can be cast into the activity field, remembered in this binding and given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException with the quoted description when the
    // id is absent from source or the view is not an ImageView, so a layout mismatch shows up at
    // bind time and not as a later null.
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.imgAccount, "field 'imgAccount'", ImageView.class);
    target.lblAccountName = Utils.findRequiredViewAsType(source, R.id.lblAccountName, "field 'lblAccountName'", TextView.class);
    target.lblEmailMobile = Utils.findRequiredViewAsType(source, R.id.lblEmailMobile, "field 'lblEmailMobile'", TextView.class);
    // The description names both the field and the handler, so a missing-view error tells the
    // reader which field and which handler needed that view.
    view = Utils.findRequiredView(source, R.id.divProfile, "field 'divProfile' and method 'onViewClicked'");
    target.divProfile = Utils.castView(view, R.id.divProfile, "field 'divProfile'", LinearLayout.class);
    divProfileView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread
    // re-enables it, so a quick double tap reaches onViewClicked only once. The handler receives
    // the clicked view p0, which is how it tells the eighteen rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining row repeats the same find, cast, remember and listen steps. The rows do not
    // depend on one another, but if any lookup throws, the constructor stops part way: fields and
    // listeners set earlier stay in place and later ones are never set.
    view = Utils.findRequiredView(source, R.id.divDailyCheckIn, "field 'divDailyCheckIn' and method 'onViewClicked'");
    target.divDailyCheckIn = Utils.castView(view, R.id.divDailyCheckIn, "field 'divDailyCheckIn'", LinearLayout.class);
    divDailyCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divSpinWheel, "field 'divSpinWheel' and method 'onViewClicked'");
    target.divSpinWheel = Utils.castView(view, R.id.divSpinWheel, "field 'divSpinWheel'", LinearLayout.class);
    divSpinWheelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divTodaysOffer, "field 'divTodaysOffer' and method 'onViewClicked'");
    target.divTodaysOffer = Utils.castView(view, R.id.divTodaysOffer, "field 'divTodaysOffer'", LinearLayout.class);
    divTodaysOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divExtraTask, "field 'divExtraTask' and method 'onViewClicked'");
    target.divExtraTask = Utils.castView(view, R.id.divExtraTask, "field 'divExtraTask'", LinearLayout.class);
    divExtraTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divVerifyYourTeam, "field 'divVerifyYourTeam' and method 'onViewClicked'");
    target.divVerifyYourTeam = Utils.castView(view, R.id.divVerifyYourTeam, "field 'divVerifyYourTeam'", LinearLayout.class);
    divVerifyYourTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divFlipCoin, "field 'divFlipCoin' and method 'onViewClicked'");
    target.divFlipCoin = Utils.castView(view, R.id.divFlipCoin, "field 'divFlipCoin'", LinearLayout.class);
    divFlipCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divMathsBrainGrame, "field 'divMathsBrainGrame' and method 'onViewClicked'");
    target.divMathsBrainGrame = Utils.castView(view, R.id.divMathsBrainGrame, "field 'divMathsBrainGrame'", LinearLayout.class);
    divMathsBrainGrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divReferAndEarn, "field 'divReferAndEarn' and method 'onViewClicked'");
    target.divReferAndEarn = Utils.castView(view, R.id.divReferAndEarn, "field 'divReferAndEarn'", LinearLayout.class);
    divReferAndEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divRedeem, "field 'divRedeem' and method 'onViewClicked'");
    target.divRedeem = Utils.castView(view, R.id.divRedeem, "field 'divRedeem'", LinearLayout.class);
    divRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divRedeemHistory, "field 'divRedeemHistory' and method 'onViewClicked'");
    target.divRedeemHistory = Utils.castView(view, R.id.divRedeemHistory, "field 'divRedeemHistory'", LinearLayout.class);
    divRedeemHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divNetwork, "field 'divNetwork' and method 'onViewClicked'");
    target.divNetwork = Utils.castView(view, R.id.divNetwork, "field 'divNetwork'", LinearLayout.class);
    divNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divAlert, "field 'divAlert' and method 'onViewClicked'");
    target.divAlert = Utils.castView(view, R.id.divAlert, "field 'divAlert'", LinearLayout.class);
    divAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divLogout, "field 'divLogout' and method 'onViewClicked'");
    target.divLogout = Utils.castView(view, R.id.divLogout, "field 'divLogout'", LinearLayout.class);
    divLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divRateUs, "field 'divRateUs' and method 'onViewClicked'");
    target.divRateUs = Utils.castView(view, R.id.divRateUs, "field 'divRateUs'", LinearLayout.class);
    divRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divHelpSupport, "field 'divHelpSupport' and method 'onViewClicked'");
    target.divHelpSupport = Utils.castView(view, R.id.divHelpSupport, "field 'divHelpSupport'", LinearLayout.class);
    divHelpSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divAccount, "field 'divAccount' and method 'onViewClicked'");
    target.divAccount = Utils.castView(view, R.id.divAccount, "field 'divAccount'", LinearLayout.class);
    divAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divShare, "field 'divShare' and method 'onViewClicked'");
    target.divShare = Utils.castView(view, R.id.divShare, "field 'divShare'", LinearLayout.class);
    divShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The native ad container is found and typed but gets no listener, so unbind only nulls its
    // field and has no listener to remove.
    target.divNativeAd = Utils.findRequiredViewAsType(source, R.id.divNativeAd, "field 'divNativeAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being cleared, so the statements below can still reach
    // the activity while this binding already counts as unbound.
    MainActivity target = this.target;
    // A second call finds target null and throws here, before touching references that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views means any later use of these fields inside
    // the activity gets null instead of a view from a torn-down layout.
    target.imgAccount = null;
    target.lblAccountName = null;
    target.lblEmailMobile = null;
    target.divProfile = null;
    target.divDailyCheckIn = null;
    target.divSpinWheel = null;
    target.divTodaysOffer = null;
    target.divExtraTask = null;
    target.divVerifyYourTeam = null;
    target.divFlipCoin = null;
    target.divMathsBrainGrame = null;
    target.divReferAndEarn = null;
    target.divRedeem = null;
    target.divRedeemHistory = null;
    target.divNetwork = null;
    target.divAlert = null;
    target.divLogout = null;
    target.divRateUs = null;
    target.divHelpSupport = null;
    target.divAccount = null;
    target.divShare = null;
    target.divNativeAd = null;

    // Removing each listener drops the anonymous class, which captures the activity through
    // target, so the row view no longer keeps the activity reachable. These references are
    // non-null here only because a completed constructor set all eighteen of them.
    divProfileView.setOnClickListener(null);
    divProfileView = null;
    divDailyCheckInView.setOnClickListener(null);
    divDailyCheckInView = null;
    divSpinWheelView.setOnClickListener(null);
    divSpinWheelView = null;
    divTodaysOfferView.setOnClickListener(null);
    divTodaysOfferView = null;
    divExtraTaskView.setOnClickListener(null);
    divExtraTaskView = null;
    divVerifyYourTeamView.setOnClickListener(null);
    divVerifyYourTeamView = null;
    divFlipCoinView.setOnClickListener(null);
    divFlipCoinView = null;
    divMathsBrainGrameView.setOnClickListener(null);
    divMathsBrainGrameView = null;
    divReferAndEarnView.setOnClickListener(null);
    divReferAndEarnView = null;
    divRedeemView.setOnClickListener(null);
    divRedeemView = null;
    divRedeemHistoryView.setOnClickListener(null);
    divRedeemHistoryView = null;
    divNetworkView.setOnClickListener(null);
    divNetworkView = null;
    divAlertView.setOnClickListener(null);
    divAlertView = null;
    divLogoutView.setOnClickListener(null);
    divLogoutView = null;
    divRateUsView.setOnClickListener(null);
    divRateUsView = null;
    divHelpSupportView.setOnClickListener(null);
    divHelpSupportView = null;
    divAccountView.setOnClickListener(null);
    divAccountView = null;
    divShareView.setOnClickListener(null);
    divShareView = null;
  }
}
