package app.money.transfer.dmt.listener;

import android.view.View;

import app.feature.payment.aeps.model.IssueTypeItem;
import app.ui.adapter2.IssueTypeAdapter;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** Opens the issue types of the chosen complaint type in a bottom sheet. */
public class IssueTypeClickListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public IssueTypeClickListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final java.util.ArrayList<IssueTypeItem> items = activity.filterIssueItems();
        if (items.isEmpty()) return;
        activity.issueTypeAdapter = new IssueTypeAdapter(activity, items);
        SelectionSheet.show(activity, activity.issueTypeAdapter, new SelectionSheet.OnPick() {
            @Override
            public void onPick(int position) {
                RaiseComplaintScreen.issueTypeName = items.get(position).name;
                RaiseComplaintScreen.selectedIssueType = items.get(position).issueId;
                RaiseComplaintScreen.issueTypeInput.setText(items.get(position).name);
            }
        });
    }
}
