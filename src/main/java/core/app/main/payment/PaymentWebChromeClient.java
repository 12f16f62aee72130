package core.app.main.payment;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.razorpay.Razorpay;

/** Hands the payment WebView's load progress to Razorpay, as its Custom UI requires. */
public class PaymentWebChromeClient extends WebChromeClient {
    public final Activity activity;
    public final Razorpay razorpay;

    public PaymentWebChromeClient(Activity activity, Razorpay razorpay) {
        this.activity = activity;
        this.razorpay = razorpay;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        razorpay.onProgressChanged(newProgress);
    }
}
