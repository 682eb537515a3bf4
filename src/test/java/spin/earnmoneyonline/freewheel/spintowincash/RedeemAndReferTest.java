/*
 * Covers redeeming, referral verification, the team tree, the earning ledger, profile editing and
 * sharing, all against the backend replacement. Several tests build referral chains by switching
 * accounts. newUser creates one, logout clears stored data except the FCM token, home signs a
 * known login back in, and verify enters a parent's code, which credits both sides. The static
 * helpers shown, row, cell, icon and error read dialog texts, list rows, drawable resource ids and
 * field errors. row and cell are also used by NewsAndHelpTest.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import spin.earnmoneyonline.freewheel.spintowincash.activities.EarningHistory;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MyTeam;
import spin.earnmoneyonline.freewheel.spintowincash.activities.NetworkUser;
import spin.earnmoneyonline.freewheel.spintowincash.activities.ProfileUpdate;
import spin.earnmoneyonline.freewheel.spintowincash.activities.Redeem;
import spin.earnmoneyonline.freewheel.spintowincash.activities.RedeemHistory;
import spin.earnmoneyonline.freewheel.spintowincash.activities.ReferEarn;
import spin.earnmoneyonline.freewheel.spintowincash.activities.SelectedRedeem;
import spin.earnmoneyonline.freewheel.spintowincash.activities.UserProfile;
import spin.earnmoneyonline.freewheel.spintowincash.activities.VerifyEarn;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class RedeemAndReferTest extends AppTest {

    /** A text in the latest dialog, or null. */
    static String shown(int id) {
        // Returns null when no dialog exists or the dialog has no view with this id, so waits
        // built on it never throw.
        Dialog d = latestDialog();
        TextView view = d == null ? null : d.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The row at this position of the screen's list, once the server's answer is bound. */
    static View row(Activity screen, int position) {
        // Scrolling sits inside the wait condition because the adapter may only be set after the
        // server answers. The wait retries until the row's holder is bound.
        RecyclerView list = screen.findViewById(R.id.BindData);
        idleUntil(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String cell(Activity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    static int icon(View image) {
        // Gives the resource id the drawable was created from, so tests compare it with R
        // constants.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String error(Activity screen, int id) {
        // The text set by setError on the field, or null when validation passed.
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Enters a parent referral code on VerifyEarn and waits for the credit. */
    static void verify(String code) {
        // Waits for Congratulations!, so the code must be valid and not yet used by the signed-in
        // account.
        VerifyEarn screen = open(VerifyEarn.class);
        ((EditText) screen.findViewById(R.id.txtEnterCode)).setText(code);
        click(screen.findViewById(R.id.btnVerify));
        idleUntil(() -> "Congratulations!".equals(shown(R.id.lblTitle)));
    }

    /** What Logout clears before another account signs in. */
    void logout() {
        SaveData.ClearDataNotToken(app);
    }

    /** Signs in with a known login id; a new user gives a mobile number first. */
    MainActivity home(String id, boolean isNew) {
        // A known login goes straight home. A new one lands on UserProfile and must save a mobile
        // number first.
        if (!isNew) {
            return signIn(id, MainActivity.class);
        }
        UserProfile profile = signIn(id, UserProfile.class);
        ((TextView) profile.findViewById(R.id.txtMobileNumber)).setText("9123456780");
        click(profile.findViewById(R.id.btnSave));
        return next(MainActivity.class);
    }

    @Test
    public void redeemSendsAUserWithoutMobileToTheProfileThenListsThePlansOfTheCountry() {
        // The nanoTime suffix makes the login unique, so this account starts without a mobile
        // number.
        signIn("no-mobile-" + System.nanoTime(), UserProfile.class);
        Redeem redeem = open(Redeem.class);
        // Redeem notices the missing profile and explains it in a dialog.
        idleUntil(() -> "Complete your profile".equals(shown(R.id.lblCongo)));
        assertEquals("Please first complete your profile", shown(R.id.lblMessage));
        click(latestDialog().findViewById(R.id.btnOk));
        // After OK, Redeem asks for fine location and stays open.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(redeem).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(redeem.isFinishing());
        // Denied once: location is asked for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        redeem.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(redeem).getLastRequestedPermission().requestedPermissions[0]);

        // After the grant, Redeem sends the user to UserProfile and finishes itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        redeem.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        UserProfile profile = next(UserProfile.class);
        assertTrue(redeem.isFinishing());
        ((TextView) profile.findViewById(R.id.txtMobileNumber)).setText("9123456780");
        click(profile.findViewById(R.id.btnSave));
        click(next(MainActivity.class).findViewById(R.id.divRedeem));

        // No country stored: the "Others" plans, in dollars.
        Redeem plans = next(Redeem.class);
        // With no country stored the list has two plans, shown with the dollar icon.
        assertEquals("1 ", cell(plans, 0, R.id.lblAmount));
        assertEquals("500 Coin", cell(plans, 1, R.id.lblTotalCoin));
        assertEquals(R.mipmap.ic_doller, icon(row(plans, 1).findViewById(R.id.imgCoinType)));
        assertEquals(2, ((RecyclerView) plans.findViewById(R.id.BindData)).getAdapter().getItemCount());
    }

    @Test
    public void redeemRequestSpendsTheCoinsAndShowsAsPendingInTheHistory() {
        // The first user is the parent. The redeemer signs up, verifies the parent's code for 50
        // coins, then a third user verifies the redeemer's code for 50 more, giving 100.
        newUser();
        String parentCode = SaveData.getReferralCode(app);
        logout();
        String login = "redeemer-" + System.nanoTime();
        home(login, true);
        String id = SaveData.getUniqueID(app), code = SaveData.getReferralCode(app);
        verify(parentCode);
        logout();
        newUser();
        verify(code);
        logout();
        MainActivity main = home(login, false);
        assertEquals(100, server.coins(id));

        click(main.findViewById(R.id.divRedeem));
        // Row 0 of these plans is the PayPal plan, and redeeming it spends the full 100.
        click(row(next(Redeem.class), 0));
        SelectedRedeem selected = next(SelectedRedeem.class);
        assertEquals("Paypal", text(selected, R.id.lblType));
        ((EditText) selected.findViewById(R.id.txtMobileNumber)).setText("paid@mail.test");
        click(selected.findViewById(R.id.btnTransfer));
        idleUntil(() -> "Congratulation".equals(shown(R.id.lblTitle)));
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.btnRateUs).getVisibility());
        // The balance drops from 100 to 0 as soon as the request is accepted.
        assertEquals(0, server.coins(id));

        click(main.findViewById(R.id.divRedeemHistory));
        RedeemHistory history = next(RedeemHistory.class);
        // The new request appears first in the history with a pending status and icon.
        assertEquals("Pending", cell(history, 0, R.id.lblStatus));
        assertEquals("PayPal on : paid@mail.test", cell(history, 0, R.id.lblMobileNumber));
        assertEquals("Coin : 100", cell(history, 0, R.id.lblTotalCoin));
        assertEquals(R.drawable.pending, icon(row(history, 0).findViewById(R.id.imgStatus)));
    }

    @Test
    public void redeemChecksTheEmailAndShowsTheRefusalForTooFewCoins() {
        // A new user has 0 coins, so a valid email still ends with the server's refusal.
        click(newUser().findViewById(R.id.divRedeem));
        click(row(next(Redeem.class), 0));
        SelectedRedeem selected = next(SelectedRedeem.class);
        EditText email = selected.findViewById(R.id.txtMobileNumber);
        // The PayPal plan asks for an email, so the field takes email input.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        click(selected.findViewById(R.id.btnTransfer));
        assertEquals("Please enter your email address", error(selected, R.id.txtMobileNumber));
        // "user@mail" has no dot in its domain and fails the local check before anything is sent.
        email.setText("user@mail");
        click(selected.findViewById(R.id.btnTransfer));
        assertEquals("Please check your email address", error(selected, R.id.txtMobileNumber));
        email.setText("user@mail.test");
        click(selected.findViewById(R.id.btnTransfer));
        idleUntil(() -> "Oops!!".equals(shown(R.id.lblTitle)));
        assertEquals("You do not have enough coins for this plan", shown(R.id.lblMessage));
    }

    @Test
    public void profileUpdateStoresTheCountryPickedAndRedeemThenAsksForAnIndianMobile() {
        MainActivity main = newUser();
        // A stored country that the picker list lacks counts as none chosen. It is cleared
        // afterwards.
        SaveData.setCountry(app, "Atlantis"); // a stored name that the list lacks
        ProfileUpdate unlisted = open(ProfileUpdate.class);
        click(unlisted.findViewById(R.id.btnSave));
        assertEquals("Please select your country", error(unlisted, R.id.txtCountry));
        SaveData.setCountry(app, "");

        click(main.findViewById(R.id.divProfile));
        ProfileUpdate profile = next(ProfileUpdate.class);
        EditText country = profile.findViewById(R.id.txtCountry), mobile = profile.findViewById(R.id.txtMobileNumber);
        click(profile.findViewById(R.id.btnSave));
        assertEquals("Please select your country", error(profile, R.id.txtCountry));

        click(country);
        Dialog picker = latestDialog();
        ListView list = picker.findViewById(R.id.listView);
        int all = list.getAdapter().getCount();
        ((EditText) picker.findViewById(R.id.txtSearch)).setText("indi");
        idleUntil(() -> list.getAdapter().getCount() < all);
        assertEquals("India", list.getAdapter().getItem(0));
        // Clicks row 0 through a freshly built item view, which fills the country field and closes
        // the picker.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("India", country.getText().toString());
        assertFalse(picker.isShowing());

        // An emptied mobile field blocks the save.
        mobile.setText("");
        click(profile.findViewById(R.id.btnSave));
        assertEquals("Please enter your mobile no", error(profile, R.id.txtMobileNumber));
        mobile.setText("9000000001");
        click(profile.findViewById(R.id.btnSave));
        expectToast("Profile updated successfully");
        assertEquals("India", SaveData.getCountry(app));
        assertEquals("9000000001", SaveData.getMobileNo(app));

        // For India the list has four plans with the rupee icon, and its plans ask for a mobile
        // number instead of an email.
        click(main.findViewById(R.id.divRedeem));
        Redeem plans = next(Redeem.class);
        assertEquals("100 Coin", cell(plans, 0, R.id.lblTotalCoin));
        assertEquals(R.mipmap.ic_rs, icon(row(plans, 3).findViewById(R.id.imgCoinType)));
        assertEquals(4, ((RecyclerView) plans.findViewById(R.id.BindData)).getAdapter().getItemCount());
        click(row(plans, 0));
        SelectedRedeem selected = next(SelectedRedeem.class);
        click(selected.findViewById(R.id.btnTransfer));
        assertEquals("Please enter your mobile number", error(selected, R.id.txtMobileNumber));
        ((EditText) selected.findViewById(R.id.txtMobileNumber)).setText("98765");
        click(selected.findViewById(R.id.btnTransfer));
        assertEquals("Please check your mobile number", error(selected, R.id.txtMobileNumber));
    }

    @Test
    public void earningHistoryListsTheLedgerWithAnIconByRemark() {
        newUser();
        String parentCode = SaveData.getReferralCode(app);
        logout();
        MainActivity main = newUser();
        // The second user earns the 10-coin daily bonus, then 50 coins by verifying, so the ledger
        // has two entries, the verification first.
        click(main.findViewById(R.id.divDailyCheckIn));
        idleUntil(() -> "Congratulations".equals(shown(R.id.lblTitle)));
        verify(parentCode);

        click(main.findViewById(R.id.divAccount));
        ListView list = next(EarningHistory.class).findViewById(R.id.BindData);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View verified = list.getAdapter().getView(0, null, list), bonus = list.getAdapter().getView(1, null, list);
        assertEquals("Verify Parent Code", ((TextView) verified.findViewById(R.id.lblEarningBy)).getText().toString());
        assertEquals("50", ((TextView) verified.findViewById(R.id.lblAmount)).getText().toString());
        assertEquals(R.drawable.ic_verify_your_team, icon(verified.findViewById(R.id.imgType)));
        assertEquals("Daily Bonus", ((TextView) bonus.findViewById(R.id.lblEarningBy)).getText().toString());
        assertEquals(R.drawable.ic_daily_check_in, icon(bonus.findViewById(R.id.imgType)));
    }

    @Test
    public void myTeamOpensAMembersTeamAndBackWalksUp() {
        // Builds a chain: root, then names[0] verifying root's code, names[1] verifying names[0]'s
        // and names[2] verifying names[1]'s.
        String root = "root-" + System.nanoTime();
        home(root, true);
        String code = SaveData.getReferralCode(app);
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            logout();
            newUser();
            verify(code);
            code = SaveData.getReferralCode(app);
            names[i] = SaveData.getName(app);
        }
        logout();
        click(home(root, false).findViewById(R.id.divNetwork));
        MyTeam team = next(MyTeam.class);
        // Root's team shows only names[0], and its count of 1 is the one member below it.
        assertEquals(names[0], cell(team, 0, R.id.lblUserName));
        assertEquals("1", cell(team, 0, R.id.lblCount));

        // The first tap opens NetworkUser at names[1]. Later taps replace the list in the same
        // screen, one level further down.
        click(row(team, 0));
        NetworkUser network = next(NetworkUser.class);
        assertEquals(names[1], cell(network, 0, R.id.lblUserName));
        click(row(network, 0));
        idleUntil(() -> names[2].equals(cell(network, 0, R.id.lblUserName)));
        assertEquals("0", cell(network, 0, R.id.lblCount));
        click(row(network, 0));
        // Two clicked ids are held here. Back first returns to names[1]'s level, and the next back
        // finishes the screen.
        assertEquals(2, NetworkUser.AllClickedID.size());

        network.onBackPressed();
        idleUntil(() -> names[1].equals(cell(network, 0, R.id.lblUserName)));
        assertFalse(network.isFinishing());
        network.onBackPressed();
        assertTrue(network.isFinishing());

        // Opened offline, the screen polls for the network; once closed it asks no more.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        ActivityController<MyTeam> offline = Robolectric.buildActivity(MyTeam.class).setup();
        // The screen is destroyed before the network returns. Idling afterwards must leave its
        // list without an adapter, proving the poll stopped.
        offline.pause().stop().destroy();
        connectivity.setActiveNetworkInfo(online);
        idleSteps(100);
        assertNull(((RecyclerView) offline.get().findViewById(R.id.BindData)).getAdapter());
    }

    @Test
    public void verifyEarnChecksTheCodeThenCreditsBothAndShowsTheServersRefusals() {
        newUser();
        String parentCode = SaveData.getReferralCode(app), parentId = SaveData.getUniqueID(app);
        logout();
        click(newUser().findViewById(R.id.divVerifyYourTeam));
        VerifyEarn verify = next(VerifyEarn.class);
        EditText code = verify.findViewById(R.id.txtEnterCode);
        // These three codes fail locally: an empty code, one that fails the code format check, and
        // the user's own code.
        String[][] errors = {{"", "Please enter your code"}, {"ABC12", "Please check your code"},
                {SaveData.getReferralCode(app), "Please do not enter your code"}};
        for (String[] e : errors) {
            code.setText(e[0]);
            click(verify.findViewById(R.id.btnVerify));
            assertEquals(e[1], error(verify, R.id.txtEnterCode));
        }

        // "000000" passes the local checks, so the server answers "Invalid referral code" under a
        // Completed title.
        code.setText("000000");
        click(verify.findViewById(R.id.btnVerify));
        idleUntil(() -> "Invalid referral code".equals(shown(R.id.lblMessage)));
        assertEquals("Completed", shown(R.id.lblTitle));
        click(latestDialog().findViewById(R.id.btnOk));
        // A refused code keeps the screen open after OK.
        assertFalse(verify.isFinishing()); // the code can be corrected
        code.setText(parentCode);
        click(verify.findViewById(R.id.btnVerify));
        idleUntil(() -> "Congratulations!".equals(shown(R.id.lblTitle)));
        // A valid parent code credits 50 coins to both users.
        assertTrue(shown(R.id.lblMessage).endsWith("You get 50 coin"));
        assertEquals(50, server.coins(SaveData.getUniqueID(app)));
        assertEquals(50, server.coins(parentId));
        // A second verification is refused, and the parent gets no second credit.
        code.setText(parentCode);
        click(verify.findViewById(R.id.btnVerify));
        idleUntil(() -> "You are already verified your team".equals(shown(R.id.lblMessage)));
        assertEquals(50, server.coins(parentId));

        click(latestDialog().findViewById(R.id.btnOk));
        assertFalse(verify.isFinishing());
        // Reopening after verification shows the refusal at once, and OK then finishes the screen.
        VerifyEarn again = open(VerifyEarn.class);
        assertEquals("You are already verified your team", shown(R.id.lblMessage));
        click(latestDialog().findViewById(R.id.btnOk));
        assertTrue(again.isFinishing());
    }

    @Test
    public void referEarnCopiesTheCodeAndSharesThroughInstalledAppsOrTheChooser() throws Exception {
        click(newUser().findViewById(R.id.divReferAndEarn));
        ReferEarn refer = next(ReferEarn.class);
        String code = SaveData.getReferralCode(app);
        assertEquals(code, text(refer, R.id.lblReferCode));
        // Tapping the code copies it to the clipboard with a toast.
        click(refer.findViewById(R.id.lblReferCode));
        expectToast("Copied to clipboard");
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Other apps get an ACTION_SEND text ending with the code, wrapped in a chooser. Facebook
        // gets a sharer link.
        click(refer.findViewById(R.id.btnShareViaOther));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : " + code));
        click(refer.findViewById(R.id.imgFacebook));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u="));

        // From here startActivity fails for intents no activity resolves, so a missing WhatsApp is
        // detected.
        shadowOf(app).checkActivities(true);
        click(refer.findViewById(R.id.imgWhatsApp));
        expectToast("WhatsApp have not been installed.");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Registers a WhatsApp activity that accepts text/plain ACTION_SEND. The next tap then
        // sends the intent directly to that package.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, send);
        click(refer.findViewById(R.id.imgWhatsApp));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : " + code));
    }
}
