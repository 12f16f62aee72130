package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.agent.core.model.Operator;
import app.config.ApiConfig;
import app.db.LocalStore;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operator list of a recharge service. It loads the operators of operatorService() and
 * ResponseHandler fills the list; the mobile and DTH lists (tagged MobileOperatorFragment.TAG /
 * DthOperatorFragment.TAG) also keep the reply in the local cache (ids 21 and 23), and a cached
 * reply is shown at once while the fresh one loads.
 */
public class ResponseScreen extends ListenerFragment {

    public static final String TAG = ResponseScreen.class.getSimpleName();

    public Context context;
    public ShimmerFrameLayout loadingLayout;
    public View contentLayout;
    public RecyclerView recyclerView;
    public final ArrayList<Operator> operators = new ArrayList<>();
    public OperatorAdapter adapter = new OperatorAdapter();
    /** Cache id → reply; every put is also stored in LocalStore. */
    public final HashMap<Integer, String> cache = new HashMap<Integer, String>() {
        @Override
        public String put(Integer key, String value) {
            if (context != null) {
                new LocalStore(context).saveCacheData(key, value);
            }
            return super.put(key, value);
        }
    };

    /** The recharge service whose operators are listed ("mobile" or "dth"). */
    public String operatorService() {
        return "mobile";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_operator_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(R.id.shimmerOperatorList);
        contentLayout = view.findViewById(R.id.rvOperatorList);
        recyclerView = (RecyclerView) contentLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        loadOperators();
    }

    public void loadOperators() {
        int cacheId = "dth".equals(operatorService()) ? 23 : 21;
        String cached = new LocalStore(context).getCacheData(cacheId);
        if (cached != null && !cached.isEmpty()) {
            operators.clear();
            ArrayList<Operator> list = app.response.ResponseParser.parseOperators(cached);
            if (list != null) {
                operators.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.startShimmer();
        new PrefsManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(context, ApiConfig.OPERATOR_LIST_URL + operatorService(), 0, "", new HashMap<>(),
                headers, new ResponseHandler(this));
    }

    /** One row per operator name. */
    public class OperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 24, 24, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(operators.get(position).name);
        }

        @Override
        public int getItemCount() {
            return operators.size();
        }
    }
}
