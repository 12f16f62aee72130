package app.receipt;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.OttCommission;

public class OttDealFragment extends DealSheetPageFragment<OttCommission> {

    public OttDealFragment() {
        super("ott");
    }

    @Override
    protected Object[] fields(OttCommission row) {
        return new Object[]{row.operatorName, row.chargeType, row.commission};
    }
}
