package app.receipt;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import app.response.DialogUtils;
import app.ui.UiHelpers;

public final class TopUpEditorActionListener implements TextView.OnEditorActionListener {
    public final TopUpScreen order;
    public final View view;

    public TopUpEditorActionListener(TopUpScreen order, View view) {
        this.order = order;
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        TopUpScreen order = this.order;
        View view = this.view;
        Objects.requireNonNull(order);
        boolean handled = false;
        // Any other action than search returns false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Nothing new starts while the loading shimmer runs, yet the key still counts as
            // handled.
            if (!order.loadingLayout.isShimmerStarted()) {
                // Show loading
                order.loadingLayout.setVisibility(View.VISIBLE);
                order.contentLayout.setVisibility(View.GONE);
                order.loadingLayout.startShimmer();

                // Perform search
                TopUpScreen.loadMore = Boolean.FALSE;
                order.search(TopUpScreen.loadMore, UiHelpers.getTrimmedText(order.searchField),
                         UiHelpers.getProcessedText(order.fromDateField), UiHelpers.getProcessedText(order.toDateField),
                         order.chipValue(order.filterChipGroup.getCheckedChipId()));

                // Hide keyboard
                DialogUtils.hideKeyboard(TopUpScreen.context, view);
            }
            handled = true;
        }
        return handled;
    }
}
