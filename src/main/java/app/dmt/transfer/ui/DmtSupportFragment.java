package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.ComplaintAdapter;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

/** DMT support tab: the agent's complaints (ComplaintAdapter). */
public class DmtSupportFragment extends Fragment {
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
        return root;
    }
}
