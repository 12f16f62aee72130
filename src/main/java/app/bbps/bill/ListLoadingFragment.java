package app.bbps.bill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapter2.BillerListAdapter;
import app.model.Biller;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.network.ErrorMessageParser;
import app.response.ResultCallback;
import app.transaction.ItemClickSupport;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The biller sheet of a BillPaymentFragment: loads the billers of its category (and state), with a
 * shimmer shown while it loads (HideLoaderRunnable reveals the list) and a search by name. A tap
 * picks the biller.
 */
public class ListLoadingFragment extends BottomSheetDialogFragment {
    public ShimmerFrameLayout loadingView;
    public RecyclerView listView;
    public BillerListAdapter adapter;
    public ArrayList<Biller> billers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_loading, container, false);
        loadingView = root.findViewById(R.id.shimmerList);
        listView = root.findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillerListAdapter(getContext(), billers);
        listView.setAdapter(adapter);
        final BillPaymentFragment parent = (BillPaymentFragment) getParentFragment();
        ItemClickSupport.attach(listView).listener = (recyclerView, position, view) -> {
            parent.selectBiller(adapter.filteredBillers.get(position));
            dismiss();
        };
        ((EditText) root.findViewById(R.id.edtListSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadingView.startShimmer();
        String url = "https://payments.example/api/bbps/billers?category_id=" + parent.category.categoryId
                + (parent.selectedState == null ? "" : "&state_id=" + parent.selectedState.id);
        ApiClient.sendRequest(getContext(), url, 0, null, new HashMap<String, String>(), AuthTokenManager.authHeaders(getContext()), new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!ErrorMessageParser.isValidResponse(response)) {
                    onError(ErrorMessageParser.parse(response));
                    return;
                }
                billers.addAll(ErrorMessageParser.parseBillers(response));
                adapter.notifyDataSetChanged();
                new Handler(Looper.getMainLooper()).post(new HideLoaderRunnable(ListLoadingFragment.this));
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) {
                    return;
                }
                dismiss();
                parent.showMessage(error);
            }
        });
        return root;
    }
}
