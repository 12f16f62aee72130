package core.app.main.fragments;

import app.receipt.StepPageFragment;
import in.lorvitor.app.R;

/**
 * First step of completing the profile (RegisterScreen, progress 5 %).
 */
public class RegisterStartFragment extends StepPageFragment {

    public RegisterStartFragment() {
        super(R.string.Register_step_start);
    }
}
