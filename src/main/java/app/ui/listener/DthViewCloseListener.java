/*
 * Finishes the held DthViewInfoActivity when the attached view is clicked; the clicked view
 * argument is not used.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.DthViewInfoActivity;

public class DthViewCloseListener implements View.OnClickListener {

    public final DthViewInfoActivity activity;

    public DthViewCloseListener(DthViewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
