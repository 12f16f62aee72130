package app.core.main.receipt;

import android.util.Log;
import android.view.View;

import com.razorpay.Razorpay;

import app.db.LocalStore;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.fragment.TopUpCategoriesFragment;

/**
 * Reply of the payment-initiation request that carries the gateway key. The key is stored (prefs
 * gateway_key, and the whole reply in the cache under 25), the gateway client is built with it and
 * the category views are bound.
 */
public class GatewayKeyCallback implements ResultCallback {
    public final TopUpCategoriesFragment fragment;
    public final PrefsManager prefs;
    public final View view;

    public GatewayKeyCallback(TopUpCategoriesFragment fragment, PrefsManager prefs, View view) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.view = view;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(TopUpCategoriesFragment.logTag, "initiatePayment onResponse: " + response);
        if (response == null || !ResponseParser.isSuccessResponse(response) || fragment.getActivity() == null) {
            return;
        }
        String keyId = ResponseParser.parseKeyIdValue(response);
        if (keyId == null) {
            return;
        }
        PrefsManager.editor.putString("gateway_key", keyId);
        PrefsManager.editor.commit();
        new LocalStore(fragment.context).saveCacheData(25, response);
        fragment.razorpay = new Razorpay(fragment.getActivity(), keyId);
        fragment.bindViews(view);
        if (fragment.categoriesList != null && fragment.categoriesAdapter != null) {
            fragment.categoriesList.setAdapter(fragment.categoriesAdapter);
        }
    }

    @Override
    public void onError(String message) {
        Log.e(TopUpCategoriesFragment.logTag, "initiatePayment onErrorResponse: " + message);
    }
}
