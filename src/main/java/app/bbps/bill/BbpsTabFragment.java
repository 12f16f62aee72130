package app.bbps.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.bbps.R;

/** A BBPS bottom tab with no screen of its own in the app yet: shows the tab's title. */
public class BbpsTabFragment extends Fragment {

    public static BbpsTabFragment newInstance(String title) {
        BbpsTabFragment fragment = new BbpsTabFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bbps_tab, container, false);
        TextView title = root.findViewById(R.id.tvBbpsTabTitle);
        if (getArguments() != null) title.setText(getArguments().getString("Title"));
        return root;
    }
}
