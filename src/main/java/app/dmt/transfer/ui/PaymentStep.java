package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.agent.core.login.channel.Channel;
import app.dmt.transfer.model.TransactionData;
import app.dmt.transfer.ui.model.Beneficiary;
import app.money.transfer.dmt.model.Sender;
import app.response.FragmentNavigator;
import app.transaction.ApiClient;
import app.transaction.PrefsManager;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

import java.util.HashMap;

/**
 * Shown by DMTDashboard.switchChannel: the sender moves to another channel; the beneficiary is
 * looked up there (BeneficiaryCallback) and its details are shown before the payment continues.
 */
public class PaymentStep extends Fragment {
    public String tag = PaymentStep.class.getSimpleName();
    public Context context;
    public Fragment fragment = this;
    public FragmentNavigator navigator;
    public Channel channel;
    public Channel nextChannel;
    public Sender customer;
    public String beneficiaryId;
    public String accountNumber;
    public Beneficiary beneficiary;
    public TransactionData dmtData = new TransactionData();
    public TextView messageView;
    public View detailsLayout;
    public TextView beneficiaryNameText, accountNumberText, bankNameText;
    public TextView statusText;
    public ProgressBar progressView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (getActivity() instanceof DMTDashboard) {
            navigator = ((DMTDashboard) getActivity()).fragmentNavigator;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payment_step, container, false);
        messageView = root.findViewById(R.id.tvPaymentStepMessage);
        detailsLayout = root.findViewById(R.id.llBeneficiaryDetails);
        beneficiaryNameText = root.findViewById(R.id.tvBeneficiaryName);
        accountNumberText = root.findViewById(R.id.tvBeneficiaryAccount);
        bankNameText = root.findViewById(R.id.tvBeneficiaryBank);
        statusText = root.findViewById(R.id.tvPaymentStepStatus);
        progressView = root.findViewById(R.id.pbPaymentStep);
        messageView.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        Bundle args = getArguments();
        if (args != null) {
            channel = args.getParcelable("CurrentChannel");
            nextChannel = args.getParcelable("NextChannel");
            customer = args.getParcelable("Sender");
            beneficiaryId = args.getString("BeneficiaryID");
        }
        loadBeneficiaries();
        return root;
    }

    /** Asks the sender's beneficiaries on the new channel; BeneficiaryCallback picks the one paid. */
    public void loadBeneficiaries() {
        if (customer == null) return;
        new PrefsManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        String url = "https://api.service.example/api/remittance/get-beneficiaries/" + customer.mobileNo;
        Log.e(tag, "mURL: " + url);
        ApiClient.sendRequest(context, url, 0, null, new HashMap<String, String>(), headers, new BeneficiaryCallback(this));
    }

    /** Fills the beneficiary's name, account and bank. */
    public static void showBeneficiary(PaymentStep step) {
        Beneficiary b = step.beneficiary;
        step.beneficiaryNameText.setText(b.name);
        step.accountNumberText.setText(b.accountNumber);
        step.bankNameText.setText(b.bankName);
    }

    /** Asks for the OTP of the sender before the payment of amount continues on the new channel. */
    public static void startVerifyPayment(PaymentStep step, double amount) {
        step.progressView.setVisibility(View.GONE);
        VerifyMobileDialog dialog = new VerifyMobileDialog(new ContinueClickHandler(step));
        Bundle bundle = new Bundle();
        bundle.putString("MobileNumber", step.customer == null ? "" : step.customer.mobileNo);
        bundle.putParcelable("Channel", step.channel);
        bundle.putBoolean("ForBeneficiary", true);
        bundle.putString("BeneficiaryID", step.beneficiaryId);
        dialog.setArguments(bundle);
        dialog.show(step.getChildFragmentManager(), VerifyMobileDialog.TAG);
    }
}
