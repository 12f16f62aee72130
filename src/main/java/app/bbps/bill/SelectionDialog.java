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

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;

/**
 * A searchable list picker. "DataList" holds the rows; states are shown by name (a distributor
 * list arrives as District rows and is shown by name as well).
 */
public class SelectionDialog extends DialogFragment {
    public String title;
    public Context context;
    public ShimmerFrameLayout loadingView;
    public RecyclerView listView;
    public StateListAdapter adapter;
    public ArrayList<State> states = new ArrayList<>();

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
        EditText search = root.findViewById(R.id.edtSelectionSearch);
        states.clear();
        if (getArguments() != null && getArguments().containsKey("DataList")) {
            ArrayList<Parcelable> data = getArguments().getParcelableArrayList("DataList");
            if (data != null) {
                for (Parcelable item : data) {
                    if (item instanceof State) {
                        states.add((State) item);
                    } else if (item instanceof District) {
                        states.add(new State(((District) item).id, ((District) item).name));
                    }
                }
            }
        }
        loadingView.startShimmer();
        new Handler(Looper.getMainLooper()).post(new DialogSetupRunnable(this));
        search.addTextChangedListener(new SearchTextWatcher(this));
        return root;
    }
}
