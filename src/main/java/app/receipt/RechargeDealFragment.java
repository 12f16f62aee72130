package app.receipt;

import app.model.RechargeCharge;

public class RechargeDealFragment extends DealSheetPageFragment<RechargeCharge> {

    public RechargeDealFragment() {
        super("DealSheet");
    }

    @Override
    protected Object[] fields(RechargeCharge row) {
        return new Object[]{row.operatorName, row.chargeType, row.discount};
    }
}
