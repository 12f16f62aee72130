package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.ScannerType;
import app.ui.UiHelpers;
import in.lorvitor.app.aeps.R;

import java.util.ArrayList;

/**
 * Grid of fingerprint scanner vendors as checkable cards; one card is selected at a time
 * (selectedPosition, -1 for none).
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    public final Context context;
    public final ArrayList<ScannerType> scannerTypes;
    public int selectedPosition;

    public CardListAdapter(Context context, ArrayList<ScannerType> scannerTypes, int selectedPosition) {
        this.context = context;
        this.scannerTypes = scannerTypes;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_scanner_type_card, parent, false);
        return new CardViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.titleView.setText(scannerTypes.get(position).name);
        if (position == selectedPosition) {
            holder.cardView.setChecked(true);
            UiHelpers.setTextColorFromResource(context, android.R.color.white, holder.titleView);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.cardView.setCheckedIcon(context.getResources().getDrawable(R.drawable.ic_check_circle_black));
        } else {
            holder.cardView.setChecked(false);
            UiHelpers.setTextColorFromResource(context, android.R.color.black, holder.titleView);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
        holder.cardView.setOnClickListener(new SelectableCardClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return scannerTypes.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final MaterialTextView titleView;
        public final CardListAdapter adapter;

        public CardViewHolder(View itemView, CardListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            cardView = itemView.findViewById(R.id.cardScannerType);
            titleView = itemView.findViewById(R.id.tvScannerName);
        }
    }
}
