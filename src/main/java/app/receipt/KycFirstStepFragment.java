package app.receipt;

import in.lorvitor.app.R;

/**
 * First KYC step (KycNewActivity, progress 30 %).
 */
public class KycFirstStepFragment extends StepPageFragment {

    public KycFirstStepFragment() {
        super(R.string.Kyc_step_first);
    }
}
