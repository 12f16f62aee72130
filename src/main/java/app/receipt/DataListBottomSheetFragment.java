package app.receipt;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet listing the "DataList" argument; a tap hands the item to the listener and closes.
 */
public class DataListBottomSheetFragment extends BottomSheetDialogFragment {

    /** Told which item was picked. */
    public interface ItemListener {
        void onItemSelected(Parcelable item);
    }

    public final ItemListener listener;

    public DataListBottomSheetFragment() {
        this(null);
    }

    public DataListBottomSheetFragment(ItemListener listener) {
        this.listener = listener;
    }

    /** Text shown for an item: a Bundle's "name", otherwise its toString(). */
    public static String label(Parcelable item) {
        if (item instanceof Bundle && ((Bundle) item).containsKey("name")) {
            return ((Bundle) item).getString("name");
        }
        return String.valueOf(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Parcelable> items = getArguments() != null
                ? getArguments().getParcelableArrayList("DataList") : null;
        final ArrayList<Parcelable> list = items != null ? items : new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (Parcelable p : list) {
            labels.add(label(p));
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemSelected(list.get(position));
            }
            dismiss();
        });
        return listView;
    }
}
