package core.app.main.fragments;

import app.receipt.StepPageFragment;
import in.lorvitor.app.R;

/**
 * Bank details tab of the profile screen.
 */
public class BankDetailsFragment extends StepPageFragment {

    public BankDetailsFragment() {
        super(R.string.Bank_Details);
    }
}
