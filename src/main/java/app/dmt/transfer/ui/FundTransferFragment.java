package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.dmt.transfer.model.TransactionData;
import app.transaction.TransactionDialog;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

/**
 * Amount and mode (IMPS/NEFT) of a transfer to a beneficiary. Next asks the service charge
 * (TransferResponseHandler); after the agent confirms it, the transfer is sent
 * (PaymentResponseHandler) and the result opens in TransactionFragment.
 */
public class FundTransferFragment extends Fragment {
    public String tag = FundTransferFragment.class.getSimpleName();
    public Context context;
    public MaterialButton nextButton;
    public ProgressBar progressBar;
    public TextInputEditText amountInput;
    public RadioButton impsButton;
    public TransactionDialog dialog = new TransactionDialog();
    public String serviceCharge;
    public TransactionData transactionDetails;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fund_transfer, container, false);
        nextButton = root.findViewById(R.id.btnTransferNext);
        progressBar = root.findViewById(R.id.pbTransfer);
        amountInput = root.findViewById(R.id.edtTransferAmount);
        impsButton = root.findViewById(R.id.rbImps);
        progressBar.setVisibility(View.GONE);
        return root;
    }

    /** Asks the agent to accept the service charge before the transfer is sent. */
    public static void showServiceChargeDialog(final FundTransferFragment fragment, Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens the result screen of the finished transfer. */
    public static void onTransactionSuccess(FundTransferFragment fragment, String transactionId) {
        if (fragment.dialog.dialog != null) fragment.dialog.dialog.dismiss();
        TransactionFragment result = new TransactionFragment();
        if (fragment.transactionDetails != null) {
            fragment.transactionDetails.txnId = transactionId;
            result.summary = fragment.transactionDetails;
        }
        result.serviceCharge = fragment.serviceCharge;
        if (fragment.getActivity() instanceof DMTDashboard) {
            ((DMTDashboard) fragment.getActivity()).showFragment(result);
        }
    }
}
