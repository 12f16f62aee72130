package app.receipt;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 * A field that opens a bottom-sheet list of choices (DataListClickListener); the picked choice
 * is shown in the field.
 */
public class DataListFragment extends Fragment {

    public static final String TAG = DataListFragment.class.getSimpleName();
    public ArrayList<Parcelable> dataList = new ArrayList<>();
    public TextView selectedView;
    public final DataListBottomSheetFragment.ItemListener listener = item -> {
        if (selectedView != null) {
            selectedView.setText(DataListBottomSheetFragment.label(item));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_list, container, false);
        selectedView = view.findViewById(R.id.tvDataListSelected);
        selectedView.setOnClickListener(new DataListClickListener(this));
        return view;
    }
}
