package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import in.lorvitor.app.R;

/**
 * Search box whose clear icon appears while it holds text (ClearIconWatcher).
 */
public class SearchFragment extends ListenerFragment {

    public static Context context;
    public EditText searchField;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SearchFragment.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_box, container, false);
        searchField = view.findViewById(R.id.etSearchBox);
        searchField.addTextChangedListener(new ClearIconWatcher(this));
        return view;
    }
}
