package app.bbps.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ComplaintListAdapter;
import app.agent.core.model.Complaint;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.network.ErrorMessageParser;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.bbps.R;
import in.lorvitor.app.bbps.activity.RaiseComplaintScreen;

import java.util.ArrayList;
import java.util.HashMap;

/** BBPS support tab: the agent's complaints (reloaded each time the tab shows) and the way to raise one. */
public class BbpsComplaintsFragment extends Fragment {
    public Context context;
    public RecyclerView complaintList;
    public TextView emptyText;
    public ArrayList<Object> complaints = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bbps_complaints, container, false);
        emptyText = root.findViewById(R.id.tvComplaintsEmpty);
        complaintList = root.findViewById(R.id.rvComplaints);
        complaintList.setLayoutManager(new LinearLayoutManager(context));
        complaintList.setAdapter(new ComplaintListAdapter(context, complaints));
        root.findViewById(R.id.btnRaiseComplaint).setOnClickListener(v -> startActivity(new Intent(context, RaiseComplaintScreen.class)));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiClient.sendRequest(context, "https://payments.example/api/bbps/complaints", 0, null, new HashMap<String, String>(),
                AuthTokenManager.authHeaders(context), new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        ArrayList<Complaint> list = ResponseParser.parseComplaints(response);
                        if (list == null) {
                            onError(ErrorMessageParser.parse(response));
                            return;
                        }
                        complaints.clear();
                        complaints.addAll(list);
                        complaintList.getAdapter().notifyDataSetChanged();
                        emptyText.setVisibility(complaints.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        if (!isAdded()) return;
                        AppUtils.showStatusDialog(context, getString(R.string.Error), error, 0);
                    }
                });
    }
}
