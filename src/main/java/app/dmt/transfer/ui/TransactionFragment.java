package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.config.ApiConfig;
import app.dmt.transfer.model.LimitInfo;
import app.dmt.transfer.model.TransactionData;
import app.transaction.ApiClient;
import app.ui.adapter2.ReceiptAdapter;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

/**
 * Result of a transfer: its legs (ReceiptAdapter), the total, the sender's remaining monthly limit
 * and a print button (ResultFragment).
 */
public class TransactionFragment extends Fragment {

    /** Implemented by the DMT host. */
    public interface TransactionListener {
        void showFragment(Fragment fragment);
    }

    public String logTag = TransactionFragment.class.getSimpleName();
    public Context context;
    public double amount;
    public String serviceCharge;
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    public TransactionData summary = new TransactionData();
    public double percent;
    public LimitInfo limitInfo;
    public boolean showProgress = true;
    public View limitWarning;
    public TextView limitText;
    public TextView totalText;
    public RecyclerView recyclerView;
    public ReceiptAdapter adapter;
    public ProgressBar progressBar;
    public MaterialButton printButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dmt_transaction, container, false);
        limitWarning = root.findViewById(R.id.imgLimitWarning);
        limitText = root.findViewById(R.id.tvLimitText);
        totalText = root.findViewById(R.id.tvTotalAmount);
        recyclerView = root.findViewById(R.id.rvTransactions);
        progressBar = root.findViewById(R.id.pbTransaction);
        printButton = root.findViewById(R.id.btnPrintReceipt);
        limitWarning.setVisibility(View.GONE);
        limitText.setVisibility(View.GONE);
        setLoadingState(summary.txnId != null, false);
        printButton.setOnClickListener(new ResultFragment(this, summary, serviceCharge));
        if (summary.txnId != null) {
            ApiClient.sendWithToken(context, ApiConfig.DMT_LIMIT_URL + summary.senderMobile, 0, null, new LimitResponseHandler(this));
            ApiClient.sendWithToken(context, ApiConfig.DMT_TRANSFER_LEGS_URL + summary.txnId, 0, null, new ListResponseHandler(this));
        }
        return root;
    }

    /** Shows the progress bar while loading; showList reveals the legs list. */
    public void setLoadingState(boolean loading, boolean showList) {
        if (progressBar != null) progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(showList || !loading ? View.VISIBLE : View.GONE);
    }

    /** text centred in a line of width columns, ending with a newline. */
    public String createLine(String text, int width) {
        if (text == null) text = "";
        if (text.length() >= width) return text + "\n";
        int left = (width - text.length()) / 2;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < left; i++) sb.append(' ');
        return sb.append(text).append('\n').toString();
    }

    /** left at the start and right at the end of a line of width columns, ending with a newline. */
    public String alignColumns(String left, String right, int width) {
        if (left == null) left = "";
        if (right == null) right = "";
        int gap = width - left.length() - right.length();
        if (gap < 1) return left + "\n" + right + "\n";
        StringBuilder sb = new StringBuilder(left);
        for (int i = 0; i < gap; i++) sb.append(' ');
        return sb.append(right).append('\n').toString();
    }

    /** Writes the total of the legs. */
    public static void updateTotal(TransactionFragment fragment, TransactionData summary, String total) {
        try {
            fragment.amount = Double.parseDouble(total);
        } catch (NumberFormatException e) {
            fragment.amount = 0;
        }
        if (fragment.totalText != null) {
            fragment.totalText.setText(fragment.context.getResources().getString(R.string.Rs) + total);
        }
        fragment.setLoadingState(false, true);
    }
}
