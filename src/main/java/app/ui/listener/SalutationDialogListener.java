/*
 * Opens a bottom sheet on VectorDetailsActivity for choosing a salutation. It reuses the
 * activity's nomineeDialogB sheet and wires its three rows to MrSelectClickListener,
 * MrsSelectClickListener and VectorDetailsDismissListener.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class SalutationDialogListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public SalutationDialogListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VectorDetailsActivity activity = this.activity;
        // The sheet is created once and kept on the activity; each click sets the layout again and
        // attaches new row listeners.
        if (activity.nomineeDialogB == null) {
            activity.nomineeDialogB = new BottomSheetDialog(activity, 0);
        }
        activity.nomineeDialogB.setContentView(R.layout.select_salutation_layout);
        RelativeLayout mr = activity.nomineeDialogB.findViewById(R.id.selectMr);
        RelativeLayout mrs = activity.nomineeDialogB.findViewById(R.id.selectMrs);
        RelativeLayout ms = activity.nomineeDialogB.findViewById(R.id.selectMs);
        mr.setOnClickListener(new MrSelectClickListener(activity));
        mrs.setOnClickListener(new MrsSelectClickListener(activity));
        ms.setOnClickListener(new VectorDetailsDismissListener(activity));
        // The sheet is not shown while the activity is finishing, so no dialog is opened on a
        // closing window.
        if (!activity.isFinishing()) {
            activity.nomineeDialogB.show();
        }
    }
}
