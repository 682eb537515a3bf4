/*
 * Checks an EditText's trimmed text against a simple email pattern and lets an empty field pass
 * unless it is required.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.widget.EditText;

import java.util.regex.Pattern;

public class Validation {

    /**
     * Needs a local part, an @, a domain, a final dot and at least two letters. matches() requires
     * the whole text to fit the pattern.
     */
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

    /** An empty field passes only when it is not required. */
    public static boolean isEmailAddress(EditText editText, boolean required) {
        String text = editText.getText().toString().trim();
        if (text.length() == 0) {
            return !required;
        }
        return EMAIL.matcher(text).matches();
    }
}
