/*
 * Handles the proceed tap on the payment form. It checks the Aadhaar number, mobile, amount, bank
 * and consent in that order, and stops at the first failure by setting that field's error or, for
 * consent, showing an alert. When every check passes, it opens a ScannerTypeFragment whose
 * arguments hold the form values. The button is disabled immediately and re-enabled 400 ms later
 * by EnableButtonRunnable. The bank name and id sent onward come from PaymentFormFragment's static
 * fields.
 */
package app.aadhar.payment.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.landelix.R;

import app.transaction.MobileValidator;
import app.aeps.util.AadhaarValidator;
import app.ui.UiHelpers;
import androidx.appcompat.app.AlertDialog;

import java.util.Objects;
import java.util.regex.Pattern;

public class ProceedClickListener implements View.OnClickListener {
    public final PaymentFormFragment fragment;
    public final View view;

    public ProceedClickListener(PaymentFormFragment fragment2, View view2) {
        this.fragment = fragment2;
        this.view = view2;
    }

    @Override
    public void onClick(View v) {
        // The delayed re-enable is posted on the view that the helper returns after disabling the
        // button.
        UiHelpers.setButtonEnabled(this.fragment.proceedButton, false).postDelayed(new EnableButtonRunnable(this), 400L);
        PaymentFormFragment paymentFormFragment = this.fragment;
        View root = this.view;
        Editable aadhaarText = paymentFormFragment.aadhaarEdit.getText();
        Objects.requireNonNull(aadhaarText);
        // AadhaarTextWatcher only lets digits and dashes stay in the field, so once dashes are
        // removed every character is a digit. For example, "1234-5678-9012" becomes
        // "123456789012".
        String aadhaarNumber = aadhaarText.toString().trim().replace("-", "");
        String mobileNumber = UiHelpers.getTrimmedTextInput(paymentFormFragment.mobileEdit);
        String amount = UiHelpers.getTrimmedTextInput(paymentFormFragment.amountEdit);
        String bankName = UiHelpers.getTrimmedTextInput(PaymentFormFragment.bankEdit);
        // Verhoeff checksum over the Aadhaar digits
        int length = aadhaarNumber.length();
        int[] digits = new int[length];
        for (int i = 0; i < aadhaarNumber.length(); i++) {
            digits[i] = Integer.parseInt(aadhaarNumber.substring(i, i + 1));
        }
        int[] reversedDigits = new int[length];
        for (int i = 0; i < length; i++) {
            // Verhoeff processes digits from the rightmost one, so the array is reversed. Position
            // i then uses permutation row i % 8.
            reversedDigits[i] = digits[(length - i) - 1];
        }
        int checksum = 0;
        for (int i = 0; i < length; i++) {
            // Each step folds the permuted digit into the running value. A final value of 0 means
            // the number is valid.
            checksum = AadhaarValidator.MULTIPLICATION[checksum][AadhaarValidator.PERMUTATION[i % 8][reversedDigits[i]]];
        }
        Boolean bool;
        // The length is checked together with the checksum. An empty field gives length 0 and
        // checksum 0, and it is rejected by the length test.
        if (length != 12 || !(checksum == 0)) {
            paymentFormFragment.aadhaarLayout.setError(paymentFormFragment.getResources().getText(R.string.aadhaarError));
            bool = Boolean.FALSE;
        } else if (mobileNumber.length() != 10) {
            paymentFormFragment.mobileLayout.setError(paymentFormFragment.getResources().getText(R.string.mobileError));
            bool = Boolean.FALSE;
        } else {
            String mobileNumberTxt = UiHelpers.getTrimmedTextInput(paymentFormFragment.mobileEdit);
            // The pattern accepts ten digits that start with 6, 7, 8 or 9. For example, 9876543210
            // passes and 5876543210 fails. The compiled pattern and matcher are kept in
            // MobileValidator's static fields and replaced on every click.
            MobileValidator.pattern = Pattern.compile("^[6789]\\d{9}$");
            MobileValidator.matcher = MobileValidator.pattern.matcher(mobileNumberTxt);
            if (mobileNumberTxt.trim().length() <= 0 || mobileNumberTxt.charAt(0) == '0' || !MobileValidator.matcher.matches() || mobileNumberTxt.length() != 10) {
                paymentFormFragment.mobileLayout.setError(paymentFormFragment.getResources().getText(R.string.mobileError));
                bool = Boolean.FALSE;
            } else if (amount.isEmpty() && amount.equalsIgnoreCase("")) {
                paymentFormFragment.amountLayout.setError(paymentFormFragment.getResources().getText(R.string.amountError));
                bool = Boolean.FALSE;
            } else {
                Long amountValue = Long.valueOf(amount);
                // The long is widened to double for the comparison. The accepted range is 100 to
                // 10000 inclusive, the same as in AmountFocusListener.
                if (!(amountValue.longValue() >= 100.0d)) {
                    paymentFormFragment.amountLayout.setError(paymentFormFragment.getResources().getText(R.string.amountMinError));
                    bool = Boolean.FALSE;
                } else if (!(amountValue.longValue() <= 10000.0d)) {
                    paymentFormFragment.amountLayout.setError(paymentFormFragment.getResources().getText(R.string.amountMaxError));
                    bool = Boolean.FALSE;
                } else if (bankName.equalsIgnoreCase("")) {
                    paymentFormFragment.bankLayout.setError(paymentFormFragment.getString(R.string.spinnerError));
                    bool = Boolean.FALSE;
                } else if (bankName.isEmpty()) {
                    paymentFormFragment.bankLayout.setError(paymentFormFragment.getString(R.string.spinnerError));
                    bool = Boolean.FALSE;
                } else if (bankName.equalsIgnoreCase(paymentFormFragment.getString(R.string.last_used_banks))) {
                    paymentFormFragment.bankLayout.setError(paymentFormFragment.getString(R.string.spinnerError));
                    bool = Boolean.FALSE;
                } else {
                    // The bank error is cleared only after every earlier check has passed.
                    paymentFormFragment.bankLayout.setError(null);
                    // An unchecked consent box produces an alert dialog, not a field error.
                    if (!paymentFormFragment.consentCheckBox.isChecked()) {
                        String consentError = paymentFormFragment.getString(R.string.consentError);
                        // The content view is looked up under the root view given to the
                        // constructor. It serves only as the inflate parent, because attachToRoot
                        // is false.
                        ViewGroup viewGroup = root.findViewById(android.R.id.content);
                        View inflate = LayoutInflater.from(paymentFormFragment.context).inflate(R.layout.custom_alert, viewGroup, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(paymentFormFragment.context);
                        builder.setView(inflate);
                        AlertDialog create = builder.create();

                        TextView tv = inflate.findViewById(R.id.txtAlertMsg);
                        tv.setText(consentError);
                        Button button = inflate.findViewById(R.id.btnOk);
                        button.setOnClickListener(new DialogDismissListener(create));
                        create.show();

                        bool = Boolean.FALSE;
                    } else {
                        bool = Boolean.TRUE;
                    }
                }
            }
        }

        if (bool.booleanValue()) {
            // Values are read from the fields again, not taken from the checks above. The Aadhaar
            // number loses its dashes the same way.
            String finalAadharNumber = this.fragment.aadhaarEdit.getText().toString().trim().replace("-", "");
            String finalMobileString = UiHelpers.getTrimmedTextInput(this.fragment.mobileEdit);
            String finalAmountString = UiHelpers.getTrimmedTextInput(this.fragment.amountEdit);
            String finalRemarkString = UiHelpers.getTrimmedTextInput(this.fragment.remarkEdit);
            if (finalAmountString.length() <= 0) {
                finalAmountString = "0";
            }
            Fragment selectBankFragment = new ScannerTypeFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones ScannerTypeFragment reads in onViewCreated. No Token
            // or x-data-enc-cred entry is set.
            bundle.putString("aadhar_number", finalAadharNumber);
            bundle.putString("mobile", finalMobileString);
            bundle.putString("bank_name", PaymentFormFragment.selectedBankName);
            bundle.putString("bank_id", PaymentFormFragment.selectedBankId);
            bundle.putString("amount", finalAmountString);
            bundle.putString("Remark", finalRemarkString);
            selectBankFragment.setArguments(bundle);
            // Control passes to the fragment's navigator, which receives the new fragment.
            this.fragment.navigator.navigate(selectBankFragment);
        }
    }
}
