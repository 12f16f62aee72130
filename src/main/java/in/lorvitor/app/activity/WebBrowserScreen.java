/*
 * Shows one web page inside the app: onCreate reads the URL and title from the launching Intent's
 * extras, clears cookies, configures the WebView and starts the load. The WebView client logs each
 * navigation and, when a page finishes, runs a script that sends the page markup to
 * HtmlJsInterface through the "HTMLOUT" bridge. WebChromeClientImpl drives the progress bar, stops
 * loading on a matching error title and routes pop-up windows back into the main WebView. The back
 * key first walks the WebView history; at its start, a second press within two seconds closes the
 * screen.
 */
package in.lorvitor.app.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import in.lorvitor.app.R;

public class WebBrowserScreen extends AppCompatActivity {
    public String webUrl;
    public Context context;
    public WebView webView;
    public String TAG = WebBrowserScreen.class.getSimpleName();
    public TextView titleView;
    public ProgressBar progressBar;
    public MaterialToolbar toolbar;
    /**
     * Set by the first back press that finds no WebView history, and cleared again 2000 ms later
     * by the Handler in onKeyDown; while it is true, the next back press finishes the activity.
     */
    public boolean backPressedOnce = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser_screen);
        this.context = this;
        this.titleView = findViewById(R.id.tvTitle);
        this.webView = findViewById(R.id.webView);
        this.progressBar = findViewById(R.id.pbProgress);

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Both extras are optional: without "WebUrl", webUrl stays at its default, and without
        // "Title" the title view keeps its layout text.
        Bundle appliedPackData = getIntent().getExtras();
        if (appliedPackData != null) {
            if (appliedPackData.containsKey("WebUrl")) {
                webUrl = appliedPackData.getString("WebUrl");
            }
            if (appliedPackData.containsKey("Title")) {
                String title = appliedPackData.getString("Title");
                titleView.setText(title);
            }
        }
        // Cookies are accepted but every stored cookie is removed asynchronously before loading,
        // so each visit starts without an earlier session; the callback only logs whether any
        // cookie was removed.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                Log.e(TAG, "onReceiveValue: "+value );
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Together with clearCache(true) below, this makes every resource come from the network
        // rather than from a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webView.setLayoutParams(webView.getLayoutParams());
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is exposed to page scripts as window.HTMLOUT, so the name must match the one
        // used in the injected onPageFinished script.
        webView.addJavascriptInterface(new HtmlJsInterface(), "HTMLOUT");
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setWebViewClient(new WebPageClient());
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // A WebView keeps a single WebViewClient, so this client takes the place of the
        // WebPageClient set above and receives the navigation callbacks from here on.
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                Log.d(TAG, "onReceivedError: " + errorCode);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: " + url);
                // Wraps the inner markup of the html element in head tags and hands it to
                // HtmlJsInterface.processHTML through the HTMLOUT bridge once each page has
                // loaded.
                view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted: " + url);
            }
        });

        // The bar is shown before loading starts and is hidden again by WebChromeClientImpl when
        // progress reaches 100.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(webUrl);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; any other key goes to the default handling at the
        // end.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (backPressedOnce) {
                    finish();
                }else{
                    backPressedOnce = true;
                    Toast.makeText(this,getResources().getString(R.string.Exit_msg), Toast.LENGTH_SHORT).show();
                    // Example: a back press at 0 ms sets the flag and shows the exit message; a
                    // second press at 1500 ms finishes the activity, but one at 2500 ms finds the
                    // flag cleared and starts the cycle again.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            backPressedOnce=false;
                        }
                    }, 2000);
                }
            }
            // Returning true consumes the back key, so the activity is never closed by the default
            // handling while the WebView is still going back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads every link inside the same WebView and keeps the progress bar in step with page loads,
     * showing it for each resource and hiding it when the page finishes.
     */
    public class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView v, String url) {
            // A fresh chrome client is attached before each link load, so progress and window
            // callbacks keep going to this activity.
            v.setWebChromeClient(new WebChromeClientImpl());
            v.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Sends the page markup to the HTMLOUT bridge before the progress bar is hidden and
            // set to full.
            view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
            view.canGoBack();
            view.canGoForward();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Uri uri = Uri.parse(failingUrl);
        }

        /**
         * The request-based variant is used from Android 6.0 (API 23) on; older versions call the
         * deprecated overload above.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            Uri uri = request.getUrl();
            int errorCode = error.getErrorCode();
            String description = error.getDescription().toString();
        }
    }

    /**
     * Reports load progress, window requests, titles and icons from the WebView to this activity.
     */
    public class WebChromeClientImpl extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: progress 40 shows 40 on the bar; progress 100 hides the bar and stores 0,
            // so the bar starts empty when it is next shown.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                newProgress = 0;
            }
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            // A page asking for a new window gets a child WebView inside the current one; passing
            // it through the transport and sending the message gives the page its window.
            WebView newWebView = new WebView(context);
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();

            newWebView.setWebViewClient(new WebViewClient() {


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any link opened in the pop-up window is loaded in the activity's main
                    // WebView, so the user stays in one browsing history.
                    webView.loadUrl(url);
                    return true;
                }

            });


            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon != null)
                super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // When the reported title contains the app's "page not available" text, loading stops
            // instead of going on with the error page.
            if (title.contains(getResources().getString(R.string.Web_page_not_available))) {
                view.stopLoading();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
        public void onHideCustomView() {
        }
    }


    /**
     * get HTML body
     */
    public class HtmlJsInterface {
        @JavascriptInterface
        public void processHTML(final String html) {
            // Methods annotated with JavascriptInterface are called by the WebView on a background
            // thread, so any work here must not touch views directly.
            new Thread(new Runnable() {
                public void run() {
                    Log.d(TAG, "processHTML: ");
                }
            }).start();
        }
    }
}
