package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.agent.core.model.RatingBenefit;
import in.lorvitor.app.R;

/** Benefits of a rating, one row each: header, gold benefit, diamond benefit. */
public class CriteriaAdapter extends RecyclerView.Adapter<CriteriaAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<RatingBenefit> benefits;

    public CriteriaAdapter(Context context, ArrayList<RatingBenefit> benefits) {
        this.context = context;
        this.benefits = benefits != null ? benefits : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.criteria_row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RatingBenefit benefit = benefits.get(position);
        holder.first.setText(benefit.header);
        holder.second.setText(benefit.goldBenefit);
        holder.third.setText(benefit.diamondBenefit);
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView first, second, third;

        public ViewHolder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.tvCriteriaRowFirst);
            second = itemView.findViewById(R.id.tvCriteriaRowSecond);
            third = itemView.findViewById(R.id.tvCriteriaRowThird);
        }
    }
}
