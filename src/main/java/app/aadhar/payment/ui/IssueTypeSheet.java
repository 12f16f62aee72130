/*
 * Shows a bottom sheet that lists the issue types (ComplaintDetail items) passed in the arguments
 * under "issue_type_list". It logs each item and binds the list to a RecyclerView through
 * IssueTypeAdapter. When the list is empty, the RecyclerView is hidden and a message saying no
 * issue type was found for the complaint type is shown instead. ItemClickSupport sends taps to
 * IssueTypeClickListener, which reads issueTypes by position, and dismissing the sheet empties
 * that list.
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
import com.google.android.material.textview.MaterialTextView;

import app.aadhar.payment.adapter.IssueTypeAdapter;
import app.aeps.model.ComplaintDetail;
import app.aeps.util.ActivityNavigator;
import app.transaction.ItemClickSupport;
import app.ui.UiHelpers;

import in.lorvitor.app.landelix.R;

import java.util.ArrayList;

public class IssueTypeSheet extends BottomSheetDialogFragment {
    public static final String TAG = IssueTypeSheet.class.getSimpleName();
    public RecyclerView recyclerView;
    public MaterialTextView emptyView;
    public IssueTypeAdapter issueTypeAdapter;
    /**
     * Filled from the arguments in onCreateView, shared with the adapter and the click listener,
     * and cleared in onDismiss.
     */
    public ArrayList<ComplaintDetail> issueTypes = new ArrayList<>();
    public Context context;

    public IssueTypeSheet() {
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
        // The ActivityNavigator instance is discarded: its constructor runs with this context
        // before the static initialize call.
        ActivityNavigator.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View layout = layoutInflater.inflate(R.layout.bottom_sheet_issue_type, viewGroup, false);

        if (getArguments() != null) {
            // Clearing first means a recreated view does not append the same issue types twice.
            issueTypes.clear();
            // The argument must be an ArrayList of ComplaintDetail. A missing key with a non-null
            // bundle makes addAll throw NullPointerException.
            issueTypes.addAll((ArrayList<ComplaintDetail>) getArguments().getSerializable("issue_type_list"));
        }

        // Log each issue type
        for (int i = 0; i < issueTypes.size(); ) {
            // The loop advances only through the value appendAndLog returns, so that helper has to
            // return a higher index for the loop to finish.
            i = UiHelpers.appendAndLog(UiHelpers.buildStringWithInt("issueTypeList : ", i, " : "), issueTypes.get(i).name, TAG, i, 1);
        }

        PaymentFormFragment paymentFormFragment = new PaymentFormFragment();
        issueTypeAdapter = new IssueTypeAdapter(context, issueTypes);

        emptyView = layout.findViewById(R.id.txt_rv_bottom_sheet_empty);
        // Both views are first set to the list-visible state, and the empty check below overrides
        // that.
        emptyView.setVisibility(View.GONE);

        recyclerView = layout.findViewById(R.id.rv_bottom_sheet_issue_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        UiHelpers.setDefaultItemAnimator(recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(issueTypeAdapter);

        // An empty list, for example an argument holding no items, swaps the list for the empty
        // message.
        if (issueTypes.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(context.getResources().getString(R.string.No_issue_type_found_against_complaint_type));
        }

        // The listener is attached even when the list is empty, but with no rows there is nothing
        // to tap.
        ItemClickSupport.attach(recyclerView).listener = new IssueTypeClickListener(IssueTypeSheet.this);

        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        issueTypes.clear();
    }
}
