package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;
import live.mpay.R;

/** Sets the nominee relationship to mother and closes the relationship sheet. */
public class MotherSelectListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public MotherSelectListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nomineeRelationshipField.setText(activity.getString(R.string.select_mother));
        activity.nomineeDialogC.dismiss();
    }
}
