package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.MedCommission;

public class MediBuddyDealFragment extends DealSheetPageFragment<MedCommission> {

    public MediBuddyDealFragment() {
        super("med");
    }

    @Override
    protected Object[] fields(MedCommission row) {
        return new Object[]{row.chargeType, row.commission};
    }
}
