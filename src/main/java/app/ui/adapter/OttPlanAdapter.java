package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.net.body.OperatorPlan;
import app.model.OttPlanSelectionListener;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 * Rows of OTT plans (name, duration, amount); a tap hands the plan to the selection listener.
 */
public class OttPlanAdapter extends RecyclerView.Adapter<OttPlanAdapter.PlanViewHolder> {

    public final Context context;
    public final ArrayList<OperatorPlan> plans;
    public final OttPlanSelectionListener listener;

    public OttPlanAdapter(Context context, ArrayList<OperatorPlan> plans, OttPlanSelectionListener listener) {
        this.context = context;
        this.plans = plans;
        this.listener = listener;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ott_plan, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        OperatorPlan plan = plans.get(position);
        holder.name.setText(plan.planName);
        holder.duration.setText(plan.duration);
        holder.amount.setText("\u20b9 " + plan.amount);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlanSelected(plan);
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView duration;
        public final TextView amount;

        public PlanViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvOttPlanName);
            duration = itemView.findViewById(R.id.tvOttPlanDuration);
            amount = itemView.findViewById(R.id.tvOttPlanAmount);
        }
    }
}
