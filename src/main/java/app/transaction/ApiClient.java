package app.transaction;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import in.lorvitor.app.dmt.R;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ApiClient {

    public static String TAG = "t";
    public static c.b.b.p requestQueue;

    /**
     * Sends only when Z0 passes; otherwise it shows a toast and sends nothing. listener may be
     * null. headers must be non-null and writable, since getHeaders adds to it.
     */
    public static void sendRequest(Context context, String url, int method, final String body, final Map<String, String> params, final Map headers, final ResponseListener listener) {

        if (c.i.e.x0.d.h_2.Z0(context)) {
            c.b.b.o<String> stringRequest = new c.b.b.y.l_2(method, url
                    , new c.b.b.q.b_2<String>() {
                @Override
                public void onResponse(String response) {

                    // An exception thrown by onSuccess is caught and printed, so it never reaches
                    // the request callback.
                    try {
                        Log.e("API Response : ", response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new c.b.b.q.a_2() {
                @Override
                public void onErrorResponse(c.b.b.v error) {
                    String error_string_msg = "";

                    if (error instanceof c.b.b.k_2) {
                        error_string_msg = String.valueOf(R.string.internet_msg);
                    } else if (error instanceof c.b.b.t) {
                        error_string_msg = String.valueOf(R.string.server_could_not_found_msg);
                    } else if (error instanceof c.b.b.a_2) {
                        error_string_msg = String.valueOf(R.string.internet_msg);
                    } else if (error instanceof c.b.b.n) {
                        error_string_msg = String.valueOf(R.string.Parsing_error);
                    } else if (error instanceof c.b.b.m_2) {
                        error_string_msg = String.valueOf(R.string.internet_msg);
                    } else if (error instanceof c.b.b.u) {
                        error_string_msg = String.valueOf(R.string.Connection_TimeOut);
                    }

                    app.ui.UiHelpers.logErrorConcat3("onErrorResponse: ", error_string_msg, TAG);

                    // When the error carries a response body, the parsed server message replaces
                    // the one chosen above.
                    if (error.b != null && error.b.b != null) {
                        String data_e = new String(error.b.b);
                        Log.e(TAG, "onErrorResponse: "+data_e );
                        error_string_msg = ResponseParser.extractErrorMessage(data_e);
                    }
                    if (listener != null) {
                        listener.onError(error_string_msg);
                    }

                }
            }) {

                @Override
                public byte[] getBody() throws c.b.b.a_2 {
                    byte[] body1 = null;
                    try {
                        // A null body sends no bytes. Text is encoded as UTF-8.
                        body1 = body == null ? null : body.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        c.b.b.w.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                        body1 = null;
                    }
                    return body1;
                }

                @Override
                public Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map getHeaders() throws c.b.b.a_2 {

                    // The Authorization value is added only when the caller supplied none. The
                    // entries below always overwrite caller values.
                    if (!headers.containsKey("Authorization")) {
                        headers.put("Authorization", "Bearer " + "null");
                    }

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

            stringRequest.setRetryPolicy(new c.b.b.f_2(
                    40000,
                    0,
                    1.0F));
            // Built on the first send and reused by every later call, whatever context those calls
            // pass.
            if (requestQueue == null) {
                requestQueue = b.d0.s.P0(context);
            }
            requestQueue.a(stringRequest);
        }
        else
        {
            Toast.makeText(context, context.getString(R.string.No_Internet_Connection_Found), Toast.LENGTH_SHORT).show();
        }
    }
}
