package app.receipt;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.network.response.CommissionResponse2.CommissionData.CommissionSchedule.InsuranceCommission;
import app.ui.adapter.InsuranceDealAdapter;

/** The insurance page: its own list, InsuranceDealAdapter. */
public class InsuranceDealFragment extends DealSheetPageFragment<InsuranceCommission> {

    public InsuranceDealFragment() {
        super("insurance");
    }

    @Override
    protected Object[] fields(InsuranceCommission row) {
        return new Object[]{row.insuranceType, row.commissionType, row.commission};
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(ArrayList<InsuranceCommission> rows) {
        return new InsuranceDealAdapter(getContext(), rows);
    }
}
