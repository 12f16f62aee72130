package app.response;

/**
 * Checks on what the user typed.
 */
public class InputValidator {

    /** The pattern and matcher of the last password check (set by the sign-up screen). */
    public static java.util.regex.Pattern pattern;
    public static java.util.regex.Matcher matcher;

    /** True when the field holds some non-blank text. */
    public static boolean hasText(android.widget.EditText field) {
        return field != null && field.getText() != null && field.getText().toString().trim().length() > 0;
    }

    /** True for a plain e-mail address (name@domain.tld). */
    public static boolean isValidEmail(String text) {
        return text != null && text.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /** True for an Indian mobile number: 10 digits starting with 6, 7, 8 or 9. */
    public static boolean isValidMobile(String text) {
        return text != null && text.matches("^[6-9][0-9]{9}$");
    }
}
