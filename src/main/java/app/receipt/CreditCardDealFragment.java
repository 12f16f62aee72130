package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.CreditCardCommission;

public class CreditCardDealFragment extends DealSheetPageFragment<CreditCardCommission> {

    public CreditCardDealFragment() {
        super("credit");
    }

    @Override
    protected Object[] fields(CreditCardCommission row) {
        return new Object[]{row.amountRange, row.chargeType, row.charge};
    }
}
