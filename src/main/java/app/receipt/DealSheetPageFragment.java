package app.receipt;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.adapter.PickListAdapter;
import in.lorvitor.app.R;

/**
 * Page of the deal sheet (UserDealSheetScreen.setupPager): one list of the rows the screen hands it
 * under its argument key, one line per row with the fields of its model. No rows, an empty page.
 */
public abstract class DealSheetPageFragment<T extends Parcelable> extends Fragment {
    public final String key;
    public RecyclerView list;

    protected DealSheetPageFragment(String key) {
        this.key = key;
    }

    /** The fields one row shows, in order. */
    protected abstract Object[] fields(T row);

    protected RecyclerView.Adapter<?> adapter(ArrayList<T> rows) {
        ArrayList<String> lines = new ArrayList<>();
        for (T row : rows) {
            lines.add(TextUtils.join(" | ", fields(row)));
        }
        return new PickListAdapter(lines, position -> {
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_item_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<T> rows = requireArguments().getParcelableArrayList(key);
        list.setAdapter(adapter(rows));
        return list;
    }
}
