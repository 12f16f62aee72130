/*
 * On click, puts the father label from string resources into the activity's nominee relationship
 * field and then dismisses the nominee dialog the activity keeps.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorSelectFatherClick implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public VectorSelectFatherClick(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nomineeRelationshipField.setText(activity.getString(R.string.select_father));
        activity.nomineeDialogC.dismiss();
    }
}
