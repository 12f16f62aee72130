package core.app.main.fragments;

import app.receipt.StepPageFragment;
import in.lorvitor.app.R;

/**
 * Review step of completing the profile (RegisterScreen).
 */
public class RegisterReviewFragment extends StepPageFragment {

    public RegisterReviewFragment() {
        super(R.string.Register_step_review);
    }
}
