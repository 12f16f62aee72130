/*
 * On click, shows a status dialog whose title is the warning string and whose text is the vector
 * insurance warning, both read from the activity's string resources.
 */
package app.ui.listener;

import android.view.View;
import app.transaction.AppUtils;

import app.response.DialogUtils;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorInsuranceWarningClick implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public VectorInsuranceWarningClick(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showStatusDialog(activity, activity.getString(R.string.warning), activity.getString(R.string.vector_insurance_warning), 0);
    }
}
