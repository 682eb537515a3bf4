/*
 * Exercises the home screen. Tiles are refused until the user's data have loaded, and afterwards
 * open their screens or build share and rate intents. The daily check-in credits once, the offer
 * tile stays locked while spins remain, and logout clears the session. Started activities are read
 * from the application's shadow, and tap drains that queue first, so each assertion sees only the
 * intent of its own tap.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;

import spin.earnmoneyonline.freewheel.spintowincash.activities.EarningHistory;
import spin.earnmoneyonline.freewheel.spintowincash.activities.HelpAndSupport;
import spin.earnmoneyonline.freewheel.spintowincash.activities.LoginWith;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.ProfileUpdate;
import spin.earnmoneyonline.freewheel.spintowincash.activities.SpinnerGame;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class HomeTest extends AppTest {

    /** Taps a tile and returns the Intent it started, or null. */
    private Intent tap(MainActivity main, int tile) {
        // Empties the queue of earlier started intents, so the result belongs to this tap. A null
        // result means the tap started nothing.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        click(main.findViewById(tile));
        return shadowOf(app).getNextStartedActivity();
    }

    private Dialog dialogTitled(String title) {
        // Dialogs appear only after the backend answers, so this polls until the newest dialog is
        // showing with the wanted title.
        idleUntil(() -> latestDialog() != null && latestDialog().isShowing() && title.equals(text(latestDialog(), R.id.lblTitle)));
        return latestDialog();
    }

    @Test
    public void homeShowsTheAccountAndItsTilesWaitForUserDataThenOpenTheirScreens() {
        // An activity opened before any user data are stored only answers a tile with a wait
        // toast.
        MainActivity early = open(MainActivity.class);
        assertNull(tap(early, R.id.divSpinWheel));
        expectToast("Please wait for a minutes");

        MainActivity main = newUser();
        // Generated accounts are named user<digits>-<digits>. The second label joins the email and
        // the mobile number with a newline.
        assertTrue(text(main, R.id.lblAccountName).matches("User user\\d+-\\d+"));
        assertTrue(text(main, R.id.lblEmailMobile).matches("user\\d+-\\d+@mail\\.test\n9876543210"));
        int[] tiles = {R.id.divSpinWheel, R.id.divProfile, R.id.divAccount, R.id.divHelpSupport};
        Class<?>[] screens = {SpinnerGame.class, ProfileUpdate.class, EarningHistory.class, HelpAndSupport.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i].getName(), tap(main, tiles[i]).getComponent().getClassName());
        }
        // Share wraps an ACTION_SEND intent in a chooser, and its text ends with the store link
        // for this package.
        Intent share = tap(main, R.id.divShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        assertEquals("market://details?id=" + app.getPackageName(), tap(main, R.id.divRateUs).getDataString());
    }

    @Test
    public void dailyCheckInCreditsTheBonusOnceThenShowsCompletedWithoutAskingTheServer() {
        MainActivity main = newUser();
        // The check-in tap only happens once SaveData holds a current date.
        idleUntil(() -> !SaveData.getCurrentDate(app).isEmpty());
        click(main.findViewById(R.id.divDailyCheckIn));
        Dialog bonus = dialogTitled("Congratulations");
        assertEquals("You got 10 coin\nby today's Daily Check In", text(bonus, R.id.lblMessage));
        // A new user starts at 0, so the balance equals the 10-coin bonus.
        assertEquals(10, server.coins(SaveData.getUniqueID(app)));
        click(bonus.findViewById(R.id.btnOk));
        assertFalse(bonus.isShowing());

        click(main.findViewById(R.id.divDailyCheckIn));
        // The second dialog is read without waiting, so Completed must appear at once from stored
        // state.
        Dialog done = latestDialog();
        assertEquals("Completed", text(done, R.id.lblTitle));
        assertEquals("Please visit tomorrow \nto get more bonus by Daily Check In", text(done, R.id.lblMessage));
    }

    @Test
    public void offerTileStaysLockedWhileSpinsRemain() {
        MainActivity main = newUser();
        // While spins remain, the tile starts nothing and shows the lock dialog instead.
        assertNull(tap(main, R.id.divTodaysOffer));
        Dialog locked = dialogTitled("Todat's Offer");
        assertEquals("Please complete all \"Spin Wheel\" task\nto unlock this offers", text(locked, R.id.lblMessage));
        assertTrue(SaveData.getSpinnerType(app).matches("click|download"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheUserButKeepsTheTokenAndReturnsToLogin() {
        MainActivity main = newUser();
        String token = SaveData.getTokenFCM(app);
        click(main.findViewById(R.id.divLogout));
        // The neutral button of the logout AlertDialog confirms the logout.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(main.isFinishing());
        assertFalse(SaveData.getLogin(app));
        assertEquals("", SaveData.getUniqueID(app));
        assertEquals("", SaveData.getMobileNo(app));
        // Only the FCM token survives the logout, so a later sign-in can reuse it.
        assertEquals(token, SaveData.getTokenFCM(app));
        next(LoginWith.class);
    }
}
