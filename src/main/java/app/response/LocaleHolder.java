/*
 * Holds one process-wide Locale, null until some code assigns it.
 */
package app.response;

import java.util.Locale;

public class LocaleHolder {
    public static Locale locale = null;
}
