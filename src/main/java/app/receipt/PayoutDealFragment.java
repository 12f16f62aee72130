package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.PayoutCommission;

public class PayoutDealFragment extends DealSheetPageFragment<PayoutCommission> {

    public PayoutDealFragment() {
        super("payout");
    }

    @Override
    protected Object[] fields(PayoutCommission row) {
        return new Object[]{row.amtRangeValue, row.valueIn, row.value};
    }
}
