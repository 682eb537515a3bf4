/*
 * Plays the three daily mini-games (spin wheel, coin flip and the operator quiz) through their
 * screens and checks every credit against the backend's coin balance from server.coins. Each test
 * starts from a new user after the daily reset and moves through screens with click, next and
 * open. It waits with idleUntil for the label or dialog that marks a finished step. Counters
 * seeded through SaveData leave a game one or two steps short of its daily limit, so the final
 * credit is reached quickly. Each test ends by calling the game's credit method directly, to show
 * that a finished day credits nothing more.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import spin.earnmoneyonline.freewheel.spintowincash.activities.BrainGame;
import spin.earnmoneyonline.freewheel.spintowincash.activities.FlipCoin;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.SpinnerGame;
import spin.earnmoneyonline.freewheel.spintowincash.activities.TodayOffer;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class GamesTest extends AppTest {

    @Test
    public void spinsCreditTheirSliceUntilNoneIsLeftThenTodayOfferUnlocks() {
        MainActivity main = newUserAfterDailyReset();
        String id = SaveData.getUniqueID(app);
        click(main.findViewById(R.id.divSpinWheel));
        SpinnerGame game = next(SpinnerGame.class);
        // The total of 10 arrives after the screen opens, so the loop only starts once the day's
        // allowance has loaded.
        idleUntil(() -> text(game, R.id.lblTotal).equals("10"));
        assertEquals("0", text(game, R.id.lblComplete));
        // Only spins one to nine show a coin message. The tenth ends the day with the Completed
        // dialog instead, so its text is not parsed.
        for (int spin = 1; spin <= 10; spin++) {
            int before = server.coins(id);
            String done = "" + spin;
            click(game.findViewById(R.id.btnSpinNow));
            idleUntil(() -> text(game, R.id.lblComplete).equals(done));
            if (spin < 10) {
                // The slice's amount is read from the dialog, so "You got 14 coin" gives 14, and
                // the balance must grow by exactly that much.
                Matcher got = Pattern.compile("You got (\\d+) coin").matcher(text(appDialog(), R.id.lblMessage));
                assertTrue(got.find());
                int coin = Integer.parseInt(got.group(1));
                // Any slice value the test accepts is even and at most 22.
                assertTrue(coin % 2 == 0 && coin <= 22);
                assertEquals(before + coin, server.coins(id));
            }
        }
        assertEquals("Completed", title(appDialog()));

        int total = server.coins(id);
        // A direct credit after the tenth spin must be refused with a toast and must leave both
        // the balance and the counter unchanged.
        game.CreditSpinner(4);
        expectToast("Your today's spins are completed. Please visit tomorrow");
        assertEquals(total, server.coins(id));
        assertEquals("10", text(game, R.id.lblComplete));

        // A freshly opened screen must restore the count of 10 and show Completed without any
        // spin.
        SpinnerGame again = open(SpinnerGame.class);
        idleUntil(() -> text(again, R.id.lblComplete).equals("10") && title(appDialog()).equals("Completed"));

        // With every spin done, the offer tile starts TodayOffer instead of showing the lock
        // dialog.
        click(main.findViewById(R.id.divTodaysOffer));
        next(TodayOffer.class);
    }

    @Test
    public void flipCoinTellsWinOrLossAndTheTenthWinCreditsOnce() {
        MainActivity main = newUserAfterDailyReset();
        String id = SaveData.getUniqueID(app);
        // Left by back while the coin still turns: no result dialog comes after.
        FlipCoin left = open(FlipCoin.class);
        idleUntil(() -> text(left, R.id.lblCoins).equals("15"));
        ((RadioButton) left.findViewById(R.id.Heads)).setChecked(true);
        // The dialog showing before the flip is kept, so assertSame proves that no result dialog
        // replaced it.
        Dialog shown = appDialog();
        left.findViewById(R.id.btnRollDice).performClick();
        left.onBackPressed();
        // Advances the main looper's clock by four seconds, so any pending flip result would have
        // been posted by now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertSame(shown, appDialog());

        // Seeding 8 wins leaves exactly two wins to the limit of 10.
        SaveData.setTodayDiceCount(app, 8);
        click(main.findViewById(R.id.divFlipCoin));
        FlipCoin game = next(FlipCoin.class);
        idleUntil(() -> text(game, R.id.lblCoins).equals("15"));
        assertEquals("8", text(game, R.id.lblComplete));
        int before = server.coins(id);

        View flip = game.findViewById(R.id.btnRollDice);
        click(flip);
        // No coin side is chosen yet, so the flip is refused before anything turns.
        expectToast("Please select any one coin side!!!");
        ((RadioButton) game.findViewById(R.id.Heads)).setChecked(true);
        int wins = 8;
        // Flips repeat until two more wins are counted, since losses don't advance the counter.
        // Each flip waits for a dialog other than the last one.
        while (wins < 10) {
            Dialog last = appDialog();
            click(flip);
            idleUntil(() -> appDialog() != last);
            // With Heads chosen, a shown result of King counts as a win.
            boolean won = text(game, R.id.lblAns).equals("King");
            wins += won ? 1 : 0;
            // A win that reaches 10 gets Congratulations!, any other win gets Hurry! and a loss
            // gets Oops!.
            String expected = wins == 10 ? "Congratulations!" : won ? "Hurry!" : "Oops!";
            assertEquals(expected, title(appDialog()));
            assertEquals("" + wins, text(game, R.id.lblComplete));
        }
        assertTrue(text(appDialog(), R.id.lblMessage).contains("you got 15 coin"));
        assertEquals(before + 15, server.coins(id));
        assertEquals(10, SaveData.getTodayDiceCount(app));

        // A repeated direct credit only shows Completed, so the balance stays at before + 15.
        game.CreditDice(15);
        idleUntil(() -> title(appDialog()).equals("Completed"));
        assertEquals(before + 15, server.coins(id));
    }

    @Test
    public void brainGameCountsTheRightOperatorAndTheTwentiethCredits() {
        MainActivity main = newUserAfterDailyReset();
        String id = SaveData.getUniqueID(app);
        // Seeding 18 leaves two correct answers to the limit of 20.
        SaveData.setTodayMathsCount(app, 18);
        click(main.findViewById(R.id.divMathsBrainGrame));
        BrainGame game = next(BrainGame.class);
        // Waits for both the question's result and the reward amount, because fitting parses the
        // shown numbers.
        idleUntil(() -> !text(game, R.id.lblAns).isEmpty() && text(game, R.id.lblCoins).equals("20"));
        assertEquals("18", text(game, R.id.lblComplete));
        int before = server.coins(id);

        click(game.findViewById(R.id.btnSubmit));
        expectToast("Please select your answer");
        // A wrong answer shows Oops! and leaves the counter at 18.
        answer(game, false);
        assertEquals("Oops!", title(appDialog()));
        assertEquals("18", text(game, R.id.lblComplete));
        click(appDialog().findViewById(R.id.btnOk));
        for (String count : new String[]{"19", "20"}) {
            // Several operators can give the same result. Then the pick the test makes may not be
            // the one the screen expects, so wrong answers skip ahead to a new question.
            while (fitting(game).size() > 1) { // e.g. 2x1 and 2/1: play on to an unambiguous question
                answer(game, false);
                click(appDialog().findViewById(R.id.btnOk));
            }
            answer(game, true);
            assertEquals(count, text(game, R.id.lblComplete));
            // Only the 19th answer shows a Hurry! dialog that must be dismissed. The 20th leads on
            // to Completed.
            if (count.equals("19")) {
                assertEquals("Hurry!", title(appDialog()));
                click(appDialog().findViewById(R.id.btnOk));
            }
        }
        idleUntil(() -> title(appDialog()).equals("Completed"));
        assertTrue(text(appDialog(), R.id.lblMessage).contains("you got 20 coin"));
        assertEquals(before + 20, server.coins(id));
        assertEquals(20, SaveData.getTodayMathsCount(app));

        // Once 20 answers are credited, a direct call must only toast and add no coins.
        game.CreditMaths();
        expectToast("Your today's game coins are already credited. Please visit tomorrow");
        assertEquals(before + 20, server.coins(id));
    }

    /** Picks an operator label that does (or does not) join the shown numbers to the shown result, then submits. */
    private static void answer(BrainGame game, boolean right) {
        // Walks the four labels in order and acts on the first one whose fit matches the wanted
        // answer. If no label matches, nothing is clicked or submitted.
        List<View> fit = fitting(game);
        for (int label : new int[]{R.id.lblAns1, R.id.lblAns2, R.id.lblAns3, R.id.lblAns4}) {
            View v = game.findViewById(label);
            if (fit.contains(v) == right) {
                click(v);
                click(game.findViewById(R.id.btnSubmit));
                return;
            }
        }
    }

    /**
     * Returns every operator label whose result from the two shown numbers lies within 0.006 of
     * the shown result. The tolerance lets a rounded quotient count: if 10/3 is shown as 3.33, the
     * gap is about 0.0033, so division fits.
     */
    private static List<View> fitting(BrainGame game) {
        double a = Double.parseDouble(text(game, R.id.lblFirstNumber)), b = Double.parseDouble(text(game, R.id.lblSecondNumber));
        double result = Double.parseDouble(text(game, R.id.lblAns));
        List<View> fit = new ArrayList<>();
        for (int label : new int[]{R.id.lblAns1, R.id.lblAns2, R.id.lblAns3, R.id.lblAns4}) {
            String op = text(game, label);
            // Any label other than +, - or x is computed as division.
            double value = op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("x") ? a * b : a / b;
            if (Math.abs(value - result) < 0.006) {
                fit.add(game.findViewById(label));
            }
        }
        return fit;
    }

    /**
     * Dialogs in these games carry their title in lblTitle.
     */
    private static String title(Dialog dialog) {
        return text(dialog, R.id.lblTitle);
    }
}
