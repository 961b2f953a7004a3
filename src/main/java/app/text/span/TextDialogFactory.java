/*
 * Builds a TextContentDialog with link handling enabled and the three listeners attached. Its
 * title, content and button labels come from string resources, and it is shown first when show is
 * true.
 */
package app.text.span;

import android.app.Activity;

import androidx.annotation.StringRes;

import app.dialog.base.TextContentDialog;
import app.dialog.callback.OnButtonClickListener;
import app.dialog.callback.OnLinkClickListener;

public class TextDialogFactory {

    public static TextContentDialog buildDialog(Activity activity, OnButtonClickListener leftClick, OnButtonClickListener rightClick, OnLinkClickListener linkClick, @StringRes int title, @StringRes int content, @StringRes int leftDes, @StringRes int rightDes,
                                                boolean show) {
        TextContentDialog dialog = new TextContentDialog(activity);
        dialog.setLinkEnabled(true);
        dialog.setLinkListener(linkClick);
        dialog.setRightListener(rightClick);
        dialog.setLeftListener(leftClick);
        // The texts are set after show(), so with show true they are applied to a dialog that is
        // already shown; the dialog is returned in both cases.
        if (show) {
            dialog.show();
        }
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setLeftDes(leftDes);
        dialog.setRightDes(rightDes);
        return dialog;
    }
}
