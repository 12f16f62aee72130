package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.CashDepositCommission;

public class CashDepositDealFragment extends DealSheetPageFragment<CashDepositCommission> {

    public CashDepositDealFragment() {
        super("cash_deposit");
    }

    @Override
    protected Object[] fields(CashDepositCommission row) {
        return new Object[]{row.transactionType, row.amountRange, row.chargeType, row.commission};
    }
}
