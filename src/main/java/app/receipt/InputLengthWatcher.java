/*
 * Watches a CardNumberScreen's input and sends a lookup request with an Authorization header built
 * from the Bearer prefix. The reply is handled by a new CardNumberResponseHandler.
 */
package app.receipt;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashMap;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.ui.UiHelpers;

/**
 * Sends a lookup request once the input field holds three characters.
 */
public class InputLengthWatcher implements TextWatcher {

    public final CardNumberScreen owner;

    public InputLengthWatcher(CardNumberScreen owner) {

        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The check is for exactly three characters. Typing a fourth sends nothing, and deleting
        // back to three sends the lookup again.
        if (owner.inputField.getText().length() == 3) {
            new PrefsManager(owner.context);
            HashMap headers = new HashMap<>();
            // The headers map passed to sendRequest is the same map handed to putWithPrefix with
            // the Authorization key. The returned map is passed as params.
            HashMap params = UiHelpers.putWithPrefix(UiHelpers.newBuilderWith("Bearer "), headers, "Authorization");

            // The lookup key is appended raw to LOOKUP_URL, so the full text of the field becomes
            // part of the URL.
            String url = ApiConfig.LOOKUP_URL + owner.inputField.getText().toString();

            UiHelpers.logErrorConcat3("save: ", url, owner.tag);
            ApiClient.sendRequest(owner.context, url, 0, "", params, headers, new CardNumberResponseHandler(owner));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
