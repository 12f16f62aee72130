/*
 * Opens a bottom sheet for choosing gender on the vector details screen, wiring its male and
 * female rows to their own click listeners.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorGenderSelectListener implements View.OnClickListener {

    public final VectorDetailsActivity activity;

    public VectorGenderSelectListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sheet is created once, kept on the activity and reused on later clicks; theme 0
        // selects the default.
        if (activity.nomineeDialogA == null) {
            activity.nomineeDialogA = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, 0);
        }
        // Content is set on every click, so the rows are new views and get fresh listeners each
        // time.
        activity.nomineeDialogA.setContentView(R.layout.select_gender_layout);
        RelativeLayout selectMale = activity.nomineeDialogA.findViewById(R.id.selectMale);
        RelativeLayout selectFemale = activity.nomineeDialogA.findViewById(R.id.selectFemale);
        selectMale.setOnClickListener(new VectorGenderMaleClickListener(activity));
        selectFemale.setOnClickListener(new VectorGenderFemaleClickListener(activity));
        // The sheet is not shown when the activity is finishing.
        if (!activity.isFinishing()){
            activity.nomineeDialogA.show();
        }
    }
}
