package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.OsCommission;

public class OnlineSellerDealFragment extends DealSheetPageFragment<OsCommission> {

    public OnlineSellerDealFragment() {
        super("os");
    }

    @Override
    protected Object[] fields(OsCommission row) {
        return new Object[]{row.commissionType, row.commission};
    }
}
