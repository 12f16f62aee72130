/*
 * Keeps the Aadhaar field in dash-grouped form (for example 1234-5678-9012) as the user types, and
 * clears the field's error on every change. The rewrite in afterTextChanged fires this watcher
 * again, so the method must leave text that is already formatted untouched.
 */
package app.aadhar.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class AadhaarTextWatcher implements TextWatcher {
    public final PaymentFormFragment fragment;

    public AadhaarTextWatcher(PaymentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.aadhaarLayout.setError(null);
    }

    // Reformats the input into up to twelve digits grouped by four and separated by dashes
    @Override
    public void afterTextChanged(Editable s) {
        // Text counts as formatted when it is at most 15 characters long, has a dash at indices 4,
        // 9 and 14, and has digits everywhere else. For example, "1234-5" passes, but "12345"
        // fails because index 4 is a digit.
        boolean isFormatted = s.length() <= 15;
        for (int i = 0; i < s.length(); i++) {
            isFormatted &= i > 0 && (i + 1) % 5 == 0 ? '-' == s.charAt(i) : Character.isDigit(s.charAt(i));
        }
        if (!isFormatted) {
            int length = s.length();
            char[] digits = new char[12];
            int digitCount = 0;
            // Gathers at most twelve digits and drops dashes and any other characters. Slots that
            // are never filled keep the zero char.
            for (int i = 0; i < s.length() && digitCount < 12; i++) {
                char charAt = s.charAt(i);
                if (Character.isDigit(charAt)) {
                    digits[digitCount] = charAt;
                    digitCount++;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                if (digits[i] != '\0') {
                    sb.append(digits[i]);
                    // Stopping at the zero char limits the output to the digits that were found. A
                    // dash follows indices 3 and 7 only, because i < 11 prevents a trailing dash.
                    // For example, "12345" becomes "1234-5".
                    if (i > 0 && i < 11 && (i + 1) % 4 == 0) {
                        sb.append('-');
                    }
                }
            }
            // Replacing the text calls afterTextChanged again. That second pass sees formatted
            // text and returns without changes, which stops the recursion.
            s.replace(0, length, sb.toString());
        }
    }
}
