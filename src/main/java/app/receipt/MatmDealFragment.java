package app.receipt;

import app.core.data.model.MatmCharge;

public class MatmDealFragment extends DealSheetPageFragment<MatmCharge> {

    public MatmDealFragment() {
        super("DealSheet");
    }

    @Override
    protected Object[] fields(MatmCharge row) {
        return new Object[]{row.minimum_amount, row.chargeType, row.discount};
    }
}
