/*
 * Handles the reply to QrStickerFragment's static-QR request. On success it reveals the download
 * button, stores the returned image URL in fragment.qrUrl for QrDownloadClickListener, and loads
 * that URL into the QR ImageView with Glide. Failures hide the progress bar and show an error
 * dialog, and an onError call also hides the download button.
 */
package app.payment.ui;

import android.util.Log;
import android.view.View;

import app.transaction.AppUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import in.lorvitor.app.paymentacceptance.R;

public class QrGenerateCallback implements ResultCallback {
    public final QrStickerFragment fragment;

    public QrGenerateCallback(QrStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {

        try {
            Log.e("onSuccessResponse: ", response);

            // The progress bar is hidden before the result is checked, so it clears on both
            // success and failure.
            fragment.progressBar.setVisibility(View.GONE);

            if (ResponseUtils.isSuccess(response)) {
                fragment.downloadButton.setVisibility(View.VISIBLE);
                // qrUrl is set before the image loads, so a download can start even while Glide is
                // still fetching.
                fragment.qrUrl = app.response.ResponseParser.parseActionDataString(response);
                // Glide shows the blank-circle placeholder until the image arrives, then
                // cross-fades to it.
                Glide.with(fragment.context).load(fragment.qrUrl).placeholder(R.drawable.ic_blank_circle).transition(DrawableTransitionOptions.withCrossFade()).into(fragment.qrImageView);

            } else {
                String message = ResponseUtils.getErrorMessage(response);
                // When no error message can be read, no dialog appears.
                if (message != null) {
                    AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), message, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, QrStickerFragment.TAG);

        fragment.progressBar.setVisibility(View.GONE);
        // The download button is hidden on error so no download can start without a URL.
        fragment.downloadButton.setVisibility(View.GONE);

        if (error != null) {
            AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), error, 0);
        }
    }
}
