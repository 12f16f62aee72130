/*
 * Runs a single Razorpay payment inside an embedded WebView, using details passed in the intent
 * extras. onCreate reads the extras, attaches the WebView and its clients to the Razorpay client,
 * builds an options object with the amount in paise, currency, order id, payer contact and
 * method-specific fields, then validates it and only on success submits it. Every outcome (payment
 * success, payment error, validation error) finishes the activity with RESULT_OK and an intent
 * holding a boolean "result" and a text "message". When the gateway key is blank, or building the
 * options throws, the activity stays open without starting a payment.
 */
package in.lorvitor.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.BaseRazorpay;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import app.db.LocalStore;
import app.model.UserProfile;
import app.response.PrefsManager;
import core.app.main.payment.PaymentWebChromeClient;
import core.app.main.payment.PaymentWebViewClient;

import in.lorvitor.app.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import org.json.JSONObject;

public class PaymentsActivity extends AppCompatActivity {
    /**
     * Tag attached to this activity's log lines.
     */
    public String TAG = PaymentsActivity.class.getSimpleName();
    public Activity activity;
    public Razorpay razorpay;
    public WebView webView;
    // payment details passed in through the intent extras
    public String orderId, transactionId, amount, method, bank, vpa, cardNumber, cardName, cardExpiryMonth, cardExpiryYear, cardCvv, wallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);

        activity = this;

        // A PrefsManager is constructed with this activity before the static key read below; the
        // instance itself is not kept.
        new PrefsManager(this);

        // get amount and wallet details from previous activity
        Bundle bundle = getIntent().getExtras();
        webView = findViewById(R.id.webview);

        // A blank key leaves razorpay null, which skips the whole payment block below.
        String RazorPayKey = PrefsManager.getGatewayKey();
        if (!RazorPayKey.trim().isEmpty()) {
            razorpay = new Razorpay(activity, RazorPayKey);
        }

        // Each extra is read only when present; missing ones stay null.
        if (bundle != null) {

            if (bundle.containsKey("OrderID")) {
                orderId = bundle.getString("OrderID");
            }

            if (bundle.containsKey("TransactionID")) {
                transactionId = bundle.getString("TransactionID");
            }

            if (bundle.containsKey("Amount")) {
                amount = bundle.getString("Amount");
            }
            if (bundle.containsKey("Method")) {
                method = bundle.getString("Method");
            }
            if (bundle.containsKey("Bank")) {
                bank = bundle.getString("Bank");
            }
            if (bundle.containsKey("VPA")) {
                vpa = bundle.getString("VPA");
            }
            if (bundle.containsKey("CardName")) {
                cardName = bundle.getString("CardName");
            }
            if (bundle.containsKey("CardNumber")) {
                cardNumber = bundle.getString("CardNumber");
            }
            if (bundle.containsKey("CardExpiryMonth")) {
                cardExpiryMonth = bundle.getString("CardExpiryMonth");
            }
            if (bundle.containsKey("CardExpiryYear")) {
                cardExpiryYear = bundle.getString("CardExpiryYear");
            }
            if (bundle.containsKey("CardCVV")) {
                cardCvv = bundle.getString("CardCVV");
            }
            if (bundle.containsKey("Wallet")) {
                wallet = bundle.getString("Wallet");
            }
        }

        if (razorpay != null) {
            try {

                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setJavaScriptEnabled(true);

                // Kept hidden while the options are built and shown just before validation starts.
                webView.setVisibility(View.GONE);

                // The WebView and both clients are attached before validateFields and submit,
                // which render the payment flow in this view.
                razorpay.setWebView(webView);
                razorpay.setWebviewClient(new PaymentWebViewClient(this, razorpay));
                razorpay.setWebChromeClient(new PaymentWebChromeClient(this, razorpay));

                // The payer's email and mobile are taken from the locally stored user.
                LocalStore database = new LocalStore(activity);
                // get the payer details
                UserProfile user = database.getUser();
                // round the amount to 2 decimal places
               double paymentAmount = BigDecimal.valueOf(Double.parseDouble(amount))
                        .setScale(2, RoundingMode.HALF_UP)
                       .doubleValue();

                // Initialize payment options
                final JSONObject options = new JSONObject();
                // amount in paise
                int amountPaise = (int) Math.round(paymentAmount * 100);
                // Amount is rounded to 2 places with HALF_UP and scaled to paise, e.g. "99.999"
                // becomes 100.00 and then 10000; a missing or non-numeric amount throws and the
                // outer catch stops the payment.
                Log.e(TAG, "Payment Amount: " + amountPaise);
                options.put("amount", amountPaise);

                // Set Currency
                options.put("currency", "INR");

                // set order ID
                options.put("order_id", orderId);

                // set emailAddress and contact details for payer
                options.put("email", user.email);
                options.put("contact", user.mobile);

                final JSONObject notes = new JSONObject();
                // The transaction id is sent in the notes with the Ref_ID_colon string as prefix.
                notes.put("custom_field", getResources().getString(R.string.Ref_ID_colon) + transactionId);

                options.put("notes", notes);

                // get payMode and set in options
                options.put("method", method);
                // The method is matched after trimming and ignoring case, though it is sent as
                // given; an unrecognised method adds no extra fields, and a null one throws into
                // the outer catch.
                if (method.trim().compareToIgnoreCase("netbanking") == 0) {
                    options.put("bank", bank);
                } else if (method.trim().compareToIgnoreCase("upi") == 0) {
                    options.put("vpa", vpa);
                } else if (method.trim().compareToIgnoreCase("card") == 0) {
                    // Card details go in as flat keys with bracketed names rather than a nested
                    // object.
                    options.put("card[name]", cardName);
                    options.put("card[number]", cardNumber);
                    options.put("card[expiry_month]", cardExpiryMonth);
                    options.put("card[expiry_year]", cardExpiryYear);
                    options.put("card[cvv]", cardCvv);
                } else if (method.trim().compareToIgnoreCase("wallet") == 0) {
                    options.put("wallet", wallet);
                }

                webView.setVisibility(View.VISIBLE);

                // Method for validating the entered details
                razorpay.validateFields(options, new BaseRazorpay.ValidationListener() {
                    @Override
                    public void onValidationSuccess() {
                        // initiate payment page on successful validation
                        try {
                            // Submission runs only after validation passes; its two callbacks
                            // below each end the activity.
                            razorpay.submit(options, new PaymentResultListener() {
                                // set a listener to check for payment success
                                @Override
                                public void onPaymentSuccess(String response) {
                                    Log.e(TAG, "onPaymentSuccess: " + response);
                                    Intent intent = new Intent();

                                    // A successful payment reports true and the gateway's response
                                    // after the payment-reference prefix.
                                    intent.putExtra("result", true);
                                    intent.putExtra("message", getResources().getString(R.string.Your_payment_reference_colon_space) + response);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onPaymentError(int errorCode, String response) {
                                    // code to handle failure
                                    Log.e(TAG, "onPaymentError: " + errorCode + " - " + response);
                                    Intent intent = new Intent();

                                    intent.putExtra("result", false);
                                    // The error is reported as code and response joined by " : ",
                                    // e.g. code 2 with response "x" gives "2 : x".
                                    intent.putExtra("message", "" + errorCode + " : " + response);
                                    // Failures also return RESULT_OK, so callers must read the
                                    // "result" flag to tell outcomes apart.
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            // submit failures are ignored
                        }
                    }

                    @Override
                    public void onValidationError(Map<String, String> error) {
                        // handle validation error here.
                        Intent intent = new Intent();

                        intent.putExtra("result", false);
                        // The message joins the failing field's name and its description with a
                        // space.
                        intent.putExtra("message", error.get("field") + " " + error.get("description"));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            } catch (Exception e) {
                // Any exception while building the options is only printed, so no result is set
                // and the activity does not finish here.
                e.printStackTrace();
            }
        }
    }
}
