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
}
