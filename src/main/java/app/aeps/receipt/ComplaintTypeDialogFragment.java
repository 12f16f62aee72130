package app.aeps.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.aadhar.payment.adapter.ComplaintTypeAdapter;
import app.aeps.model.ComplaintTypeItem;
import app.transaction.ItemClickSupport;
import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import java.util.ArrayList;

/**
 * Bottom sheet listing the complaint types ("complaint_type_list"). A tap stores the type on
 * RaiseComplaintActivity and shows its name in the complaint type field.
 */
public class ComplaintTypeDialogFragment extends BottomSheetDialogFragment {
    public final ArrayList<ComplaintTypeItem> complaintTypes = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bottom_sheet_complaint_type, container, false);
        complaintTypes.clear();
        if (getArguments() != null && getArguments().getSerializable("complaint_type_list") != null) {
            complaintTypes.addAll((ArrayList<ComplaintTypeItem>) getArguments().getSerializable("complaint_type_list"));
        }
        RecyclerView recyclerView = layout.findViewById(R.id.rv_bottom_sheet_complaint_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ComplaintTypeAdapter(getContext(), complaintTypes));
        ItemClickSupport.attach(recyclerView).listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, int position, View view) {
                ComplaintTypeItem item = complaintTypes.get(position);
                RaiseComplaintActivity.complaintType = item.id;
                RaiseComplaintActivity.isService = item.isService != null && item.isService;
                RaiseComplaintActivity.complaintTypeEdit.setText(item.name);
                // A new type invalidates the chosen issue.
                RaiseComplaintActivity.issueTypeEdit.setText("");
                RaiseComplaintActivity.serviceType = null;
                dismiss();
            }
        };
        return layout;
    }
}
