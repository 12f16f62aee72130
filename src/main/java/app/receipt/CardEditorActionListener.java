/*
 * Runs a search on a CardScreen when the keyboard's search action fires. It shows the loading
 * shimmer, hides the content, runs the search with the trimmed query, the processed from and to
 * dates and the checked filter chip's value, and then hides the keyboard. The shimmer doubles as a
 * busy flag, so further search keys do nothing until it is stopped.
 */
package app.receipt;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import app.response.DialogUtils;
import app.ui.UiHelpers;

public final class CardEditorActionListener implements TextView.OnEditorActionListener {
    public final CardScreen owner;
    public final View view;

    public CardEditorActionListener(CardScreen owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        CardScreen owner = this.owner;
        View view = this.view;
        Objects.requireNonNull(owner);
        boolean handled = false;
        // Other actions than search return false and fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Skipped while the loading shimmer runs, but the search key is still consumed.
            if (!owner.loadingLayout.isShimmerStarted()) {
                // Show loading
                owner.loadingLayout.setVisibility(View.VISIBLE);
                owner.contentLayout.setVisibility(View.GONE);
                // Starting the shimmer before the search makes the isShimmerStarted check above
                // skip later search keys until the shimmer is stopped.
                owner.loadingLayout.startShimmer();

                // Perform search
                CardScreen.loadMore = Boolean.FALSE;
                // The static loadMore flag is reset to FALSE just above and passed in, so every
                // search started from the keyboard runs with that flag cleared.
                owner.search(CardScreen.loadMore, UiHelpers.getTrimmedText(owner.searchField),
                         UiHelpers.getProcessedText(owner.fromDateField), UiHelpers.getProcessedText(owner.toDateField),
                         owner.chipValue(owner.filterChipGroup.getCheckedChipId()));

                // Hide keyboard
                DialogUtils.hideKeyboard(CardScreen.context, view);
            }
            // Set even when the search was skipped, so a search key pressed during loading is
            // consumed and not passed on.
            handled = true;
        }
        return handled;
    }
}
