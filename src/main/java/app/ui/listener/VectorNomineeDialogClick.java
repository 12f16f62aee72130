/*
 * Opens a bottom sheet for picking the nominee's relationship. The dialog lives on the activity as
 * nomineeDialogC and is created once, then reused. Each click re-inflates its content and binds a
 * listener to each relationship row, and those listeners write the choice to the activity and
 * dismiss the same dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorNomineeDialogClick implements View.OnClickListener{

    public final VectorDetailsActivity activity;

    public VectorNomineeDialogClick(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Keeping one dialog on the activity lets the row listeners dismiss it through the
        // activity field.
        if (activity.nomineeDialogC == null) {
            activity.nomineeDialogC = new BottomSheetDialog(activity, 0);
        }
        // Content is set again on every click, so the rows found below are fresh views and each
        // needs its listeners bound anew.
        activity.nomineeDialogC.setContentView(R.layout.nominee_relationship_layout);

        RelativeLayout selectFather = activity.nomineeDialogC.findViewById(R.id.selectFather);
        RelativeLayout selectBrother = activity.nomineeDialogC.findViewById(R.id.selectBrother);
        RelativeLayout selectDaughter = activity.nomineeDialogC.findViewById(R.id.selectDaughter);
        RelativeLayout selectMother = activity.nomineeDialogC.findViewById(R.id.selectMother);
        RelativeLayout selectSister = activity.nomineeDialogC.findViewById(R.id.selectSister);
        RelativeLayout selectSon = activity.nomineeDialogC.findViewById(R.id.selectSon);
        RelativeLayout selectSpouse = activity.nomineeDialogC.findViewById(R.id.selectSpouse);

        selectFather.setOnClickListener(new VectorSelectFatherClick(activity));
        selectBrother.setOnClickListener(new VectorSelectBrotherClick(activity));
        selectDaughter.setOnClickListener(new DaughterSelectListener(activity));
        selectMother.setOnClickListener(new MotherSelectListener(activity));
        selectSister.setOnClickListener(new SelectSisterClickListener(activity));
        selectSon.setOnClickListener(new SelectSonClickListener(activity));
        selectSpouse.setOnClickListener(new SelectSpouseClickListener(activity));

        // A finishing activity can no longer host a new dialog window, so the show is skipped
        // then.
        if (!activity.isFinishing())
            activity.nomineeDialogC.show();

    }
}
