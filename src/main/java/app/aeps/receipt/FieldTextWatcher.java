/*
 * Reloads the transfer report on each text change in a watched field, but only when both date
 * fields hold text.
 */
package app.aeps.receipt;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import in.lorvitor.app.aeps.R;

import app.aeps.util.AlertUtils;
import app.ui.UiHelpers;

public class FieldTextWatcher implements TextWatcher {
    public final TransferFormFragment form;

    public FieldTextWatcher(TransferFormFragment form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so while either date is blank after trimming, each keystroke shows
        // the fill-all-fields toast.
        if (UiHelpers.isTrimmedTextEmpty(form.fromDateInput)
                || UiHelpers.isTrimmedTextEmpty(form.toDateInput)) {
            UiHelpers.showToastFromResource(form.context.getResources(),
                    R.string.Fill_all_fields,
                    form.context,
                    Toast.LENGTH_SHORT
            );
        } else {
            // Both dates are trimmed and passed through AlertUtils.normalize, and the filter comes
            // from the chip currently checked in form.chipGroup.
            form.loadReport(form.getSelectedFilter(form.chipGroup.getCheckedChipId()),
                    AlertUtils.normalize(form.fromDateInput.getText().toString().trim()),
                    AlertUtils.normalize(form.toDateInput.getText().toString().trim())
            );
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
