package app.payment.ui;

import android.util.Log;
import android.view.View;

import app.payment.util.DialogHelper;
import app.payment.util.ResponseCallback;
import app.payment.util.ResponseParser;
import app.ui.UiHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import in.lorvitor.app.paymentacceptance.R;

public class QrGenerateCallback implements ResponseCallback {
    public final QrStickerFragment fragment;

    public QrGenerateCallback(QrStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {

        try {
            Log.e("onSuccessResponse: ", response);

            // The spinner is hidden for every response, success or not.
            fragment.progressBar.setVisibility(View.GONE);

            if (ResponseParser.isSuccess(response)) {
                // The download button appears only after a QR URL has arrived.
                fragment.downloadButton.setVisibility(View.VISIBLE);
                // qrUrl is the address QrDownloadClickListener later downloads from.
                fragment.qrUrl = ResponseParser.getData(response);
                Glide.with(fragment.context).load(fragment.qrUrl).i(R.drawable.ic_blank_circle).transition(DrawableTransitionOptions.withCrossFade()).into(fragment.qrImageView);

            } else {
                String message = ResponseParser.getErrorMessage(response);
                // A null error message means no dialog is shown at all.
                if (message != null) {
                    DialogHelper.showDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), message, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logMessage("onErrorResponse: ", error, QrStickerFragment.TAG);

        fragment.progressBar.setVisibility(View.GONE);
        // On a transport error the download button is hidden, so no download can be started from
        // this screen.
        fragment.downloadButton.setVisibility(View.GONE);

        if (error != null) {
            DialogHelper.showDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), error, 0);
        }
    }
}
