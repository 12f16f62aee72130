package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;
import live.mpay.R;

/** Sets the nominee relationship to daughter and closes the relationship sheet. */
public class DaughterSelectListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public DaughterSelectListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nomineeRelationshipField.setText(activity.getString(R.string.select_daughter));
        activity.nomineeDialogC.dismiss();
    }
}
