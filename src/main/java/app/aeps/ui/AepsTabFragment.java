package app.aeps.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.aeps.R;

/**
 * Root fragment of an AEPS bottom tab (home, report, history, support): shows the tab's title.
 */
public class AepsTabFragment extends Fragment {
    public static final String ARG_INDEX = "tab_index";

    public static AepsTabFragment newInstance(int index) {
        AepsTabFragment fragment = new AepsTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aeps_tab, container, false);
        int index = getArguments() != null ? getArguments().getInt(ARG_INDEX, 0) : 0;
        String[] titles = getResources().getStringArray(R.array.recharge_tabs);
        TextView title = view.findViewById(R.id.tvAepsTabTitle);
        if (index >= 0 && index < titles.length) {
            title.setText(titles[index]);
        }
        return view;
    }
}
