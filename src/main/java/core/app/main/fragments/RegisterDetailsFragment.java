package core.app.main.fragments;

import app.receipt.StepPageFragment;
import in.lorvitor.app.R;

/**
 * Personal details step of completing the profile (RegisterScreen, progress 30 %).
 */
public class RegisterDetailsFragment extends StepPageFragment {

    public RegisterDetailsFragment() {
        super(R.string.Personal_Details);
    }
}
