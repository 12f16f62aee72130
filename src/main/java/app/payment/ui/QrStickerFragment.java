/*
 * Screen that shows the user's static payment QR and lets them download it. As soon as its view is
 * created, it shows a progress bar and sends an authorised GET request. QrGenerateCallback then
 * fills qrImageView and qrUrl from the reply. The public view fields are shared with that callback
 * and with QrDownloadClickListener, which reads qrUrl when the download button is tapped.
 */
package app.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.network.ApiClient;
import app.transaction.DebouncedClickListener;
import app.payment.util.SessionManager;

import in.lorvitor.app.paymentacceptance.R;

import java.util.HashMap;

public class QrStickerFragment extends BaseFragment {

    public static final String TAG = QrStickerFragment.class.getSimpleName();
    public Context context;
    public ImageView qrImageView;
    public Button downloadButton;
    /**
     * Null until QrGenerateCallback stores the generated image URL.
     */
    public String qrUrl;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This context is kept for the callback and listener, which use it for resources, dialogs
        // and system services.
        this.context = getActivity();

        getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        qrImageView = view.findViewById(R.id.imgQRCode);
        downloadButton = view.findViewById(R.id.btnDownload);
        progressBar = view.findViewById(R.id.pbProgress);

        // The download listener is wrapped in DebouncedClickListener, which handles rapid repeat
        // taps.
        downloadButton.setOnClickListener(new DebouncedClickListener(new QrDownloadClickListener(this)));


        // The progress bar stays visible until QrGenerateCallback hides it, whether the request
        // succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);


        try {


            // A SessionManager is built with this context before the static token getter is
            // called, as the other request sites here also do.
            new SessionManager(context);
            String ecommerceUserGetTokenKey = SessionManager.getUserToken();

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + ecommerceUserGetTokenKey);

            // The parameter map and body are empty; the bearer token header is the only input
            // sent.
            HashMap<String, String> params = new HashMap<>();

            String mURL = "https://payments.example/api/qr/generate-static-qr";
            Log.e(TAG, "mURL: " + mURL);

            // method 0 = GET
            ApiClient.request(context, mURL, 0, "", params, headers, new QrGenerateCallback(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
