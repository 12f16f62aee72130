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
import in.lorvitor.app.activity.AddComplaintActivity;

/** Complaint type picker of AddComplaintActivity, listing the "complaint_type_list" argument. */
public class ComplaintTypeSheetFragment extends BottomSheetDialogFragment {
    public final ArrayList<ComplainTypeOption> types = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bottom_sheet_pick_list_dashboard, container, false);
        types.clear();
        if (getArguments() != null && getArguments().getSerializable("complaint_type_list") != null) {
            types.addAll((ArrayList<ComplainTypeOption>) getArguments().getSerializable("complaint_type_list"));
        }
        ArrayList<String> labels = new ArrayList<>();
        for (ComplainTypeOption option : types) {
            labels.add(option.complainTypeName);
        }
        RecyclerView recyclerView = (RecyclerView) layout;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PickListAdapter(labels, position -> {
            if (getActivity() instanceof AddComplaintActivity) {
                ((AddComplaintActivity) getActivity()).selectType(types.get(position));
            }
            dismiss();
        }));
        return layout;
    }
}
