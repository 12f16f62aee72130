/*
 * Holds a transaction's receipt fields as public mutable state, with two helpers. buildTitle
 * stores the title and returns styled heading text. getJsonString reads one key from a JSONObject
 * with a fallback and does not change any field.
 */
package app.emv.transaction;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.UiHelpers;

public class ReceiptData {

    public String status = null;
    public String date = null;
    public String time = null;
    public String cardNumber = null;
    public String authCode = null;
    public String referenceNumber = null;
    public String merchantId = null;
    public String terminalId = null;
    public String batchNumber = null;
    public String message = null;
    public String invoiceNumber = null;
    public String amount = null;
    public String title;
    public String bankCode;
    public MposApplication host;
    public double tipAmount = 0.00;
    public double baseAmount = 0.00;
    public double taxAmount = 0.00;
    public double totalAmount = 0.00;
    public String version = "1";
    public String name;
    public String remarks = "";

    public final Spanned buildTitle(String name, String title) {
        this.title = title;

        // Name on the first line, enlarged; title and version below
        SpannableString spannableString = new SpannableString(UiHelpers.appendTwo(UiHelpers.newBuilderConcat(name, "\n"), this.title, "\n V 1.1.1"));
        // The span covers only indices 0 to name.length(), so only the name is enlarged 1.5 times.
        // For example, with name "ABC" characters 0–3 grow, while the newline, title and version
        // keep normal size.
        spannableString.setSpan(new RelativeSizeSpan(1.5F), 0, name.length(), 0);

        return spannableString;
    }

    public String getJsonString(JSONObject jsonObject, String key) {
        try {
            if (jsonObject != null) {
                // Rejects missing keys, empty values and the literal text "null" in any letter
                // case. Each of these falls through to "NA" rather than returning an empty or
                // placeholder string.
                if (jsonObject.has(key) && jsonObject.getString(key) != null && !jsonObject.getString(key).equalsIgnoreCase("") &&
                    !jsonObject.getString(key).equalsIgnoreCase("null")) {
                    return jsonObject.getString(key);
                }
            }
        } catch (JSONException ex) {
            // A JSONException is logged and also ends in "NA", so callers get "NA" rather than an
            // exception.
            AppLogger.error(ex);
        }

        return "NA";
    }
}
