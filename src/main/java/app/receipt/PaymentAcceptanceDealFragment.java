package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.PaymentAcceptanceCommission;

public class PaymentAcceptanceDealFragment extends DealSheetPageFragment<PaymentAcceptanceCommission> {

    public PaymentAcceptanceDealFragment() {
        super("payment_acceptance");
    }

    @Override
    protected Object[] fields(PaymentAcceptanceCommission row) {
        return new Object[]{row.paymode, row.valueIn, row.value};
    }
}
