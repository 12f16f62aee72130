package app.receipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.db.LocalStore;
import app.emv.transaction.MposApplication;
import app.emv.transaction.PaymentClient;
import app.emv.transaction.PaymentScreen;
import app.emv.transaction.TerminalInfo;
import app.emv.transaction.TransactionListener;
import app.model.UserProfile;
import app.response.ResponseParser;

import in.lorvitor.app.R;

/**
 * Home page of an mATM module (MatmSaleDashboard, MatmWithdrawDashboard): the agent types the amount,
 * the card engine (PaymentScreen over MposApplication) takes the payment on the card reader, and the page
 * shows its result; after a payment, its receipt, print, SMS and e-mail. The engine signs in with the
 * mATM login of the cached mATM access.
 */
public abstract class MatmHomeFragment extends PlainPageFragment implements TransactionListener {

    public EditText amountField;
    public EditText billNumberField;
    public EditText mobileField;
    public Button payButton;
    public Button secondButton;
    public TextView resultText;
    public View receiptActions;
    public ImageView qrImage;
    public FrameLayout signatureFrame;
    public MposApplication engine;
    public PaymentScreen screen;

    protected MatmHomeFragment() {
        super(R.layout.fragment_matm_home);
    }

    /** The payment the pay button starts: "SALE" or "CASH WITHDRAWAL". */
    protected abstract String payType();

    /** The bill number of a payment. */
    protected abstract String billNumber();

    /** The second button's job. */
    protected abstract void onSecondButton();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        amountField = view.findViewById(R.id.etMatmAmount);
        billNumberField = view.findViewById(R.id.etMatmBillNumber);
        mobileField = view.findViewById(R.id.etMatmMobile);
        payButton = view.findViewById(R.id.btnMatmPay);
        secondButton = view.findViewById(R.id.btnMatmSecond);
        resultText = view.findViewById(R.id.tvMatmResult);
        receiptActions = view.findViewById(R.id.llMatmReceipt);
        qrImage = view.findViewById(R.id.ivMatmQr);
        signatureFrame = view.findViewById(R.id.flMatmSignature);
        payButton.setOnClickListener(v -> {
            if (amount() != null) {
                pay(payType(), amount());
            }
        });
        secondButton.setOnClickListener(v -> onSecondButton());
        view.findViewById(R.id.btnMatmReceipt).setOnClickListener(v -> engine.postTransaction(PaymentClient.TransactionType.TRANSACTION_RECEIPT));
        view.findViewById(R.id.btnMatmPrint).setOnClickListener(v -> {
            engine.printPending = true;
            engine.postTransaction(PaymentClient.TransactionType.TRANSACTION_RECEIPT);
        });
        view.findViewById(R.id.btnMatmSms).setOnClickListener(v -> engine.postTransaction(PaymentClient.TransactionType.SMS));
        view.findViewById(R.id.btnMatmEmail).setOnClickListener(v -> engine.postTransaction(PaymentClient.TransactionType.EMAIL));
        return view;
    }

    /** The typed amount, or null after telling the agent to enter one. */
    protected Double amount() {
        String text = amountField.getText().toString().trim();
        if (text.isEmpty()) {
            amountField.setError(getString(R.string.Please_enter_amount));
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amountField.setError(getString(R.string.Please_enter_amount));
            return null;
        }
    }

    /**
     * Sets the engine up for this page: its host, the customer's mobile, the agent's position, the
     * engine's login (PaymentScreen.preferences "name"/"password") and the signature pad.
     */
    protected void setUpEngine() {
        Context context = requireContext();
        engine = MposApplication.getInstance(context);
        engine.activity = requireActivity();
        engine.listener = this;
        engine.phone = mobileField.getText().toString().trim();
        UserProfile user = new LocalStore(context).getUser();
        if (user != null && user.latitude != null) {
            engine.latitude = user.latitude;
            engine.longitude = user.longitude;
        }
        PaymentScreen.engine = engine;
        PaymentScreen.preferences = context.getSharedPreferences("mpos", Context.MODE_PRIVATE);
        try {
            JSONObject access = new JSONObject(ResponseParser.parseActionData(new LocalStore(context).getCacheData(31)));
            PaymentScreen.preferences.edit().putString("name", access.optString("matm_user_name"))
                    .putString("password", access.optString("matm_password")).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen = new PaymentScreen(context);
        PaymentScreen.instance = screen;
        signatureFrame.removeAllViews();
        screen.initializeSignatureView2(new WeakReference<>(signatureFrame), "", "");
        resultText.setText("");
        receiptActions.setVisibility(View.GONE);
        qrImage.setVisibility(View.GONE);
    }

    /** A card payment of that type and amount, on the card reader. */
    protected void pay(String type, double amount) {
        setUpEngine();
        screen.transactionType = type;
        screen.startTransaction(billNumber(), amount, 356.0, screen.shipperId, new TerminalInfo("356"));
    }

    @Override
    public void postResult(String tag, Boolean success, String responseCode, String message, String id, String amount,
                           JSONObject response) {
        if (!isAdded()) {
            return;
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (!success && responseCode != null && !"NA".equals(responseCode) && !text.toString().contains(responseCode)) {
            text.append(" (").append(responseCode).append(")");
        }
        String[][] fields = {{"transactionId", "Transaction id"}, {"amount", "Amount"}, {"maskedPAN", "Card"},
                {"cardNumber", "Card"}, {"authCode", "Auth code"}, {"referenceNumber", "RRN"}, {"balance", "Balance"},
                {"date", "Date"}, {"time", "Time"}};
        for (String[] field : fields) {
            if (response != null && response.has(field[0])) {
                text.append('\n').append(field[1]).append(": ").append(response.optString(field[0]));
            }
        }
        resultText.setText(text.toString());
        if (success && !engine.transactionId.isEmpty()) {
            receiptActions.setVisibility(View.VISIBLE);
        }
        if ("qr_code".equals(tag) && success) {
            try {
                Bitmap bitmap = new BarcodeEncoder().encodeBitmap(id, BarcodeFormat.QR_CODE, 400, 400);
                qrImage.setImageBitmap(bitmap);
                qrImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
