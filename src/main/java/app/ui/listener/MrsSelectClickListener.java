/*
 * Fills the salutation field with the Mrs string resource and then dismisses nomineeDialogB, so
 * picking this option both sets the text and closes that dialog.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class MrsSelectClickListener implements View.OnClickListener {
    private final VectorDetailsActivity activity;

    public MrsSelectClickListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final VectorDetailsActivity activity = this.activity;
        activity.salutationField.setText(activity
                .getString(R.string.Mrs));
        activity.nomineeDialogB.dismiss();
    }
}
