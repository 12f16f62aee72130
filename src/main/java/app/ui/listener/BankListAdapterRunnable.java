package app.ui.listener;

import android.view.View;

import app.ui.adapter.BankListAdapter2;

import in.lorvitor.app.activity.BankListScreen;

public class BankListAdapterRunnable implements Runnable {

    public final BankListScreen screen;

    public BankListAdapterRunnable(BankListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The shimmer-to-list swap happens only while the shimmer runs; the adapter is rebuilt on
        // every run either way.
        if (screen.shimmerLayout.isShimmerStarted()) {
            screen.shimmerLayout.stopShimmer();
            screen.shimmerLayout.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
        }
        // A new adapter over the current bankList replaces the old one, which the search listener
        // then filters.
        screen.adapter = new BankListAdapter2(screen.context, screen.bankList);
        screen.recyclerView.setAdapter(screen.adapter);
        screen.adapter.notifyDataSetChanged();
    }
}
