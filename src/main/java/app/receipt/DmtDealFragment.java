package app.receipt;

import app.core.data.model.DmtCharge;

public class DmtDealFragment extends DealSheetPageFragment<DmtCharge> {

    public DmtDealFragment() {
        super("DealSheet");
    }

    @Override
    protected Object[] fields(DmtCharge row) {
        return new Object[]{row.channel, row.amountRange, row.chargeAddingType, row.charge};
    }
}
