/*
 * Handles the next button on ChannelEkycActivity. checkValidation first passes the dash-free,
 * trimmed field text to AadhaarValidator and then requires the consent checkbox. If the checkbox
 * is unticked, it shows a custom alert whose OK button dismisses it. Only when both checks pass
 * does onClick hide the soft keyboard, blank and disable the button, and show the progress bar. A
 * SendOtpTask is then posted to run 400 ms later; it reads the same field again and sends the OTP
 * request.
 */
package app.aeps.activity.listener;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.aeps.util.AadhaarValidator;
import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

import java.util.Objects;

public final class AadhaarSubmitListener implements View.OnClickListener {
    public final ChannelEkycActivity activity;
    public AadhaarSubmitListener(ChannelEkycActivity activity) { this.activity = activity; }

    private Boolean checkValidation() {
        ChannelEkycActivity a = activity;
        // Dashes are removed before validation, so "12-34" reaches the validator as "1234".
        final String aadhar = Objects.requireNonNull(a.aadhaarEdit.getText()).toString().trim().replace("-", "");
        Log.e("ChannelEkycActivity", "checkValidation: AADHAR length :" + aadhar.length());
        // A failed number check returns at once, so the consent dialog is never shown on top of a
        // field error.
        if (!AadhaarValidator.isValid(aadhar)) {
            a.aadhaarLayout.setError(a.getResources().getText(R.string.aadhaarError));
            return false;
        }
        if (!a.consentCheckBox.isChecked()) {
            String consentError = a.getString(R.string.consentError);
            ViewGroup viewGroup = a.findViewById(android.R.id.content);
            // Inflating against the content view with attachToRoot false gives the layout proper
            // params without adding it there; the dialog takes the view.
            View dialogView = LayoutInflater.from(a).inflate(R.layout.custom_alert, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(a);
            builder.setView(dialogView);
            AlertDialog alert = builder.create();
            TextView textView = dialogView.findViewById(R.id.txtAlertMsg);
            Button okButton = dialogView.findViewById(R.id.btnOk);
            textView.setText(consentError);
            okButton.setOnClickListener(new DialogDismissListener(alert));
            alert.show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        Boolean flag = checkValidation();
        if (flag) {
            // activity.context is cast to Activity to reach the input method service; a
            // non-Activity context would throw ClassCastException here.
            Activity hostActivity = (Activity) activity.context;
            if (hostActivity != null) {
                InputMethodManager inputManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Blanking and disabling the button blocks further taps while the request is pending;
            // OtpResponseCallback restores the Next text and re-enables it on both success and
            // error.
            activity.nextButton.setText("");
            activity.nextButton.setEnabled(false);
            // The object returned by setBarVisibility schedules SendOtpTask 400 ms after the bar
            // is made visible.
            UiHelpers.setBarVisibility(activity.progressBar, View.VISIBLE).postDelayed(new SendOtpTask(activity), 400);
        }
    }
}
