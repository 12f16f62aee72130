package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.core.net.body.ServiceIssue;
import app.ui.adapter.PickListAdapter;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.AddComplaintActivity;

/**
 * Issue picker of AddComplaintActivity, listing the "issue_type_list" argument (a bottom sheet of
 * issue names). The raise-complaint screen's picker, ComplaintSelectDialogFragment, extends it.
 */
public class IssueTypeSheetFragment extends BottomSheetDialogFragment {
    public final ArrayList<ServiceIssue> issues = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bottom_sheet_pick_list_dashboard, container, false);
        issues.clear();
        if (getArguments() != null && getArguments().getSerializable("issue_type_list") != null) {
            issues.addAll((ArrayList<ServiceIssue>) getArguments().getSerializable("issue_type_list"));
        }
        ArrayList<String> labels = new ArrayList<>();
        for (ServiceIssue issue : issues) {
            labels.add(issue.issueName);
        }
        RecyclerView recyclerView = (RecyclerView) layout;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PickListAdapter(labels, position -> {
            pick(issues.get(position));
            dismiss();
        }));
        return layout;
    }

    /** The issue picked becomes the screen's issue. */
    protected void pick(ServiceIssue issue) {
        if (getActivity() instanceof AddComplaintActivity) {
            ((AddComplaintActivity) getActivity()).selectIssue(issue);
        }
    }
}
