/*
 * Sets the nominee relationship field on VectorDetailsActivity to the localized son label and
 * dismisses the activity's nomineeDialogC dialog when clicked.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class SelectSonClickListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public SelectSonClickListener(VectorDetailsActivity act) {this.activity = act; }

    @Override
    public void onClick(View view) {
        VectorDetailsActivity a = activity;
        a.nomineeRelationshipField.setText(a.getString(R.string.select_son));
        // The field is filled before dismissing, so the choice is visible when the dialog closes.
        activity.nomineeDialogC.dismiss();
    }
}
