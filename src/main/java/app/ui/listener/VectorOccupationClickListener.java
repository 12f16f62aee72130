package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.network.response.OccupationResponse;
import in.lorvitor.app.activity.VectorDetailsActivity;
import live.mpay.R;

/**
 * Lists the occupations loaded for the vector insurance form (VectorDetailsResponseListener keeps
 * them in activity.layoutHelper); the one picked goes into the occupation field. With nothing
 * loaded yet, a snackbar says so.
 */
public class VectorOccupationClickListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public VectorOccupationClickListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OccupationResponse response = activity.layoutHelper;
        if (response == null || response.responseData == null || response.responseData.occupations == null
                || response.responseData.occupations.isEmpty()) {
            activity.showSnackbar(activity.getString(R.string.No_Data_Found));
            return;
        }
        final ArrayList<OccupationResponse.OccupationData.Occupation> occupations = response.responseData.occupations;
        String[] names = new String[occupations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = occupations.get(i).occupationDesc;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.please_select_occupation_msg))
                .setItems(names, (dialog, which) -> {
                    VectorDetailsActivity.occupationField.setText(names[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
