package app.pa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.ScannerType;

import in.lorvitor.app.paymentacceptance.R;

import java.util.ArrayList;

/** The fingerprint scanners (RD services) as single-choice cards; selectedPosition is the choice. */
public class ScannerTypeAdapter extends RecyclerView.Adapter<ScannerTypeAdapter.SelectableViewHolder> {
    public Context context;
    public ArrayList<ScannerType> scanners;
    public int selectedPosition;

    public ScannerTypeAdapter(Context context, ArrayList<ScannerType> scanners, int selectedPosition) {
        this.context = context;
        this.scanners = scanners;
        this.selectedPosition = selectedPosition;
    }

    /** The chosen scanner, or null when none is chosen. */
    public ScannerType getSelectedScanner() {
        return selectedPosition >= 0 && selectedPosition < scanners.size() ? scanners.get(selectedPosition) : null;
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectableViewHolder(LayoutInflater.from(context).inflate(R.layout.row_scanner_type, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        holder.text.setText(scanners.get(position).name);
        holder.card.setChecked(position == selectedPosition);
        holder.card.setOnClickListener(new ComplaintCardClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return scanners.size();
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder {
        public final ScannerTypeAdapter adapter = ScannerTypeAdapter.this;
        public MaterialCardView card;
        public MaterialTextView text;

        public SelectableViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.cvScanner);
            text = v.findViewById(R.id.tvScannerName);
        }
    }
}
