package app.money.transfer.dmt.listener;

import android.view.View;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** The end icon of the complaint-type field opens the same sheet as the field. */
public class ComplaintTypeIconListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public ComplaintTypeIconListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ComplaintTypeClickListener(activity).onClick(v);
    }
}
