package app.aadhar.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.aeps.model.BankItem;
import app.transaction.ItemClickSupport;
import in.lorvitor.app.landelix.R;

import java.util.ArrayList;

/**
 * Bottom sheet with the banks of "bank_list". A tap stores the bank as the form's selected bank
 * and shows its name in the bank field.
 */
public class BankListDialogFragment extends BottomSheetDialogFragment {
    public final ArrayList<BankItem> banks = new ArrayList<>();

    public void showDialog(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.bottom_sheet_bank_list, container, false);
        banks.clear();
        if (getArguments() != null && getArguments().getSerializable("bank_list") != null) {
            banks.addAll((ArrayList<BankItem>) getArguments().getSerializable("bank_list"));
        }
        RecyclerView recyclerView = layout.findViewById(R.id.rv_bottom_sheet_bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bottom_sheet_item, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView name = holder.itemView.findViewById(R.id.tvBottomSheetItemName);
                name.setText(banks.get(position).bankName);
            }

            @Override
            public int getItemCount() {
                return banks.size();
            }
        });
        ItemClickSupport.attach(recyclerView).listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, int position, View view) {
                BankItem bank = banks.get(position);
                PaymentFormFragment.selectedBankId = bank.bankId;
                PaymentFormFragment.selectedBankName = bank.bankName;
                if (PaymentFormFragment.bankEdit != null) {
                    PaymentFormFragment.bankEdit.setText(bank.bankName);
                }
                dismiss();
            }
        };
        return layout;
    }
}
