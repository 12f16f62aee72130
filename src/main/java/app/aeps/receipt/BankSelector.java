package app.aeps.receipt;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The bank chosen for the AEPS form: the picker (BankListActivity) result lands here through
 * setSelectedBank, and the form's bank field, when registered, shows its name.
 */
public class BankSelector {
    public static String selectedBankId;
    public static String selectedBankName;
    /** The form's bank field; null while no form is shown. */
    public static TextView bankField;

    public CheckBox checkBox;
    public int selectedOption = -1;

    public BankSelector(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public static void setSelectedBank(String bankId, String bankName) {
        selectedBankId = bankId;
        selectedBankName = bankName;
        if (bankField != null) {
            bankField.setText(bankName);
        }
    }

    /** Records which option of the form's bank choice was checked. */
    public void onOptionSelected(int option) {
        selectedOption = option;
    }
}
