/*
 * Sends HTTP requests through one static Volley queue and reports each outcome to a ResultCallback
 * as a string. sendRequest first checks connectivity; without it, it shows a toast and never calls
 * the callback. Otherwise it builds a StringRequest whose body is the given string in UTF-8 and
 * whose headers are the caller's map plus fixed entries, then queues it. Volley later leads to
 * onSuccess with the response text, or to onError with a message chosen from the error type or
 * parsed from the server's error body. request, post and send all pass their arguments unchanged
 * to sendRequest, so the method argument alone sets the HTTP verb.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.lorvitor.app.bbps.R;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ApiClient {
    public static String TAG = "p";

    /**
     * Created on the first request, from the context passed then, and reused for every later call.
     */
    public static RequestQueue requestQueue;

    /**
     * headers must be a mutable map, because getHeaders adds entries to it directly. A map reused
     * across several requests therefore carries those entries over.
     */
    public static void sendRequest(final Context context, String url, int method, final String body, final Map<String, String> params, final Map headers, final ResultCallback callback) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            final StringRequest jsonObjectRequest = new StringRequest(method, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Exceptions thrown by the callback are caught and printed here. They do not
                    // propagate out of Volley's response delivery, and onError is not called for
                    // them.
                    try {
                        Log.e("API Response : ", response);
                        if (callback != null)
                            callback.onSuccess(response);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String message = "";
                    if (error instanceof NetworkError) {
                        message = context.getResources().getString(R.string.internet_msg);
                    } else if (error instanceof ServerError) {
                        message = context.getResources().getString(R.string.server_could_not_found_msg);
                    } else if (error instanceof AuthFailureError) {
                        message = context.getResources().getString(R.string.internet_msg);
                    } else if (error instanceof ParseError) {
                        message = context.getResources().getString(R.string.Parsing_error);
                    } else if (error instanceof NoConnectionError) {
                        message = context.getResources().getString(R.string.internet_msg);
                    } else if (error instanceof TimeoutError) {
                        message = context.getResources().getString(R.string.Connection_TimeOut);
                    }
                    // Logs the type-based message before a server body can replace it, so the log
                    // can differ from what the callback receives.
                    UiHelpers.logErrorConcat3("onErrorResponse: ", message, TAG);

                    // A server body, when present, replaces the category message with whatever
                    // ResponseParser.parseErrorMessage extracts from it. An error matching none of the types
                    // above and carrying no body reaches onError with an empty string.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorString = new String(error.networkResponse.data);
                        Log.e(TAG, "onErrorResponse: " + errorString);
                        message = ResponseParser.parseErrorMessage(errorString);
                    }

                    if (callback != null)
                        callback.onError(message);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // A null body sends no request body. Otherwise the string is sent as UTF-8
                        // bytes, matching the charset in getBodyContentType.
                        return body == null ? null : body.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                        return null;
                    }
                }

                @Override
                public Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {

                    // An Authorization entry the caller supplies is kept; only when it is absent
                    // is a placeholder bearer value added.
                    if (!headers.containsKey("Authorization"))
                        headers.put("Authorization", "Bearer null");

                    // This fixed value and the JSON Content-Type below replace any caller entries
                    // of the same names on every request.
                    headers.put("x-data-enc-cred", "HMYsKFYyiwKHadigPUVhcMLYXLS02IuH+ZzsDcRuX7+QnzGom+i7F4JnuuT/EIA1");
                    headers.put("Content-Type", "application/json");

                    // Only header names are logged; values carry credentials
                    for (Object key : headers.keySet()) {
                        Log.e(TAG, "getHeaders: " + key + " ");
                    }
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // Sets a 40,000 ms timeout with zero retries, so a slow call fails once with a
            // TimeoutError after about 40 seconds instead of being resent. With no retries, the
            // backoff multiplier never applies.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    40000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            requestQueue.add(jsonObjectRequest);
        } else {
            UiHelpers.showToastFromResource(context.getResources(), R.string.No_Internet_Connection_Found, context, 0);
        }
    }

    public static void request(Context context, String url, int method, String body, Map<String, String> params, Map headers, ResultCallback callback) {
        sendRequest(context, url, method, body, params, headers, callback);
    }

    public static void post(Context context, String url, int method, String body, Map<String, String> params, Map headers, ResultCallback callback) {
        sendRequest(context, url, method, body, params, headers, callback);
    }

    public static void send(Context context, String url, int method, String body, Map<String, String> params, Map headers, ResultCallback callback) {
        sendRequest(context, url, method, body, params, headers, callback);
    }
}
