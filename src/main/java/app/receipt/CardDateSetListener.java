package app.receipt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.transaction.AppUtils;

import java.util.Calendar;

/**
 * Writes the picked day into the from-date field of CardFieldsHolder and refreshes the report.
 */
public final class CardDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CardFieldsHolder owner;

    public CardDateSetListener(CardFieldsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        owner.calendar.set(Calendar.YEAR, year);
        owner.calendar.set(Calendar.MONTH, month);
        owner.calendar.set(Calendar.DAY_OF_MONTH, day);
        owner.fromDateField.setText(owner.displayFormat.format(owner.calendar.getTime()));
        ProductReportFragment.loadMore = Boolean.FALSE;
        owner.search(ProductReportFragment.loadMore, owner.searchField.getText().toString().trim(),
                AppUtils.formatDateSlashYmd(owner.fromDateField.getText().toString().trim()),
                AppUtils.formatDateSlashYmd(owner.toDateField.getText().toString().trim()),
                owner.chipValue(owner.filterChipGroup.getCheckedChipId()));
    }
}
