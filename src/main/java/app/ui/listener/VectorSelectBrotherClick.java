/*
 * On click, writes the brother label from string resources into the activity's nominee
 * relationship field, then dismisses the shared nominee dialog held on the activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorSelectBrotherClick implements View.OnClickListener {

    public final VectorDetailsActivity activity;

    public VectorSelectBrotherClick(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nomineeRelationshipField.setText(activity.getString(R.string.select_brother));
        activity.nomineeDialogC.dismiss();
    }
}
