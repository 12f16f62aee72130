/*
 * Finishes loading a SelectionDialog. It stops the shimmer and reveals the list if loading is
 * still under way, then builds a fresh StateListAdapter over dialog.states and attaches it to the
 * list.
 */
package app.bbps.bill;

import android.view.View;

import app.adapter2.StateListAdapter;

public class DialogSetupRunnable implements Runnable {

    public final SelectionDialog dialog;

    public DialogSetupRunnable(SelectionDialog dialog){
        this.dialog = dialog;
    }

    public void run() {

        if(dialog.loadingView.isShimmerStarted()){
            dialog.loadingView.stopShimmer();
            dialog.loadingView.setVisibility(View.GONE);
            dialog.listView.setVisibility(View.VISIBLE);
        }
        // The adapter is stored back on the dialog, so SearchTextWatcher filters this new adapter
        // on the next keystroke.
        dialog.adapter = new StateListAdapter(dialog.context,dialog.states);
        dialog.listView.setAdapter(dialog.adapter);
        dialog.adapter.notifyDataSetChanged();
    }
}
