/*
 * Ends ListLoadingFragment's loading state by swapping the shimmer for the list, but only while
 * the shimmer is still running. Exceptions from the view calls are printed and swallowed.
 */
package app.bbps.bill;

import android.view.View;

public final class HideLoaderRunnable implements Runnable {

    public final ListLoadingFragment fragment;

    public HideLoaderRunnable(ListLoadingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void run(){
        ListLoadingFragment fragment = this.fragment;
        try {
            if (fragment.loadingView.isShimmerStarted()) {
                fragment.loadingView.stopShimmer();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
