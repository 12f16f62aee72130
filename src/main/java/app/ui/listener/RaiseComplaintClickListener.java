package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import app.receipt.ComplaintTypeDialogFragment;
import app.core.net.body.ComplainTypeOption;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.RaiseComplaintScreen;

import java.util.ArrayList;

/**
 * Custom implementation of click listener use in raise complaint activity.
 *
 * <p>Loads complaint type dialog on button clicked.</p>
 */
public final class RaiseComplaintClickListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity; // Reference to activity.

    /**
     * Create a new instance of view on click implementation for the view provided.
     *
     * @param activity Reference to instance of an activity.
     */
    public RaiseComplaintClickListener(final RaiseComplaintScreen activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        final RaiseComplaintScreen activity = this.activity;
        final ArrayList<ComplainTypeOption> types = activity.issueTypeList;
        // With a null or empty type list the click does nothing, and no dialog opens.
        if (types != null && !types.isEmpty()) {
            // A new dialog fragment is made on each click, replacing the one the screen held.
            activity.issueTypes = new ComplaintTypeDialogFragment();
            Bundle b = new Bundle();
            String tag;

            // The helper gets each complaint type name with the log tag and returns the next index.
            for (int i = 0; i < activity.issueTypeList.size(); i = UiHelpers.appendAndLog(
                    UiHelpers.newBuilderWith("initView:getComplaintTypeName : "), activity.issueTypeList.get(i).complainTypeName,
                    tag, i, 1)) {
                // tag is set in the body before the update step reads it, which is what lets the
                // uninitialized local compile.
                tag = RaiseComplaintScreen.logTag;
            }

            // The whole list goes under complaint_type_list. ArrayList is Serializable, so
            // putSerializable accepts it.
            b.putSerializable("complaint_type_list", activity.issueTypeList);
            activity.issueTypes.setArguments(b);
            activity.issueTypes.show(activity.getSupportFragmentManager(), RaiseComplaintScreen.logTag);
        }
    }
}
