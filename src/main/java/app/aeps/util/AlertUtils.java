package app.aeps.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.transaction.AppUtils;

/**
 * Small UI helpers of the AEPS module: the status alert, Aadhaar field formatting and form
 * clearing.
 */
public class AlertUtils {

    /**
     * Shows the shared status dialog. type is "error", "success" or "warning"; anything else
     * keeps the layout's default icon. Without an activity context the message is a toast.
     */
    public static void showAlert(Context context, String title, String message, String type) {
        int kind = -1;
        if ("error".equalsIgnoreCase(type)) {
            kind = 0;
        } else if ("success".equalsIgnoreCase(type)) {
            kind = 1;
        } else if ("warning".equalsIgnoreCase(type)) {
            kind = 2;
        }
        if (context instanceof Activity) {
            AppUtils.showStatusDialog(context, title, message, kind);
        } else if (context != null) {
            // No window to hold a dialog (application context): the message is shown as a toast.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Same dialog as showAlert. */
    public static void showMessage(Context context, String title, String message, String type) {
        showAlert(context, title, message, type);
    }

    /**
     * True when the text is at most maxLength long and has the separator at every
     * groupSize-th position (1-based) and digits everywhere else.
     */
    public static boolean isGroupedFormat(CharSequence s, int maxLength, int groupSize, char separator) {
        boolean ok = s.length() <= maxLength;
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % groupSize == 0) {
                ok &= separator == s.charAt(i);
            } else {
                ok &= Character.isDigit(s.charAt(i));
            }
        }
        return ok;
    }

    /** The first max digits of the text, other characters dropped. */
    public static char[] takeDigits(CharSequence s, int max) {
        char[] digits = new char[max];
        int count = 0;
        for (int i = 0; i < s.length() && count < max; i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                digits[count++] = c;
            }
        }
        return digits;
    }

    /** Joins the digits, putting the separator after every groupSize digits except the last. */
    public static String insertDashes(char[] digits, int groupSize, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0) {
                sb.append(digits[i]);
                if (i > 0 && i < digits.length - 1 && (i + 1) % groupSize == 0) {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }

    /** Hides the soft keyboard shown for the given view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Empties every text field and unchecks every check box inside the group. */
    public static void clearViews(ViewGroup group) {
        AppUtils.clearInputs(group);
    }

    /** Trimmed text with runs of white space reduced to one space; null becomes "". */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s+", " ");
    }
}
