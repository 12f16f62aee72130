package app.receipt;

import app.client.core.model.AepsCharge;

public class AepsDealFragment extends DealSheetPageFragment<AepsCharge> {

    public AepsDealFragment() {
        super("DealSheet");
    }

    @Override
    protected Object[] fields(AepsCharge row) {
        return new Object[]{row.amountRange, row.chargeType, row.discount};
    }
}
