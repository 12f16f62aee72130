package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.R;

/**
 * One step of a multi-step screen (KYC, profile registration): a plain page (fragment_signin_step)
 * that shows the step's title. The step classes the hosts name each extend this with their title.
 */
public class StepPageFragment extends Fragment {

    private final int title;

    protected StepPageFragment(int title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_step, container, false);
        ((TextView) view.findViewById(R.id.tvStepTitle)).setText(title);
        return view;
    }
}
