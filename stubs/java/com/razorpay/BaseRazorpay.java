package com.razorpay;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Razorpay Custom UI SDK (com.razorpay:customui is not served by Maven Central).
 * Same public names; no gateway is reached: it offers its methods (UPI, cards, a few banks and
 * wallets), but every payment ends unpaid through onPaymentError.
 */
public class BaseRazorpay {

    public interface ValidationListener {
        void onValidationSuccess();

        void onValidationError(Map<String, String> error);
    }

    public interface PaymentMethodsCallback {
        void onPaymentMethodsReceived(String result);

        void onError(String error);
    }

    /** Code passed to onPaymentError when no payment could be made. */
    public static final int NETWORK_ERROR = 2;

    protected final Activity activity;
    protected final String key;
    protected WebView webView;
    protected WebViewClient webViewClient;
    protected WebChromeClient webChromeClient;

    public BaseRazorpay(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setWebviewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    /** Checks that amount, currency, contact and method are given. */
    public void validateFields(JSONObject options, ValidationListener listener) {
        for (String field : new String[]{"amount", "currency", "contact", "method"}) {
            if (options == null || !options.has(field) || options.isNull(field)) {
                Map<String, String> error = new HashMap<>();
                error.put("field", field);
                error.put("description", "is required");
                listener.onValidationError(error);
                return;
            }
        }
        listener.onValidationSuccess();
    }

    /** No gateway here: the payment is reported unpaid. */
    public void submit(JSONObject options, PaymentResultListener listener) {
        listener.onPaymentError(NETWORK_ERROR, "Payment gateway not available");
    }

    /** The methods this stand-in offers, in the gateway's form (bank and wallet codes with names). */
    public void getPaymentMethods(PaymentMethodsCallback callback) {
        callback.onPaymentMethodsReceived("{\"upi\":true,\"debit_card\":true,\"credit_card\":true,"
                + "\"netbanking\":{\"SBIN\":\"State Bank of India\",\"PUNB_R\":\"Punjab National Bank\",\"CNRB\":\"Canara Bank\"},"
                + "\"wallet\":{\"freecharge\":true,\"mobikwik\":true}}");
    }

    /** No gateway here: there is no logo to point at. */
    public String getBankLogoUrl(String bankCode) {
        return null;
    }

    /** No gateway here: there is no logo to point at. */
    public String getWalletLogoUrl(String walletCode) {
        return null;
    }

    public void onPageStarted(WebView view, String url) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onProgressChanged(int progress) {
    }

    public void onBackPressed() {
    }
}
