package app.core.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiConfig;
import app.core.net.body.OperatorInfo;
import app.core.net.body.OperatorPlan;
import app.core.net.body.OperatorPlanList;
import app.network.ApiClient;
import app.receipt.ListenerFragment;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;
import app.ui.adapter.OttPlanCatalog;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.OTTPlanActivity;

/**
 * Home tab of the OTT dashboard: the OTT operators with their plans (OTT_OPERATORS_URL). A tapped
 * operator's plans go to OttPlanCatalog and OTTPlanActivity lists them.
 */
public class OttHomeFragment extends ListenerFragment {

    public RecyclerView recyclerView;
    public ArrayList<OperatorInfo> operators = new ArrayList<>();
    public ArrayList<OperatorPlan> plans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operator_list, container, false);
        recyclerView = view.findViewById(R.id.rvOperatorList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PrefsManager(requireContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(requireContext(), ApiConfig.OTT_OPERATORS_URL, 0, "", new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                ArrayList<OperatorPlanList> list = ResponseParser.parseOperatorPlans(response);
                if (list == null || list.isEmpty()) {
                    if (getActivity() == null) {
                        return;
                    }
                    String error = ResponseParser.parseErrorMessage(response);
                    onError(error != null ? error : getString(R.string.No_Data_Found));
                    return;
                }
                operators = list.get(0).operatorInfos;
                plans = list.get(0).operatorPlans;
                recyclerView.setAdapter(new OperatorAdapter());
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) {
                    AppUtils.showStatusDialog(getActivity(), getString(R.string.error), error != null ? error : getString(R.string.something_wrong), 0);
                }
            }
        });
    }

    /** Puts the operator's plans in OttPlanCatalog and opens the plan list. */
    public void openPlans(OperatorInfo operator) {
        OttPlanCatalog.planList.clear();
        for (OperatorPlan plan : plans) {
            if (plan.ottOperatorId.equals(operator.ottOperatorId)) {
                OttPlanCatalog.planList.add(plan);
            }
        }
        startActivity(new Intent(getActivity(), OTTPlanActivity.class).putExtra("OperatorName", operator.operatorName));
    }

    /** One row per operator name. */
    public class OperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 24, 24, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OperatorInfo operator = operators.get(position);
            ((TextView) holder.itemView).setText(operator.operatorName);
            holder.itemView.setOnClickListener(v -> openPlans(operator));
        }

        @Override
        public int getItemCount() {
            return operators.size();
        }
    }
}
