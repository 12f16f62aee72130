/*
 * Accepts only strings of exactly ten digits whose first digit is 6, 7, 8 or 9. Blank, shorter,
 * longer or space-padded input returns false, and null throws. The static pattern and matcher are
 * reassigned on every call.
 */
package app.transaction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileValidator {
    public static Pattern pattern;
    public static Matcher matcher;

    private static final String regEx = "^[6789]\\d{9}$";

    public static boolean isValidMobile(String mobileNumber) {
        pattern = Pattern.compile(regEx);
        matcher = pattern.matcher(mobileNumber);
        if (mobileNumber.trim().length() > 0 ) {
        	if (mobileNumber.charAt(0) == '0'  ) {
        		return false;
			}
        	if (matcher.matches() && mobileNumber.length() == 10) {
        		
        		return true;
			}
        	else {
				return false;
			}
        	
        }
        return false;
    }

}
