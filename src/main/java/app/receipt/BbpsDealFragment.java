package app.receipt;

import app.core.data.model.BbpsCharge;

public class BbpsDealFragment extends DealSheetPageFragment<BbpsCharge> {

    public BbpsDealFragment() {
        super("DealSheet");
    }

    @Override
    protected Object[] fields(BbpsCharge row) {
        return new Object[]{row.category_name, row.chargeType, row.discount};
    }
}
