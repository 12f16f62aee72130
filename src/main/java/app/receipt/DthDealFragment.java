package app.receipt;

import app.core.data.model.DthCharge;

public class DthDealFragment extends DealSheetPageFragment<DthCharge> {

    public DthDealFragment() {
        super("DealSheet");
    }

    @Override
    protected Object[] fields(DthCharge row) {
        return new Object[]{row.operator, row.settopbox, row.duration, row.chargeAddingType, row.charge};
    }
}
