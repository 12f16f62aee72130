/*
 * Fills the transaction list from a search reply. onSuccess first empties the displayed list and
 * then parses the reply. A non-empty result replaces host.transactions and is copied into
 * displayedTransactions, after which the shimmer placeholder gives way to the list. An empty
 * result, a failure reply with a message, a null or empty body, or a thrown exception each show
 * the empty view with its own icon and text instead. onError does the same with a non-null
 * message. In every one of these outcomes the refresh spinner is stopped if running.
 * ReloadTransactionsTask sends the request this class answers.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.dmt.R;

import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import app.ui.UiHelpers;

public class SearchListCallback implements ResponseListener {

    public final MessageHandlerHolder host;
    public SearchListCallback(MessageHandlerHolder host) {
        this.host = host;
    }
    @Override
    public void onSuccess(String mResponse) {
        // Only displayedTransactions is cleared here. host.transactions keeps its old items until
        // a successful reply replaces it, whereas TransactionListCallback clears both.
        host.displayedTransactions.clear();
        // The adapter is notified right away, so it stops showing the cleared rows while the reply
        // is parsed.
        host.adapter.notifyDataSetChanged();
        try {
            // equalsIgnoreCase("") is an exact empty test, so a whitespace-only body goes on to
            // the parser.
            if (mResponse != null && !mResponse.equalsIgnoreCase("")) {
                Log.e("onSuccessResponse: ", mResponse);
                if (ResponseParser.isSuccessful(mResponse)) {
                    // This replaces the list reference rather than its contents, so any other
                    // holder of the old list keeps the old items.
                    host.transactions = ResponseParser.parseTransactions(mResponse);

                    if (host.transactions.size() > 0) {
                        // displayedTransactions was emptied above, so it ends up equal to the new
                        // result; for example, 3 parsed items give 3 displayed rows.
                        host.displayedTransactions.addAll(host.transactions);
                        host.adapter.notifyDataSetChanged();
                        // The layouts are swapped only while the shimmer runs. The refresh spinner is
                        // stopped separately in every branch.
                        if (host.loadingLayout.isShimmerStarted()) {
                            // If the shimmer has already stopped, the visibilities are left as
                            // they are and only the adapter update above takes effect.
                            host.loadingLayout.stopShimmer();
                            host.loadingLayout.setVisibility(View.GONE);
                            host.emptyView.setVisibility(View.GONE);
                            host.recyclerView.setVisibility(View.VISIBLE);
                        }
                        if (host.swipeRefreshLayout.isRefreshing())
                            host.swipeRefreshLayout.setRefreshing(false);
                    } else {
                        if (host.loadingLayout.isShimmerStarted()) {
                            host.loadingLayout.stopShimmer();
                            host.loadingLayout.setVisibility(View.GONE);
                            host.recyclerView.setVisibility(View.GONE);
                            host.emptyView.setVisibility(View.VISIBLE);
                            // Uses the no-data icon with the No Data Found title.
                            host.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_no_data), MessageHandlerHolder.context.getResources().getString(R.string.No_Data_Found), MessageHandlerHolder.context.getResources().getString(R.string.no_data));
                        }
                        if (host.swipeRefreshLayout.isRefreshing())
                            host.swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    String mErrorMessage = ResponseParser.getErrorMessage(mResponse);
                    // A failure reply with no error message leaves the shimmer and the refresh
                    // spinner as they are.
                    if (mErrorMessage != null) {
                        Log.e(MessageHandlerHolder.TAG, "onSuccess: " + mErrorMessage);
                        if (host.loadingLayout.isShimmerStarted()) {
                            host.loadingLayout.stopShimmer();
                            host.loadingLayout.setVisibility(View.GONE);
                            host.recyclerView.setVisibility(View.GONE);
                            host.emptyView.setVisibility(View.VISIBLE);
                            // The server's own message is shown as the body text.
                            host.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_warning), MessageHandlerHolder.context.getResources().getString(R.string.Error_Occurred), mErrorMessage);
                        }
                        if (host.swipeRefreshLayout.isRefreshing())
                            host.swipeRefreshLayout.setRefreshing(false);
                    }
                }
            } else {
                // Reached for a null or empty body. The title here is no_data, not the
                // No_Data_Found title used for an empty list.
                Log.e(MessageHandlerHolder.TAG, "onSuccess: null response");
                if (host.loadingLayout.isShimmerStarted()) {
                    host.loadingLayout.stopShimmer();
                    host.loadingLayout.setVisibility(View.GONE);
                    host.recyclerView.setVisibility(View.GONE);
                    host.emptyView.setVisibility(View.VISIBLE);
                    host.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_no_data), MessageHandlerHolder.context.getResources().getString(R.string.no_data), MessageHandlerHolder.context.getResources().getString(R.string.We_cant_find_anything_matching_your_search));
                }
                if (host.swipeRefreshLayout.isRefreshing())
                    host.swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            // Exceptions from parsing or from the view calls above land here and get the generic
            // warning view. A parse failure leaves the displayed list empty after the clear at the
            // top.
            e.printStackTrace();
            if (host.loadingLayout.isShimmerStarted()) {
                host.loadingLayout.stopShimmer();
                host.loadingLayout.setVisibility(View.GONE);
                host.recyclerView.setVisibility(View.GONE);
                host.emptyView.setVisibility(View.VISIBLE);
                host.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_warning), MessageHandlerHolder.context.getResources().getString(R.string.Error_Occurred), MessageHandlerHolder.context.getResources().getString(R.string.something_wrong));
            }
            if (host.swipeRefreshLayout.isRefreshing())
                host.swipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onError(String mErrorMessage) {
        // Logging happens before the null check.
        UiHelpers.logErrorConcat3("onErrorResponse: ", mErrorMessage, MessageHandlerHolder.TAG);
        // A null message changes no view and leaves the spinner running.
        if (mErrorMessage != null) {
            if (host.loadingLayout.isShimmerStarted()) {
                host.loadingLayout.stopShimmer();
                host.loadingLayout.setVisibility(View.GONE);
                host.recyclerView.setVisibility(View.GONE);
                host.emptyView.setVisibility(View.VISIBLE);
                host.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_warning), MessageHandlerHolder.context.getResources().getString(R.string.Error_Occurred), mErrorMessage);
            }
            if (host.swipeRefreshLayout.isRefreshing())
                host.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
