package core.app.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.R;

/**
 * First step of completing the profile (RegisterScreen, progress 5 %).
 */
public class RegisterStartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_step, container, false);
        ((TextView) view.findViewById(R.id.tvStepTitle)).setText(R.string.Register_step_start);
        return view;
    }
}
