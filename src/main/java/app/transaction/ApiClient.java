/*
 * Sends JSON HTTP requests through one shared Volley queue and hands each result to a
 * ResponseListener as a string. sendWithToken reads the saved user token through PrefsManager,
 * puts it in a bearer Authorization header and calls sendRequest. sendRequest checks connectivity,
 * builds a StringRequest that sends the body as UTF-8 with fixed headers and a JSON content type,
 * and queues it for a single 40-second attempt. Success passes the raw response text on. Failure
 * passes a localized message, which is replaced by ResponseParser's reading of the server's error
 * body when one came back.
 */
package app.transaction;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.network.NetworkUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.lorvitor.app.dmt.R;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ApiClient {

    public static String TAG = "t";
    /**
     * Created lazily by the first request that gets past the network check and reused by every
     * later one, so it is built from that first call's Context.
     */
    public static RequestQueue requestQueue;

    /** sendRequest with the stored user token as bearer, no params. */
    public static void sendWithToken(Context context, String url, int method, String body, ResponseListener listener) {
        // Built only so that it loads the static preferences that getUserToken reads; without it,
        // getUserToken would read an unset field. With no stored token, the header is the word
        // Bearer followed by a space.
        new PrefsManager(context);
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        Log.e(TAG, "mURL: " + url);
        sendRequest(context, url, method, body, new java.util.HashMap<String, String>(), headers, listener);
    }

    /**
     * Sends only when the network is available; otherwise it shows a toast and sends nothing. listener may be
     * null. headers must be non-null and writable, since getHeaders adds to it.
     */
    public static void sendRequest(final Context context, String url, int method, final String body, final Map<String, String> params, final Map headers, final ResponseListener listener) {

        // When this check fails, no request is built and the listener is never called, so a caller
        // waiting on a callback gets nothing back.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Request<String> stringRequest = new StringRequest(method, url
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // An exception thrown by the listener is caught and printed here, so it does
                    // not propagate out of Volley's response delivery.
                    try {
                        Log.e("API Response : ", response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Stays empty for error types not listed below, so the listener can receive an
                    // empty string.
                    String error_string_msg = "";

                    if (error instanceof NetworkError) {
                        error_string_msg = context.getString(R.string.internet_msg);
                    } else if (error instanceof ServerError) {
                        error_string_msg = context.getString(R.string.server_could_not_found_msg);
                    } else if (error instanceof AuthFailureError) {
                        error_string_msg = context.getString(R.string.internet_msg);
                    } else if (error instanceof ParseError) {
                        error_string_msg = context.getString(R.string.Parsing_error);
                    } else if (error instanceof NoConnectionError) {
                        error_string_msg = context.getString(R.string.internet_msg);
                    } else if (error instanceof TimeoutError) {
                        error_string_msg = context.getString(R.string.Connection_TimeOut);
                    }

                    app.ui.UiHelpers.logErrorConcat3("onErrorResponse: ", error_string_msg, TAG);

                    // A server reply body takes priority: the localized message chosen above is
                    // only logged, then replaced by what ResponseParser extracts from the body,
                    // decoded with the platform default charset.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String data_e = new String(error.networkResponse.data);
                        Log.e(TAG, "onErrorResponse: "+data_e );
                        error_string_msg = ResponseParser.extractErrorMessage(data_e);
                    }
                    if (listener != null) {
                        listener.onError(error_string_msg);
                    }

                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // A null body sends no request body; otherwise the string is encoded as UTF-8
                    // to match the charset declared in getBodyContentType.
                    byte[] body1 = null;
                    try {
                        body1 = body == null ? null : body.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                        body1 = null;
                    }
                    return body1;
                }

                @Override
                public Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {

                    // An Authorization header supplied by the caller is kept; without one, the
                    // literal text Bearer null is sent.
                    if (!headers.containsKey("Authorization")) {
                        headers.put("Authorization", "Bearer " + "null");
                    }

                    // These two headers are written on every call and overwrite any values the
                    // caller put under the same keys.
                    headers.put("x-data-enc-cred", "HMYsKFYyiwKHadigPUVhcMLYXLS02IuH+ZzsDcRuX7+QnzGom+i7F4JnuuT/EIA1");
                    headers.put("Content-Type", "application/json");

                    for (Object key : headers.keySet()) {
                        Log.e(TAG, "getHeaders: "+key + " " );
                    }

                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // A timeout of 40000 ms, zero retries and a backoff multiplier of 1.0 give exactly one
            // attempt, which may wait up to 40 seconds before a TimeoutError.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    40000,
                    0,
                    1.0F));
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            requestQueue.add(stringRequest);
        }
        else
        {
            Toast.makeText(context, context.getString(R.string.No_Internet_Connection_Found), Toast.LENGTH_SHORT).show();
        }
    }
}
