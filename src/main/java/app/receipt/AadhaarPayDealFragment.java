package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.AadhaarPayCommission;

public class AadhaarPayDealFragment extends DealSheetPageFragment<AadhaarPayCommission> {

    public AadhaarPayDealFragment() {
        super("adhar_pay");
    }

    @Override
    protected Object[] fields(AadhaarPayCommission row) {
        return new Object[]{row.serviceChargeType, row.serviceCharge};
    }
}
