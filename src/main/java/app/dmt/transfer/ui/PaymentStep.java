package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Bundle;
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
import app.config.ApiConfig;
import app.response.FragmentNavigator;
import app.transaction.ApiClient;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;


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
    public Beneficiary beneficiary;
    public TransactionData dmtData = new TransactionData();
    public TextView messageView;
    public View detailsLayout;
    public TextView beneficiaryNameText, accountNumberText, bankNameText;
    public TextView statusText;
    public ProgressBar progressView;
    public View proceedButton;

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
        proceedButton = root.findViewById(R.id.btnPaymentProceed);
        proceedButton.setVisibility(View.GONE);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifySender();
            }
        });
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
        ApiClient.sendWithToken(context, ApiConfig.DMT_BENEFICIARIES_URL + customer.mobileNo, 0, null, new BeneficiaryCallback(this));
    }

    /** Fills the beneficiary's name, account and bank, and offers to go on. */
    public static void showBeneficiary(PaymentStep step) {
        Beneficiary b = step.beneficiary;
        step.beneficiaryNameText.setText(b.name);
        step.accountNumberText.setText(b.accountNumber);
        step.bankNameText.setText(b.bankName);
        step.proceedButton.setVisibility(View.VISIBLE);
    }

    /**
     * The sender's OTP (sent now) confirms the beneficiary: on the same channel the payment goes on
     * (ProcessingCallback); on another channel the sender continues there (ContinueClickHandler).
     */
    public void verifySender() {
        boolean sameChannel = nextChannel.id.equals(channel.id);
        ApiClient.sendWithToken(context, ApiConfig.DMT_SEND_OTP_URL, 1, "{\"mobile\":\"" + customer.mobileNo + "\"}", null);
        VerifyMobileDialog dialog = new VerifyMobileDialog(sameChannel ? new ProcessingCallback(this) : new ContinueClickHandler(this));
        Bundle bundle = new Bundle();
        bundle.putString("MobileNumber", customer.mobileNo);
        bundle.putParcelable("Channel", channel);
        bundle.putBoolean("ForBeneficiary", true);
        bundle.putString("BeneficiaryID", beneficiaryId);
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), VerifyMobileDialog.TAG);
    }

    /** Opens the transfer form for the beneficiary, with amount when one was given. */
    public static void startVerifyPayment(PaymentStep step, double amount) {
        step.progressView.setVisibility(View.GONE);
        step.statusText.setVisibility(View.GONE);
        FundTransferFragment transfer = new FundTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Sender", step.customer);
        bundle.putParcelable("Channel", step.channel);
        bundle.putString("BeneficiaryID", step.beneficiaryId);
        bundle.putDouble("Amount", amount);
        transfer.setArguments(bundle);
        step.navigator.showFragment(transfer);
    }
}
