package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.PanCommission;

public class PanDealFragment extends DealSheetPageFragment<PanCommission> {

    public PanDealFragment() {
        super("pan");
    }

    @Override
    protected Object[] fields(PanCommission row) {
        return new Object[]{row.couponType, row.commissionType, row.commission};
    }
}
