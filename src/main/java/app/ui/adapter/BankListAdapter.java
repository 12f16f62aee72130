package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.core.data.model.BankBrief;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks of ChooseBankScreen, one name per row. items holds the rows shown (BankListFilter
 * narrows it); allItems keeps the full list.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {
    public final Context context;
    public List<BankBrief> items;
    public final List<BankBrief> allItems;

    public BankListAdapter(Context context, List<BankBrief> banks) {
        this.context = context;
        this.allItems = banks == null ? new ArrayList<BankBrief>() : new ArrayList<>(banks);
        this.items = new ArrayList<>(allItems);
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(context).inflate(R.layout.row_aeps_bank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        holder.bankName.setText(items.get(position).bankName);
        holder.bankLogo.setImageResource(R.drawable.ic_bank_placeholder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BankViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bankLogo;
        public final MaterialTextView bankName;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankLogo = itemView.findViewById(R.id.imgBankLogo);
            bankName = itemView.findViewById(R.id.tvBankName);
        }
    }
}
