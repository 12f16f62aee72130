package app.receipt;

import android.view.View;

import app.ui.UiHelpers;

/**
 * Runs after the keyboard's search key on ResetPinScreen: shows the loading view and searches the
 * report with the typed text, the date range and the checked status.
 */
public class EditorActionRunnable implements Runnable {
    public final ResetPinScreen owner;

    public EditorActionRunnable(ResetPinScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skipped while a search is loading.
        if (!owner.loadingLayout.isShimmerStarted()) {
            owner.loadingLayout.setVisibility(View.VISIBLE);
            owner.contentLayout.setVisibility(View.GONE);
            owner.loadingLayout.startShimmer();

            ResetPinScreen.loadMore = Boolean.FALSE;
            owner.search(ResetPinScreen.loadMore, UiHelpers.getTrimmedText(owner.searchField),
                    UiHelpers.getProcessedText(owner.fromDateField), UiHelpers.getProcessedText(owner.toDateField),
                    owner.chipValue(owner.filterChipGroup.getCheckedChipId()));
        }
    }
}
