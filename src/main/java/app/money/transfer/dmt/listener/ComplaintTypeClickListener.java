package app.money.transfer.dmt.listener;

import android.view.View;

import app.feature.payment.aeps.model.ComplaintTypeItem;
import app.ui.adapter2.ComplaintTypeAdapter;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** Opens the complaint types in a bottom sheet; the tapped one fills the field. */
public class ComplaintTypeClickListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public ComplaintTypeClickListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.complaintItems.isEmpty()) return;
        activity.complaintTypeAdapter = new ComplaintTypeAdapter(activity, activity.complaintItems);
        SelectionSheet.show(activity, activity.complaintTypeAdapter, new SelectionSheet.OnPick() {
            @Override
            public void onPick(int position) {
                ComplaintTypeItem item = activity.complaintItems.get(position);
                RaiseComplaintScreen.complaintType = item.type;
                RaiseComplaintScreen.isService = item.serviceFlag != null && item.serviceFlag;
                RaiseComplaintScreen.selectedComplaintType = item.name;
                RaiseComplaintScreen.complaintTypeInput.setText(item.name);
                RaiseComplaintScreen.issueTypeInput.setText("");
            }
        });
    }
}
