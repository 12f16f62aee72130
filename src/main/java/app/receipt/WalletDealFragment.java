package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.WalletTopupCommission;

public class WalletDealFragment extends DealSheetPageFragment<WalletTopupCommission> {

    public WalletDealFragment() {
        super("wallet");
    }

    @Override
    protected Object[] fields(WalletTopupCommission row) {
        return new Object[]{row.topupType, row.chargeType, row.commission};
    }
}
