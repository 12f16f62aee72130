package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import in.lorvitor.app.activity.EkycActivity;
import in.lorvitor.app.R;

/**
 * Next on the eKYC screen: needs a 12-digit Aadhaar number and the consent box, then shows the
 * spinner and sends the eKYC OTP request (EkycSubmitRunnable).
 */
public class EkycNextClickListener implements View.OnClickListener {
    public final EkycActivity activity;

    public EkycNextClickListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String digits = activity.aadhaarInput.getText().toString().replace("-", "").trim();
        if (digits.length() != 12) {
            activity.aadhaarLayout.setError(activity.getResources().getString(R.string.Please_enter_valid_aadhaar_number));
            activity.aadhaarInput.requestFocus();
            return;
        }
        if (!activity.consentCheckBox.isChecked()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.terms_condition_validation), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.nextButton.setText("");
        activity.nextButton.setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.postDelayed(new EkycSubmitRunnable(activity), 200);
    }
}
