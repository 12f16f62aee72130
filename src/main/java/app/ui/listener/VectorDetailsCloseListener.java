/*
 * Finishes the VectorDetailsActivity it holds whenever the attached view is clicked; the view
 * argument is not read.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

public class VectorDetailsCloseListener implements View.OnClickListener {

    public final VectorDetailsActivity activity;

    public VectorDetailsCloseListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
