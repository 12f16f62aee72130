package app.receipt;

import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.R;

/**
 * Answer to the card-number lookup of CardNumberScreen: the server's text, or its error.
 */
public class CardNumberResponseHandler implements ResultCallback {
    public final CardNumberScreen owner;

    public CardNumberResponseHandler(CardNumberScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        if (owner.resultText == null) {
            return;
        }
        if (ResponseParser.isSuccessResponse(response)) {
            owner.resultText.setText(ResponseParser.parseActionString(response));
        } else {
            String error = ResponseParser.parseErrorMessage(response);
            owner.resultText.setText(error != null ? error : owner.context.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onError(String error) {
        if (owner.resultText != null) {
            owner.resultText.setText(error);
        }
    }
}
