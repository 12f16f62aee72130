package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.InsuranceChargeItem;

public class MicroFdDealFragment extends DealSheetPageFragment<InsuranceChargeItem> {

    public MicroFdDealFragment() {
        super("mirco_fd");
    }

    @Override
    protected Object[] fields(InsuranceChargeItem row) {
        return new Object[]{row.chargeType, row.commission};
    }
}
