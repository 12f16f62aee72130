package core.app.main.fragments;

import app.receipt.StepPageFragment;
import in.lorvitor.app.R;

/**
 * Documents step of completing the profile (RegisterScreen, progress 80 %).
 */
public class RegisterDocumentsFragment extends StepPageFragment {

    public RegisterDocumentsFragment() {
        super(R.string.Register_step_documents);
    }
}
