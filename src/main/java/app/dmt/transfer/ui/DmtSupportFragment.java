package app.dmt.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConfig;
import app.transaction.ApiClient;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import app.ui.adapter2.ComplaintAdapter;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

import java.util.ArrayList;

/**
 * DMT support tab: the agent's complaints (ComplaintAdapter) and a button that raises one
 * (RaiseComplaintScreen); its answer is shown and the list asked again.
 */
public class DmtSupportFragment extends Fragment {
    public static final int RAISE_COMPLAINT = 31;
    public Context context;
    public RecyclerView recyclerView;
    public ArrayList<Object> complaints = new ArrayList<>();
    public ComplaintAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dmt_support, container, false);
        recyclerView = root.findViewById(R.id.rvDmtComplaints);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ComplaintAdapter(context, complaints);
        recyclerView.setAdapter(adapter);
        root.findViewById(R.id.btnRaiseComplaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, RaiseComplaintScreen.class), RAISE_COMPLAINT);
            }
        });
        loadComplaints();
        return root;
    }

    public void loadComplaints() {
        ApiClient.sendWithToken(context, ApiConfig.DMT_COMPLAINTS_URL, 0, null, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                complaints.clear();
                complaints.addAll(ResponseParser.parseComplaints(response));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                AppUtils.showStatusDialog(context, context.getString(R.string.Error), error, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RAISE_COMPLAINT && data != null) {
            boolean raised = resultCode == Activity.RESULT_OK;
            AppUtils.showStatusDialog(context, getString(raised ? R.string.Success : R.string.Error), data.getStringExtra("Message"), raised ? 1 : 0);
            if (raised) loadComplaints();
        }
    }
}
