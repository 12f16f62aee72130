package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.core.net.body.ComplainTypeOption;
import app.ui.adapter.PickListAdapter;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/**
 * Complaint type picker of the raise-complaint screen, listing the "complaint_type_list"
 * argument. The type picked becomes the screen's complaint type; the issue chosen before is
 * cleared, since it belonged to the old type.
 */
public class ComplaintTypeDialogFragment extends BottomSheetDialogFragment {
    public final ArrayList<ComplainTypeOption> complaintTypes = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bottom_sheet_pick_list_dashboard, container, false);
        complaintTypes.clear();
        if (getArguments() != null && getArguments().getSerializable("complaint_type_list") != null) {
            complaintTypes.addAll((ArrayList<ComplainTypeOption>) getArguments().getSerializable("complaint_type_list"));
        }
        ArrayList<String> labels = new ArrayList<>();
        for (ComplainTypeOption option : complaintTypes) {
            labels.add(option.complainTypeName);
        }
        RecyclerView recyclerView = (RecyclerView) layout;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PickListAdapter(labels, position -> {
            ComplainTypeOption option = complaintTypes.get(position);
            RaiseComplaintScreen.complaintType = option.complainTypeId;
            RaiseComplaintScreen.isService = option.isService != null && option.isService;
            RaiseComplaintScreen.complaintTypeLabel = option.complainTypeName;
            RaiseComplaintScreen.complaintTypeField.setText(option.complainTypeName);
            RaiseComplaintScreen.issueType = null;
            RaiseComplaintScreen.issueTypeLabel = null;
            RaiseComplaintScreen.issueTypeField.setText("");
            dismiss();
        }));
        return layout;
    }
}
