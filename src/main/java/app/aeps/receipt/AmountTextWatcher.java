/*
 * Reloads the report whenever the watched text changes. It uses the TransferFormFragment's checked
 * chip filter and both date inputs. If either date is blank, it shows the fill-all-fields toast
 * and loads nothing.
 */
package app.aeps.receipt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import in.lorvitor.app.aeps.R;

import app.ui.UiHelpers;
import app.transaction.AppUtils;

public class AmountTextWatcher implements TextWatcher {
    public final TransferFormFragment form;

    public AmountTextWatcher(TransferFormFragment form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A blank or whitespace-only value in either date input stops here, so this method never
        // calls loadReport with a missing end of the range.
        if (UiHelpers.isTrimmedTextEmpty(form.fromDateInput) || UiHelpers.isTrimmedTextEmpty(form.toDateInput)) {
            Context context = form.context;
            UiHelpers.showToastFromResource(context.getResources(), R.string.Fill_all_fields, context, Toast.LENGTH_SHORT);
            return;
        }
        TransferFormFragment nf = form;
        String category = nf.getSelectedFilter(nf.chipGroup.getCheckedChipId());
        // cardnumber carries the trimmed from-date and amount the trimmed to-date. Both pass
        // through formatDateSlashYmd and become loadReport's second and third arguments, in that
        // order.
        String cardnumber = AppUtils.formatDateSlashYmd(form.fromDateInput.getText().toString().trim());
        String amount = AppUtils.formatDateSlashYmd(form.toDateInput.getText().toString().trim());
        form.loadReport(category, cardnumber, amount);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
