/*
 * Handles the resend-OTP tap on the vector details screen. It swaps the shown layout for the
 * resend view, restarts the countdown, then posts an OTP request for the activity's mobile number
 * with a bearer token header, handing the reply to GenerateOtpCallback, and finally empties the
 * PIN entry.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.config.ApiConfig;
import app.network.NetworkUtils;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.ui.UiHelpers;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.activity.VectorDetailsActivity;
import in.lorvitor.app.ui.PinView;

import java.util.HashMap;

/**
 * Hides the layout, shows the countdown view, starts the countdown timer
 * and sends the OTP-generate request to {@link ApiConfig#generateOtpUrl}.
 */
public class OtpGenerateClickListener implements android.view.View.OnClickListener {

    public final VectorDetailsActivity activity;
    /**
     * Hidden on each click; INVISIBLE keeps the space it takes, so nearby views do not shift.
     */
    public final LinearLayout layout;
    public final MaterialTextView resendView;
    /**
     * Optional countdown; when null the restart is skipped.
     */
    public final CountDownTimer timer;
    public final PinView pinView;

    public OtpGenerateClickListener(VectorDetailsActivity activity, LinearLayout layout, MaterialTextView resendView, CountDownTimer timer, PinView pinView) {
        this.activity = activity;
        this.layout = layout;
        this.resendView = resendView;
        this.timer = timer;
        this.pinView = pinView;
    }

    @Override
    public void onClick(View v) {
        // The UI switch and timer start come before the request, so they happen even if building
        // or sending it throws.
        this.layout.setVisibility(View.INVISIBLE);
        this.resendView.setVisibility(View.VISIBLE);
        if (this.timer != null) {
            this.timer.start();
        }
        String mobile = activity.mobileExtra;
        try {
            // A PrefsManager is built on the application context before the static token read; the
            // instance is not kept.
            new PrefsManager(activity.getApplicationContext());
            String token = PrefsManager.getUserToken();
            HashMap<String, String> mRegisterMapH = new HashMap<>();
            mRegisterMapH.put("Authorization", "Bearer " + token);

            // OTP params-------------------------------
            HashMap<String, String> mRegisterMapP = new HashMap<>();
            String mURL = ApiConfig.generateOtpUrl;
            Log.e(VectorDetailsActivity.TAG, "mURL: " + mURL);
            String mRequestBody = NetworkUtils.buildRequestBody(mobile);
            Log.e(VectorDetailsActivity.TAG, "mRequestBody: " + mRequestBody);
            // Headers carry only the Authorization entry; the params map is sent empty and the
            // mobile number travels in the body.
            ApiClient.send(activity.getApplicationContext(), mURL, 1, mRequestBody, mRegisterMapP, mRegisterMapH, new GenerateOtpCallback(activity));
        } catch (Exception e) {
            // Failures are logged with the generateOtp prefix and are not shown to the user.
            UiHelpers.logException(e, UiHelpers.newBuilderWith("generateOtp: "), VectorDetailsActivity.TAG);
        }
        if (this.pinView != null) {
            // Runs whether or not the request went out, so old digits do not stay in the box.
            this.pinView.getText().clear();
        }
    }
}
