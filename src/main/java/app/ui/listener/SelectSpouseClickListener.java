package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;
import live.mpay.R;

/** Sets the nominee relationship to spouse and closes the relationship sheet. */
public class SelectSpouseClickListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public SelectSpouseClickListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nomineeRelationshipField.setText(activity.getString(R.string.select_spouse));
        activity.nomineeDialogC.dismiss();
    }
}
