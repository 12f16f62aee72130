/*
 * Opens the complaint-type picker dialog for RaiseComplaintScreen, passing the screen's issue type
 * list as a serializable argument. A null or empty list makes the click do nothing, and each tap
 * creates a new dialog fragment that replaces the one held in issueTypes.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import app.core.net.body.ComplainTypeOption;

import app.receipt.ComplaintTypeDialogFragment;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.RaiseComplaintScreen;

import java.util.ArrayList;

public final class ComplaintTypeClickListener implements View.OnClickListener {
    private final RaiseComplaintScreen activity;

    public ComplaintTypeClickListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final RaiseComplaintScreen screen = this.activity;
        final ArrayList<ComplainTypeOption> complaintList = screen.issueTypeList;
        if (complaintList == null || complaintList.isEmpty()) {
            return;
        }
        screen.issueTypes = new ComplaintTypeDialogFragment();
        final Bundle args = new Bundle();
        // The loop has no increment of its own; it advances only by the index that appendAndLog
        // returns after logging each name.
        for (int i = 0; i < screen.issueTypeList.size(); ) {
            String tag = RaiseComplaintScreen.logTag;
            i = UiHelpers.appendAndLog(UiHelpers.newBuilderWith("initView:getComplaintTypeName : "),
                    screen.issueTypeList.get(i).complainTypeName, tag, i, 1);
        }
        args.putSerializable("complaint_type_list", screen.issueTypeList);
        screen.issueTypes.setArguments(args);
        screen.issueTypes.show(screen.getSupportFragmentManager(), RaiseComplaintScreen.logTag);
    }
}
