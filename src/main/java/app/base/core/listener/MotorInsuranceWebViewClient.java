package app.base.core.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.lorvitor.app.activity.MotorInsuranceWebActivity;

/**
 * Keeps the partner page inside the WebView and shows the activity's progress bar while a
 * page loads.
 */
public class MotorInsuranceWebViewClient extends WebViewClient {
    public final MotorInsuranceWebActivity activity;

    public MotorInsuranceWebViewClient(MotorInsuranceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
