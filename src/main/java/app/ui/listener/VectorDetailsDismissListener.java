/*
 * Sets the salutation field to the Ms string resource and then dismisses the activity's
 * nomineeDialogB. Closing the dialog this way therefore leaves that salutation in the field.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorDetailsDismissListener implements View.OnClickListener {

    public final VectorDetailsActivity activity;

    public VectorDetailsDismissListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.salutationField.setText(activity.getString(R.string.Ms));
        activity.nomineeDialogB.dismiss();
    }
}
