/*
 * Checks three rules of the app against fixed inputs: the countdown between two 12-hour
 * timestamps, how SquareView measures itself, and the arithmetic puzzle's answers and random
 * operands. Each test calls the app code directly, and only the view test uses the application
 * context.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import spin.earnmoneyonline.freewheel.spintowincash.controller.SquareView;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;

public class RulesTest extends AppTest {

    @Test
    public void dateDifferenceTellsWhetherAndHowLongUntilTheNextBonus() {
        String midnight = "06/03/2024 12:00:00 am";
        assertTrue(GetServices.DateDifference("05/03/2024 11:59:30 pm", midnight));
        assertEquals("00:00:30", GetServices.GetDateDifference("05/03/2024 11:59:30 pm", midnight));
        // From 10:34:50 am to midnight is 13 h 25 min 10 s, so the difference counts down to the
        // stored time and shows each field as two digits.
        assertEquals("13:25:10", GetServices.GetDateDifference("05/03/2024 10:34:50 am", midnight));
        // 12:30:00 pm reads as half past noon, which gives 11:30:00 until midnight.
        assertEquals("11:30:00", GetServices.GetDateDifference("05/03/2024 12:30:00 pm", midnight));
        // A time equal to or later than the stored one reports no wait.
        assertFalse(GetServices.DateDifference(midnight, midnight));
        assertFalse(GetServices.DateDifference("06/03/2024 12:00:01 am", midnight));
        assertFalse(GetServices.DateDifference("06/03/2024 10:00:00 am", "")); // nothing stored: the bonus is open
        assertEquals("00:00:00", GetServices.GetDateDifference("06/03/2024 10:00:00 am", ""));
    }

    @Test
    public void squareViewTakesTheSmallerSideWhateverTheSpecModes() {
        SquareView view = new SquareView(app);
        // Width is fixed at 200 and height may grow up to 500, and both measured sides come out at
        // 200, the smaller one.
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
    }

    @Test
    public void brainGameAnswersAndOperandRanges() {
        assertEquals("16", GetServices.GetAns("12+4"));
        assertEquals("8", GetServices.GetAns("12-4"));
        assertEquals("48", GetServices.GetAns("12x4"));
        assertEquals("3", GetServices.GetAns("12/4"));
        // Non-whole quotients are rounded to two decimals (7/3 gives 2.33, 2/3 gives 0.67), while
        // whole ones such as 12/4 print with no decimal part.
        assertEquals("2.33", GetServices.GetAns("7/3"));
        assertEquals("0.67", GetServices.GetAns("2/3"));
        Set<Integer> upTo3 = new HashSet<>(), upTo10 = new HashSet<>();
        Set<String> operators = new HashSet<>();
        // With 500 draws, missing an allowed value is very unlikely, and comparing whole sets also
        // fails on any value outside 1..3, 1..10 or the four operators.
        for (int i = 0; i < 500; i++) {
            upTo3.add(GetServices.GetFirstNumber(3));
            upTo10.add(GetServices.GetNumber10());
            operators.add(GetServices.GetOperator());
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), upTo3);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)), upTo10);
        assertEquals(new HashSet<>(Arrays.asList("+", "-", "x", "/")), operators);
    }
}
