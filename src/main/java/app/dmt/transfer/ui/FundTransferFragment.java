package app.dmt.transfer.ui;

import android.content.Context;
import android.content.DialogInterface;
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

import app.agent.core.login.channel.Channel;
import app.config.ApiConfig;
import app.dmt.transfer.model.TransactionData;
import app.money.transfer.dmt.model.Sender;
import app.transaction.ApiClient;
import app.transaction.ResponseListener;
import app.transaction.TransactionDialog;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

import org.json.JSONObject;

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
    public Sender sender;
    public Channel channel;
    public String beneficiaryId;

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
        Bundle args = getArguments();
        if (args != null) {
            sender = args.getParcelable("Sender");
            channel = args.getParcelable("Channel");
            beneficiaryId = args.getString("BeneficiaryID");
            if (args.getDouble("Amount") > 0) amountInput.setText(String.valueOf(args.getDouble("Amount")));
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amountInput.getText().toString().trim().isEmpty()) {
                    amountInput.setError(getString(R.string.Please_enter_amount));
                    return;
                }
                nextButton.setText("");
                nextButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                send(ApiConfig.DMT_SERVICE_CHARGE_URL, new TransferResponseHandler(FundTransferFragment.this));
            }
        });
        return root;
    }

    /** Shows the loader and posts the transfer's data to url. */
    public void send(String url, ResponseListener listener) {
        dialog.showLoader(getActivity());
        dialog.setProgressText(getString(R.string.Processing_dot_dot));
        try {
            JSONObject body = new JSONObject().put("mobile", sender.mobileNo).put("beneficiary_id", beneficiaryId)
                    .put("amount", amountInput.getText().toString().trim()).put("mode", impsButton.isChecked() ? "IMPS" : "NEFT")
                    .put("channel_id", channel == null ? null : channel.id);
            ApiClient.sendWithToken(context, url, 1, body.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the agent to accept the service charge; OK sends the transfer. */
    public static void showServiceChargeDialog(final FundTransferFragment fragment, Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        fragment.send(ApiConfig.DMT_TRANSFER_URL, new PaymentResponseHandler(fragment));
                    }
                })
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
