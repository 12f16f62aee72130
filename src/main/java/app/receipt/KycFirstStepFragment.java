package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.R;

/**
 * First KYC step (KycNewActivity, progress 30 %).
 */
public class KycFirstStepFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_step, container, false);
        ((TextView) view.findViewById(R.id.tvStepTitle)).setText(R.string.Kyc_step_first);
        return view;
    }
}
