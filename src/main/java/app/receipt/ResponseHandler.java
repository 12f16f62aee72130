/*
 * Handles a reply that lists operators. Both outcomes stop the loading shimmer and show the
 * content again. A success status caches the raw reply under key 21 or 23, chosen by the
 * fragment's tag. It then replaces the operators list with the parsed entries and notifies the
 * adapter. Errors are only logged.
 */
package app.receipt;

import android.util.Log;
import android.view.View;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

public class ResponseHandler implements ResultCallback {

    public final ResponseScreen owner;

    public ResponseHandler(ResponseScreen owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            // The shimmer is stopped first, so later failures still leave the content visible
            // instead of a running placeholder.
            if (owner.loadingLayout.isShimmerStarted()) {
                owner.loadingLayout.stopShimmer();

                owner.loadingLayout.setVisibility(View.GONE);
                owner.contentLayout.setVisibility(View.VISIBLE);
            }

            if (ResponseParser.isSuccessResponse(response)) {
                // The tag is compared with ==, so the cache is written only when getTag returns
                // the same String object as the fragment constant. Other tags skip caching but
                // still update the list.
                if (owner.getTag() == MobileOperatorFragment.TAG) {
                    Log.e(ResponseScreen.TAG, "onSuccess: Mobilecache");
                    owner.cache.put(21, response);
                } else if (owner.getTag() == DthOperatorFragment.TAG) {
                    Log.e(ResponseScreen.TAG, "onSuccess: DTHcache");
                    owner.cache.put(23, response);
                }
                // Clearing before addAll means the list holds only this reply's operators, with
                // none from an earlier load.
                owner.operators.clear();
                owner.operators.addAll(ResponseParser.parseOperators(response));
                Log.e(ResponseScreen.TAG, "onSuccess: " + owner.operators.size());
                owner.adapter.notifyDataSetChanged();
            } else {
                ResponseParser.parseErrorMessage(response);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the list may keep its previous contents
            // without any message to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        if (owner.loadingLayout.isShimmerStarted()) {
            owner.loadingLayout.stopShimmer();

            owner.loadingLayout.setVisibility(View.GONE);
            owner.contentLayout.setVisibility(View.VISIBLE);
        }

        UiHelpers.logErrorConcat3("onErrorResponse: ", error, ResponseScreen.TAG);

    }
}
