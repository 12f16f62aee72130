/*
 * Shows a motor insurance flow in a WebView. When the network is up, onCreate configures the
 * WebView, and builds a request from ApiConfig.MOTOR_INSURANCE_URL, a bearer token and a body from
 * NetworkUtils. It hands that request to ApiClient with a MotorInsuranceResponseCallback bound to
 * this activity, then installs MotorInsuranceWebViewClient. When offline it only shows an error
 * dialog, and the WebView is never set up. Back, through both onBackPressed and onKeyDown, steps
 * through the WebView's history and finishes the activity once there is nothing to go back to.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.network.NetworkUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;

import app.ui.listener.MotorInsuranceCloseListener;
import app.base.core.listener.MotorInsuranceWebViewClient;
import app.ui.listener.MotorInsuranceResponseCallback;
import app.config.ApiConfig;
import app.response.PrefsManager;
import app.transaction.AppUtils;
import app.network.ApiClient;

import in.lorvitor.app.R;

import java.util.HashMap;

public class MotorInsuranceWebActivity extends AppCompatActivity {
    public static final String TAG = MotorInsuranceWebActivity.class.getSimpleName();
    public WebView webView;
    public Context context;
    public ProgressBar progressBar;
    public String url;
    public Gson gson=new Gson();

    @Override
    public void onBackPressed() {
        // webView stays null when onCreate found no network, so back then simply closes the
        // screen.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motor_insurance_web);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MotorInsuranceCloseListener(this));
        // Network is checked once, here; offline, only the error dialog is shown and the WebView
        // field is never assigned.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            webView = findViewById(R.id.motor_webView);

            progressBar = findViewById(R.id.motor_pbProgress);
            progressBar.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().getAllowFileAccess();
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            getIntent();
            context = getApplicationContext();
            try {
                progressBar.setVisibility(View.VISIBLE);
                PrefsManager prefs = new PrefsManager(context);
                HashMap < String, String > header = new HashMap < > ();       // list of header parameters
                // The token is read through PrefsManager's static getter and sent as a bearer
                // Authorization header.
                String token = PrefsManager.getUserToken();
                header.put("Authorization", "Bearer " + token);
                HashMap < String, String > params = new HashMap < > ();
                String mURL = ApiConfig.MOTOR_INSURANCE_URL;
                Log.e(TAG, "mURL: " + mURL);
                String mRequestBody = NetworkUtils.buildMotorInsuranceRequestBody();
                Log.e(TAG, "mRequestBody: " + mRequestBody);
                // ApiClient receives this activity wrapped in MotorInsuranceResponseCallback to
                // handle the result; params stays empty and the body comes from NetworkUtils.
                ApiClient.sendRequest(context, mURL, 1, mRequestBody, params, header, new MotorInsuranceResponseCallback(MotorInsuranceWebActivity.this));
            } catch (Exception e) {
                try {
                    AppUtils.showStatusDialog(MotorInsuranceWebActivity.this,
                            getString(R.string.error),
                            getString(R.string.something_went_wrong_try_later),
                            0
                    );
                } catch (Exception e1) {
                    AppUtils.showStatusDialog(MotorInsuranceWebActivity.this,
                            getString(R.string.error),
                            getString(R.string.something_went_wrong_try_later),
                            0
                    );
                }
            }
            // Installed after the request has been handed off, whether or not that step threw.
            webView.setWebViewClient(new MotorInsuranceWebViewClient(this));


        } else {
            AppUtils.showStatusDialog(this,
                    getString(R.string.error),
                    getString(R.string.no_internet),
                    0
            );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is handled here: it steps back in WebView history or finishes, and
        // returns true so the event is consumed; every other key goes to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
