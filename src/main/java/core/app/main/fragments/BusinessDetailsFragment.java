package core.app.main.fragments;

import app.receipt.StepPageFragment;
import in.lorvitor.app.R;

/**
 * Business details tab of the profile screen.
 */
public class BusinessDetailsFragment extends StepPageFragment {

    public BusinessDetailsFragment() {
        super(R.string.Business_Details);
    }
}
