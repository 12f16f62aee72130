/*
 * Ends a SelectionDialog's loading state by swapping the shimmer for the list when the shimmer is
 * still running. Unlike DialogSetupRunnable, it leaves the adapter alone.
 */
package app.bbps.bill;

import android.view.View;

public final class HideProgressRunnable implements Runnable {


    public final SelectionDialog dialog;

    public HideProgressRunnable(SelectionDialog dialog){
        this.dialog = dialog;
    }

    public final void run(){
        SelectionDialog dialog = this.dialog;
        if (dialog.loadingView.isShimmerStarted()) {
            dialog.loadingView.stopShimmer();
            dialog.loadingView.setVisibility(View.GONE);
            dialog.listView.setVisibility(View.VISIBLE);
        }
    }
}
