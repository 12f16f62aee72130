package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.LicCommission;

public class LicDealFragment extends DealSheetPageFragment<LicCommission> {

    public LicDealFragment() {
        super("lic");
    }

    @Override
    protected Object[] fields(LicCommission row) {
        return new Object[]{row.paymentMode, row.chargeType, row.commission};
    }
}
