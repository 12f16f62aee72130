package app.receipt;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Report page of the e-PAN dashboard (see ProductReportFragment); the from-date field opens its
 * picker through DateFieldClickListener.
 */
public class CardFieldsHolder extends ProductReportFragment {

    public static final String TAG = CardFieldsHolder.class.getSimpleName();
    public DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public String reportService() {
        return "EPan";
    }

    @Override
    public void registerListeners(View view) {
        fromDateField.setOnClickListener(new DateFieldClickListener(this));
    }
}
