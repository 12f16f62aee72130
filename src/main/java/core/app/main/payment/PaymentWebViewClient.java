package core.app.main.payment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.razorpay.Razorpay;

/** Hands the payment WebView's page events to Razorpay, as its Custom UI requires. */
public class PaymentWebViewClient extends WebViewClient {
    public final Activity activity;
    public final Razorpay razorpay;

    public PaymentWebViewClient(Activity activity, Razorpay razorpay) {
        this.activity = activity;
        this.razorpay = razorpay;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        razorpay.onPageStarted(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        razorpay.onPageFinished(view, url);
    }
}
