package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.BankAccountCommission;

public class BankAccountDealFragment extends DealSheetPageFragment<BankAccountCommission> {

    public BankAccountDealFragment() {
        super("bank_account");
    }

    @Override
    protected Object[] fields(BankAccountCommission row) {
        return new Object[]{row.apiProviderName, row.txnType, row.amountRange, row.commissionType, row.commission};
    }
}
