/*
 * Clears the search field and reruns the search when the user lifts a finger on the field's
 * right-hand compound drawable. The search then uses the emptied query, the two date fields
 * converted by formatDateSlashYmd, the checked chip's value and the current loadMore flag.
 * Afterwards the keyboard is hidden.
 */
package app.receipt;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import app.response.DialogUtils;
import app.transaction.AppUtils;

public final class DrawableClearTouchListener implements View.OnTouchListener {
    public final SearchScreen owner;
    public final View view;

    public DrawableClearTouchListener(SearchScreen owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        SearchScreen owner = this.owner;
        View view = this.view;
        Objects.requireNonNull(owner);
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right drawable. A touch counts when its
                // raw X lies at or beyond the field's right edge minus that drawable's width: with
                // getRight of 1000 and a width of 48, X must be at least 952.
                if (owner.searchField.getCompoundDrawables()[2] != null &&
                    event.getRawX() >= (owner.searchField.getRight() - owner.searchField.getCompoundDrawables()[2].getBounds().width())) {

                    // Clear the text field
                    owner.searchField.setText("");

                    // Perform search with cleared text
                    owner.search(SearchScreen.loadMore, owner.searchField.getText().toString().trim(),
                             AppUtils.formatDateSlashYmd(owner.fromDateField.getText().toString().trim()),
                             AppUtils.formatDateSlashYmd(owner.toDateField.getText().toString().trim()),
                             owner.chipValue(owner.filterChipGroup.getCheckedChipId()));

                    // Hide keyboard
                    DialogUtils.hideKeyboard(SearchScreen.context, view);

                    // Only a hit on the icon consumes the event. Other touches, and any exception,
                    // return false so the field still handles taps and cursor moves.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
