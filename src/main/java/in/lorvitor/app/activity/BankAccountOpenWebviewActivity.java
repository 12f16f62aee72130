package in.lorvitor.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.BankAccountOpenBackClickListener;

import in.lorvitor.app.R;

/**
 * Shows the partner's bank-account opening page (address in the "url" extra) in a WebView. The toolbar's back
 * action returns to SavingAccountDashboard (BankAccountOpenBackClickListener). SavingAccountWebviewActivity is
 * the same screen with its own layout and back listener.
 */
public class BankAccountOpenWebviewActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(backListener());

        progressBar = findViewById(R.id.pbWebview);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            backListener().onClick(toolbar);
        }
    }

    protected int layout() {
        return R.layout.activity_bank_account_open_webview;
    }

    protected View.OnClickListener backListener() {
        return new BankAccountOpenBackClickListener(this);
    }
}
