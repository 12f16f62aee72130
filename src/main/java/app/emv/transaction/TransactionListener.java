package app.emv.transaction;

import org.json.JSONObject;

/**
 * Takes the result of a card transaction: the engine hands every result (MposApplication.setResultOfData)
 * to the host's listener: where it arose, success, the response code ("NA" or an MD code on the engine's
 * own errors), the message, the terminal or transaction id, the amount and the server's answer.
 */
public interface TransactionListener {
    void postResult(String tag, Boolean success, String responseCode, String message, String id, String amount,
                    JSONObject response);
}
