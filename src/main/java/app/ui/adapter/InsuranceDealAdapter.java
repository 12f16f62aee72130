/*
 * Lists insurance commission entries, one row per entry, each showing insurance type, commission
 * type and commission amount. onCreateViewHolder always inflates the same row layout into an
 * InsuranceViewHolder. onBindViewHolder then copies the entry at the given position into that
 * holder's three text views.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import live.mpay.R;
import app.network.response.CommissionResponse2;
import app.ui.UiHelpers;

public class InsuranceDealAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.InsuranceCommission> insuranceCommissionArrayList;

    public InsuranceDealAdapter(Context context, ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.InsuranceCommission> insuranceCommissionArrayList) {
        this.context = context;
        this.insuranceCommissionArrayList = insuranceCommissionArrayList;
    }

    @Override
    public int getItemCount() {
        return insuranceCommissionArrayList.size();
    }

    /**
     * The SetTextI18n suppression silences Android lint's warning about setting text that does not
     * come from string resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only InsuranceViewHolder instances.
        InsuranceViewHolder mHolder = (InsuranceViewHolder) holder;
        CommissionResponse2.CommissionData.CommissionSchedule.InsuranceCommission getInsuranceCommission = insuranceCommissionArrayList.get(position);
        mHolder.tvTypeInsurance.setText(getInsuranceCommission.insuranceType);
        // commissionType is written into the view looked up as txtValueIn, not into a view named
        // for the type.
        mHolder.tvValue.setText(getInsuranceCommission.commissionType);

        final TextView txtAmount = mHolder.tvCommission;
        // The amount text is produced by UiHelpers from a builder started with an empty string
        // plus the entry's commission value, and written into tvCommission.
        UiHelpers.setTextAppendDouble(UiHelpers.newBuilderWith(""), getInsuranceCommission.commission, txtAmount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.insurance_deal_sheet_row_layout, parent, false);
        return new InsuranceViewHolder(view);
    }

    public class InsuranceViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTypeInsurance, tvValue, tvCommission;


        public InsuranceViewHolder(View itemView) {
            super(itemView);

            tvTypeInsurance = itemView.findViewById(R.id.txtInsuranceType);

            tvValue = itemView.findViewById(R.id.txtValueIn);
            tvCommission = itemView.findViewById(R.id.txtCommision);


        }
    }
}
