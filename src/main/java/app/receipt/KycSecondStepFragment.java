package app.receipt;

import in.lorvitor.app.R;

/**
 * Second KYC step (KycNewActivity, progress 55 %).
 */
public class KycSecondStepFragment extends StepPageFragment {

    public KycSecondStepFragment() {
        super(R.string.Kyc_step_second);
    }
}
