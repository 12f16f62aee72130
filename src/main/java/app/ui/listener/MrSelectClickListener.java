package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;
import live.mpay.R;

/** Sets the salutation to Mr and closes the salutation sheet. */
public class MrSelectClickListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public MrSelectClickListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.salutationField.setText(activity.getString(R.string.Mr));
        activity.nomineeDialogB.dismiss();
    }
}
