package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.aeps.util.ActivityNavigator;
import app.config.ApiConfig;
import app.feature.payment.aeps.model.ComplaintItem;
import app.network.ApiClient;
import app.response.ResultCallback;
import app.transaction.ItemClickSupport;
import app.transaction.ResponseParser;
import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

/**
 * The AEPS support tab: the agent's complaints (reloaded each time the tab shows); a tap on one
 * asks its status, which ComplaintCallback shows; a new complaint opens RaiseComplaintActivity,
 * whose result (request 100) AepsActivity shows.
 */
public class ServiceFragment extends Fragment {

    public static final String TAG = ServiceFragment.class.getSimpleName();
    public Context context;
    public RecyclerView complaintList;
    public FrameLayout listContainer;
    public ProgressBar progressBar;
    public ArrayList<Object> complaints = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aeps_support, container, false);
        listContainer = view.findViewById(R.id.flAepsSupport);
        progressBar = view.findViewById(R.id.pbAepsSupport);
        complaintList = view.findViewById(R.id.rvAepsSupport);
        complaintList.setLayoutManager(new LinearLayoutManager(context));
        complaintList.setAdapter(new ComplaintsAdapter(context, complaints));
        ItemClickSupport.attach(complaintList).listener = (list, position, row) -> askStatus(((ComplaintItem) complaints.get(position)).complaintId);
        view.findViewById(R.id.btnAepsNewComplaint).setOnClickListener(v ->
                requireActivity().startActivityForResult(new Intent(context, RaiseComplaintActivity.class), 100));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiClient.request(context, ApiConfig.COMPLAINT_LIST_URL, 0, "", new HashMap<String, String>(), headers(), new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                complaints.clear();
                complaints.addAll(ResponseParser.parseComplaints(response));
                complaintList.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /** Asks the complaint's status; the list waits behind the progress bar meanwhile. */
    public void askStatus(String complaintId) {
        listContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.request(context, ApiConfig.COMPLAINT_STATUS_URL + complaintId, 0, "", new HashMap<String, String>(), headers(),
                new ComplaintCallback(this, listContainer, progressBar, complaintId));
    }

    public HashMap<String, String> headers() {
        ActivityNavigator session = new ActivityNavigator(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + session.getToken());
        headers.put("x-data-enc-cred", session.getRandom());
        return headers;
    }
}
