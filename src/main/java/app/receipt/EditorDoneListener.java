/*
 * Handles the search action on a ResetPinScreen's field: it schedules an EditorActionRunnable for
 * the screen and hides the keyboard.
 */
package app.receipt;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import app.response.DialogUtils;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final ResetPinScreen owner;
    public final View view;

    public EditorDoneListener(ResetPinScreen owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        ResetPinScreen owner = this.owner;
        View view = this.view;
        Objects.requireNonNull(owner);
        boolean handled = false;
        // Only IME_ACTION_SEARCH is consumed; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A zero delay still defers the runnable to a later pass of this thread's message
            // queue. It therefore runs after the keyboard is hidden and after this method returns.
            new Handler().postDelayed(new EditorActionRunnable(owner), 0);

            DialogUtils.hideKeyboard(ResetPinScreen.context, view);

            handled = true;
        }
        return handled;
    }
}
