package app.response;

/**
 * Date and text helpers the screens share. The status dialogs live in
 * app.transaction.AppUtils.showStatusDialog.
 */
public class DialogUtils {

    /**
     * Re-reads a "MM/dd/yyyy" date leniently and writes it back in the same pattern, so
     * out-of-range fields roll over (13/01/2024 becomes 01/01/2025). Unparseable text comes back
     * unchanged.
     */
    public static String adjustDate(String date) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US);
        format.setLenient(true);
        try {
            return format.format(format.parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    /**
     * True when s is at most totalSymbols long, has the divider at every dividerModulo-th place
     * and digits everywhere else (for example 1234-5678-9012 with 15 and 5).
     */
    public static boolean isFormatted(CharSequence s, int totalSymbols, int dividerModulo, char divider) {
        boolean correct = s.length() <= totalSymbols;
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % dividerModulo == 0) {
                correct &= divider == s.charAt(i);
            } else {
                correct &= Character.isDigit(s.charAt(i));
            }
        }
        return correct;
    }

    /** The first max digits of s, without any other character. */
    public static String digitsOnly(CharSequence s, int max) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length() && digits.length() < max; i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits.append(s.charAt(i));
            }
        }
        return digits.toString();
    }

    /** The digits in groups of groupSize joined by the divider: 123456789012 gives 1234-5678-9012. */
    public static String formatWithDashes(String digits, int groupSize, char divider) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                formatted.append(divider);
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyboard(android.content.Context context, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
