package app.aeps.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.aadhar.payment.adapter.IssueTypeAdapter;
import app.aeps.model.ComplaintDetail;
import app.transaction.ItemClickSupport;
import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import java.util.ArrayList;

/**
 * Bottom sheet listing the issues of the chosen complaint type ("issue_type_list"). A tap stores
 * the issue id (read as serviceType by the submit) and shows its name in the issue field.
 */
public class IssueTypeDialogFragment extends BottomSheetDialogFragment {
    public final ArrayList<ComplaintDetail> issueTypes = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bottom_sheet_issue_type, container, false);
        issueTypes.clear();
        if (getArguments() != null && getArguments().getSerializable("issue_type_list") != null) {
            issueTypes.addAll((ArrayList<ComplaintDetail>) getArguments().getSerializable("issue_type_list"));
        }
        RecyclerView recyclerView = layout.findViewById(R.id.rv_bottom_sheet_issue_type);
        TextView emptyView = layout.findViewById(R.id.txt_rv_bottom_sheet_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new IssueTypeAdapter(getContext(), issueTypes));
        if (issueTypes.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.No_issue_type_found_against_complaint_type);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        ItemClickSupport.attach(recyclerView).listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, int position, View view) {
                ComplaintDetail item = issueTypes.get(position);
                RaiseComplaintActivity.serviceType = item.issueId;
                RaiseComplaintActivity.issueTypeEdit.setText(item.issueName);
                dismiss();
            }
        };
        return layout;
    }
}
