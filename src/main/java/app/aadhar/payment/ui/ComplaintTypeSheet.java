/*
 * Shows a bottom sheet that lists the complaint types passed in the fragment arguments under
 * "complaint_type_list". It logs each item and binds the list to a RecyclerView through
 * ComplaintTypeAdapter. ItemClickSupport routes taps to ComplaintTypeClickListener, which indexes
 * this sheet's complaintTypes with the adapter position, so the adapter must present the items in
 * the same order. Dismissing the sheet empties the list.
 */
package app.aadhar.payment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.aadhar.payment.adapter.ComplaintTypeAdapter;
import app.aeps.model.ComplaintTypeItem;
import app.aeps.util.ActivityNavigator;
import app.transaction.ItemClickSupport;
import app.ui.UiHelpers;

import in.lorvitor.app.landelix.R;

import java.util.ArrayList;

public class ComplaintTypeSheet extends BottomSheetDialogFragment {
    public static final String TAG = ComplaintTypeSheet.class.getSimpleName();
    public RecyclerView recyclerView;
    public ComplaintTypeAdapter complaintTypeAdapter;
    /**
     * Filled from the arguments in onCreateView, handed to the adapter, read by the click listener
     * and emptied in onDismiss.
     */
    public ArrayList<ComplaintTypeItem> complaintTypes = new ArrayList<>();
    public Context context;

    public ComplaintTypeSheet() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = BottomSheetDialogFragment.STYLE_NORMAL;
        int theme = R.style.DialogStyle;
        setStyle(style, theme);

        context = getContext();
        // Initialize preferences
        new ActivityNavigator(context);
        // The ActivityNavigator instance is not kept: its constructor runs with this context
        // before the static initialize call.
        ActivityNavigator.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View layout = layoutInflater.inflate(R.layout.bottom_sheet_complaint_type, viewGroup, false);

        if (getArguments() != null) {
            // Clearing first keeps a recreated view from appending the same items a second time.
            complaintTypes.clear();
            // The argument must hold an ArrayList of ComplaintTypeItem under this key. addAll throws
            // NullPointerException if the key is missing while other arguments exist.
            complaintTypes.addAll((ArrayList<ComplaintTypeItem>) getArguments().getSerializable("complaint_type_list"));
        }

        // Log each complaint type
        for (int i = 0; i < complaintTypes.size(); ) {
            // The counter moves only by the value appendAndLog returns, so that helper has to
            // return a higher index each time for the loop to end.
            i = UiHelpers.appendAndLog(UiHelpers.buildStringWithInt("complaintTypeList : ", i, " : "), complaintTypes.get(i).name, TAG, i, 1);
        }

        PaymentFormFragment paymentFormFragment = new PaymentFormFragment();
        complaintTypeAdapter = new ComplaintTypeAdapter(context, complaintTypes);

        recyclerView = layout.findViewById(R.id.rv_bottom_sheet_complaint_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        UiHelpers.setDefaultItemAnimator(recyclerView);
        recyclerView.setAdapter(complaintTypeAdapter);

        // The listener holds this sheet so it can read complaintTypes at the tapped position and
        // then dismiss it.
        ItemClickSupport.attach(recyclerView).listener = new ComplaintTypeClickListener(ComplaintTypeSheet.this);

        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        complaintTypes.clear();
    }
}
