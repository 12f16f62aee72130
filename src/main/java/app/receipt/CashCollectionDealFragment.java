package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.CashCollectionCommission;

public class CashCollectionDealFragment extends DealSheetPageFragment<CashCollectionCommission> {

    public CashCollectionDealFragment() {
        super("cash_collection");
    }

    @Override
    protected Object[] fields(CashCollectionCommission row) {
        return new Object[]{row.billerName, row.billerType, row.chargeType, row.commission};
    }
}
