package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.aeps.R;

/**
 * The AEPS support screen: ComplaintCallback shows the reply to a complaint status request in
 * its context.
 */
public class ServiceFragment extends Fragment {

    public static final String TAG = ServiceFragment.class.getSimpleName();
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt_text, container, false);
    }
}
