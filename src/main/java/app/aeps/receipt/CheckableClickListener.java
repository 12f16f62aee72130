package app.aeps.receipt;

import android.view.View;

/**
 * Tapping acts like a radio option: it can check the box but never uncheck it.
 */
public final class CheckableClickListener implements View.OnClickListener {

    public final BankSelector outer;

    public CheckableClickListener(BankSelector bankSelector) {
        this.outer = bankSelector;
    }

    // Checks the option and notifies the selector only when it is not checked yet
    @Override
    public final void onClick(View v) {
        if (!outer.checkBox.isChecked()) {
            outer.checkBox.toggle();
            outer.onOptionSelected(1);
        }
    }
}
