/*
 * Switches an EditText between visible and masked password input, and reads a TextView's text with
 * surrounding whitespace trimmed.
 */
package app.util;

import android.graphics.Typeface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

public class TextVisibilityUtils {

    public static void setPasswordVisible(boolean on, EditText mPwdEditView) {
        if (on) {
            mPwdEditView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPwdEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Password input types put the view into a monospace typeface, so the default typeface is
        // restored after each change.
        mPwdEditView.setTypeface(Typeface.DEFAULT);
    }

    public static String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }
}
