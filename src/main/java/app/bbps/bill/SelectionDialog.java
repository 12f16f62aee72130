package app.bbps.bill;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapter2.StateListAdapter;
import app.bbps.model.District;
import app.model.State;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.network.ErrorMessageParser;
import app.response.ResultCallback;
import app.transaction.ItemClickSupport;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A searchable list picker. "DataList" holds the rows, shown by name (a district or distributor
 * list arrives as District rows); without it the dialog loads the states. A tap hands the row to
 * the BillPaymentFragment that shows the dialog (onSelected, with this dialog's tag).
 */
public class SelectionDialog extends DialogFragment {
    public String title;
    public Context context;
    public ShimmerFrameLayout loadingView;
    public RecyclerView listView;
    public StateListAdapter adapter;
    public ArrayList<State> states = new ArrayList<>();
    /** The rows as given, in the order of states. */
    public ArrayList<Parcelable> items = new ArrayList<>();

    public SelectionDialog() {
    }

    public SelectionDialog(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_selection, container, false);
        ((TextView) root.findViewById(R.id.tvSelectionTitle)).setText(title);
        loadingView = root.findViewById(R.id.shimmerSelection);
        listView = root.findViewById(R.id.rvSelection);
        listView.setLayoutManager(new LinearLayoutManager(context));
        ItemClickSupport.attach(listView).listener = (recyclerView, position, view) -> {
            State state = adapter.filteredStates.get(position);
            ((BillPaymentFragment) getParentFragment()).onSelected(getTag(), items.get(states.indexOf(state)));
            dismiss();
        };
        EditText search = root.findViewById(R.id.edtSelectionSearch);
        states.clear();
        items.clear();
        loadingView.startShimmer();
        if (getArguments() != null && getArguments().containsKey("DataList")) {
            ArrayList<Parcelable> data = getArguments().getParcelableArrayList("DataList");
            if (data != null) {
                for (Parcelable item : data) {
                    items.add(item);
                    if (item instanceof State) {
                        states.add((State) item);
                    } else if (item instanceof District) {
                        states.add(new State(((District) item).id, ((District) item).name));
                    }
                }
            }
            new Handler(Looper.getMainLooper()).post(new DialogSetupRunnable(this));
        } else {
            loadStates();
        }
        search.addTextChangedListener(new SearchTextWatcher(this));
        return root;
    }

    /** Asks the server for the states, then shows them. */
    public void loadStates() {
        ApiClient.sendRequest(context, "https://payments.example/api/bbps/states", 0, null, new HashMap<String, String>(),
                AuthTokenManager.authHeaders(context), new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        states.addAll(ErrorMessageParser.parseStates(response));
                        items.addAll(states);
                        adapter = new StateListAdapter(context, states);
                        listView.setAdapter(adapter);
                        new Handler(Looper.getMainLooper()).post(new HideProgressRunnable(SelectionDialog.this));
                    }

                    @Override
                    public void onError(String error) {
                        if (!isAdded()) {
                            return;
                        }
                        dismiss();
                        ((BillPaymentFragment) getParentFragment()).showMessage(error);
                    }
                });
    }
}
