package app.receipt;

import in.lorvitor.app.R;

/**
 * Third KYC step (KycNewActivity, progress 80 %).
 */
public class KycThirdStepFragment extends StepPageFragment {

    public KycThirdStepFragment() {
        super(R.string.Kyc_step_third);
    }
}
