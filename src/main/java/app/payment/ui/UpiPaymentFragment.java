package app.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.transaction.AppUtils;

import in.lorvitor.app.paymentacceptance.R;

/** Requests a UPI payment from a customer's UPI id (UpiPayClickListener, PaymentSendCallback). */
public class UpiPaymentFragment extends BaseFragment {
    public static final String TAG = UpiPaymentFragment.class.getSimpleName();
    public Context context;
    public TextInputEditText amountInput;
    public TextInputEditText upiIdInput;
    public TextInputEditText mobileInput;
    public MaterialButton sendButton;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_upi_payment, container, false);
        amountInput = root.findViewById(R.id.edtUpiAmount);
        upiIdInput = root.findViewById(R.id.edtUpiId);
        mobileInput = root.findViewById(R.id.edtUpiMobile);
        sendButton = root.findViewById(R.id.btnUpiSend);
        progressBar = root.findViewById(R.id.pbUpi);
        progressBar.setVisibility(View.GONE);
        sendButton.setOnClickListener(new UpiPayClickListener(this));
        return root;
    }

    public void showError(String message) {
        AppUtils.showStatusDialog(context, context.getResources().getString(R.string.Error), message, 0);
    }
}
