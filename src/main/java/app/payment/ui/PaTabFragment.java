package app.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorvitor.app.paymentacceptance.R;

/** A payment-acceptance bottom tab with no screen of its own in the app yet: shows its title. */
public class PaTabFragment extends BaseFragment {

    public static PaTabFragment newInstance(String title) {
        PaTabFragment fragment = new PaTabFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pa_tab, container, false);
        TextView title = root.findViewById(R.id.tvPaTabTitle);
        if (getArguments() != null) title.setText(getArguments().getString("Title"));
        return root;
    }
}
