/*
 * Covers the Today's Offer screen in its click and install variants, the daily bonus screen with
 * its countdown, and the extra video tasks. Screens are built with ActivityController, so tests
 * can pause, resume or destroy them and watch what the app does on each change. Offers are
 * completed through the interstitial's "Open ad" view, found by withText, or through a
 * package-added broadcast. The balance from server.coins shows that each reward is credited
 * exactly once.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.google.gson.Gson;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import spin.earnmoneyonline.freewheel.spintowincash.activities.DailyCheck;
import spin.earnmoneyonline.freewheel.spintowincash.activities.ExtraTask;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.SpinnerGame;
import spin.earnmoneyonline.freewheel.spintowincash.activities.TodayOffer;
import spin.earnmoneyonline.freewheel.spintowincash.model.ExtraEarnData;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class OfferAndBonusTest extends AppTest {

    @Test
    public void clickOfferIsDoneByAnAdClickNotByAnInstall() {
        newUserAfterDailyReset();
        // The type is stored before the screen is built, so setup shows the click variant's label
        // and button text.
        SaveData.setSpinnerType(app, "click");
        ActivityController<TodayOffer> screen = Robolectric.buildActivity(TodayOffer.class).setup();
        TodayOffer offer = screen.get();
        assertEquals(app.getString(R.string.click), text(offer, R.id.divClickDownload));
        assertEquals("Click Here", text(offer, R.id.btnClick));

        // An install must not count toward a click offer, neither in SaveData nor in TodayOffer's
        // static counter.
        installPackage();
        assertEquals(0, SaveData.getSpinnerDownloadCount(app));
        assertEquals(0, TodayOffer.CompleteDownload);

        click(offer.findViewById(R.id.btnClick));
        openAd();
        assertEquals(1, SaveData.getSpinnerClickCount(app));
        assertEquals(1, TodayOffer.CompleteClick);
        // Pausing and resuming makes the screen check its counter again and show Completed.
        screen.pause().resume();
        assertEquals("Completed", text(appDialog(), R.id.lblTitle));
    }

    @Test
    public void installOfferIsDoneByAnInstalledPackageNotByAnAdClick() {
        newUserAfterDailyReset();
        SaveData.setSpinnerType(app, "download");
        ActivityController<TodayOffer> screen = Robolectric.buildActivity(TodayOffer.class).setup();
        TodayOffer offer = screen.get();
        assertEquals(app.getString(R.string.download), text(offer, R.id.divClickDownload));
        assertEquals("Click Here to Install App", text(offer, R.id.btnClick));

        click(offer.findViewById(R.id.btnClick));
        // In the install variant an ad click counts nothing, and the resume that follows shows no
        // dialog.
        openAd();
        assertEquals(0, SaveData.getSpinnerClickCount(app));
        assertEquals(0, TodayOffer.CompleteClick);
        screen.pause().resume();
        assertNull(appDialog());

        installPackage();
        assertEquals(1, SaveData.getSpinnerDownloadCount(app));
        assertEquals(1, TodayOffer.CompleteDownload);
        screen.pause().resume();
        assertEquals("Completed", text(appDialog(), R.id.lblTitle));
    }

    @Test
    public void dailyBonusIsCollectedOnceThenCountsDownToMidnightInAnyLocale() {
        // The default locale is process-wide, so it is restored in finally even when the test
        // fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA); // other AM/PM markers
        try {
            dailyBonusIsCollectedOnceThenCountsDownToMidnight();
        } finally {
            Locale.setDefault(locale);
        }
    }

    private void dailyBonusIsCollectedOnceThenCountsDownToMidnight() {
        MainActivity main = newUserAfterDailyReset();
        String id = SaveData.getUniqueID(app);
        int before = server.coins(id);
        // The controller is kept, so the screen can be destroyed later to check that its countdown
        // stops.
        ActivityController<DailyCheck> screen = Robolectric.buildActivity(DailyCheck.class).setup();
        DailyCheck check = screen.get();
        View collect = check.findViewById(R.id.btnCollect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        click(collect);
        // The timer becomes visible only after the collect has been answered.
        idleUntil(() -> check.findViewById(R.id.lblTimer).getVisibility() == View.VISIBLE);
        assertEquals(before + 10, server.coins(id));
        assertEquals("For Your Today's Visit. You Got 10", text(dialogWith(R.id.lblCongo), R.id.lblMessage));
        String timer = text(check, R.id.lblTimer);
        assertTrue(timer, timer.matches("\\d\\d:\\d\\d:\\d\\d"));
        String[] hms = timer.split(":");
        // The hh:mm:ss timer in seconds: "05:30:10" is 5*3600 + 30*60 + 10 = 19810.
        long left = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        // Measures the seconds to the next local midnight and allows five seconds of drift between
        // the two readings.
        long toMidnight = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        assertTrue(timer, Math.abs(left - toMidnight) <= 5);

        // A second collect is refused on the screen, and the balance is unchanged.
        click(collect);
        expectToast("You already received today bonus");
        assertEquals(before + 10, server.coins(id));

        // The home tile asks the server again when the stored flag says the bonus is open (as after a reinstall).
        SaveData.setTodayBonus(app, true);
        // Clears the toasts seen so far, so the same refusal text must be shown again by the tile.
        ShadowToast.reset();
        click(main.findViewById(R.id.divDailyCheckIn));
        expectToast("You already received today bonus");
        assertEquals("Completed", text(appDialog(), R.id.lblTitle));
        assertTrue(text(appDialog(), R.id.lblMessage).startsWith("Your today's \"Daily Check In\" task completed"));
        // The server's refusal turns the stored flag back off.
        assertFalse(SaveData.getTodayBonus(app));
        assertEquals(before + 10, server.coins(id));

        // Once the screen is gone its countdown stops: the bonus does not reopen behind it.
        screen.pause().stop().destroy();
        // A next-bonus time in the past would reopen the bonus if the destroyed screen's countdown
        // still ran. Three seconds of looper time must leave the flag false.
        SaveData.setNextBonusTime(app, "01/01/2020 12:00:00 am");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(SaveData.getTodayBonus(app));
    }

    @Test
    public void extraTasksPlayTheirVideoByAdTypeAndCreditTheReward() {
        MainActivity main = newUserAfterDailyReset();
        String id = SaveData.getUniqueID(app);
        int before = server.coins(id);
        click(main.findViewById(R.id.divExtraTask));
        ExtraTask screen = next(ExtraTask.class);
        RecyclerView list = screen.findViewById(R.id.BindData);
        // The list is filled asynchronously with the four tasks, one per ad type.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        String[] titles = {"Watch Video", "Extra Spin", "Watch & Earn", "Spin More"}; // facebook, google, applovin, appnext
        String[] rewards = {"You got 5 coin", "You got 1 extra spin for today", "You got 10 coin", "You got 2 extra spin for today"};
        for (int i = 0; i < 4; i++) {
            int position = i;
            // A row that is off screen has no holder until it has been scrolled into view.
            list.scrollToPosition(position);
            idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View cell = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.lblTitle)).getText().toString());
            if (i == 2) { // a video closed early earns nothing
                // With the ad shadow reporting 40% watched, the tap must credit nothing. The value
                // goes back to 100 for the real tap that follows.
                AppLovinIncentivizedInterstitial.watchedPercent = 40;
                int coins = server.coins(id);
                click(cell);
                idleSteps(100);
                AppLovinIncentivizedInterstitial.watchedPercent = 100;
                assertEquals(coins, server.coins(id));
            }
            click(cell);
            expectToast(rewards[i]);
        }
        // Only the coin tasks change the balance: 5 + 10 = 15. The spin tasks raise the spinner
        // total from 10 by 1 + 2 to 13.
        assertEquals(before + 15, server.coins(id));
        SpinnerGame spinner = open(SpinnerGame.class);
        idleUntil(() -> text(spinner, R.id.lblTotal).equals("13"));

        // The backend sends only known ad types; an unknown one is set as the list's tap would set it.
        ExtraTask.SelectedTask = new Gson().fromJson("{\"task_id\":9,\"ad_type\":\"unity\",\"video_id\":\"v\"}", ExtraEarnData.class);
        // An ad type with no branch ends in a plain message dialog.
        screen.ShowVideo();
        assertEquals("Video not found for you. Please try after some time", text(latestDialog(), android.R.id.message));
    }

    /** A package-added broadcast, as the system sends after an install, through the app context. */
    private void installPackage() {
        // Sends the broadcast through the app context and idles, so registered receivers run
        // before the counters are read.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.installed")));
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks the ad on the shown interstitial. */
    private static void openAd() {
        // Searches the interstitial's decor view for the view that shows "Open ad" and clicks it.
        click(withText(latestDialog().getWindow().getDecorView(), "Open ad"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given one, or null.
     * A view that is not a ViewGroup skips the loop.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
