/*
 * Rates a password as one of four levels, each carrying a string resource id and a parsed color
 * for display. fromPassword scores one point each for a symbol, a digit, and both letter cases,
 * adds one for length over 15 and zeroes the score under 8 characters, then maps the score to a
 * level. The four color strings are the same ones PasswordStrengthDrawable uses for its level
 * bands, in the same order.
 */
package app.response;

import android.graphics.Color;

import live.mpay.R;

public enum PasswordStrength {
    WEAK (R.string.weak, Color.parseColor("#EA4335")),
    MEDIUM (R.string.fair, Color.parseColor("#FBBC05")),
    STRONG (R.string.good, Color.parseColor("#4285F4")),
    VERY_STRONG (R.string.strong, Color.parseColor("#34A853"));

    public int msg;
    public int color;

    private static int MIN_LENGTH = 8;
    private static int MAX_LENGTH = 15;

    PasswordStrength(int msg, int color) {
        this.msg = msg;
        this.color = color;
    }

    /**
     * A null password throws NullPointerException at the first length call. Example: "Abc12345!"
     * scores both cases at 'b', a digit at '1' and a symbol at '!' for 3, giving VERY_STRONG;
     * "abc12345" reaches only 1, MEDIUM.
     */
    public static PasswordStrength fromPassword(String password) {

        int score = 0;
        boolean digits = false, symbols = false, upper = false, lower = false;
        for (int i = 0; i < password.length(); i++) {
            char x = password.charAt(i);
            if(!symbols && !Character.isLetterOrDigit(x)) {
                symbols = true;
                score++;
            } else if(!digits && Character.isDigit(x)) {
                digits = true;
                score++;
            } else if(!upper || !lower) {
                if(Character.isUpperCase(x))
                    upper = true;
                else
                    lower = true;
                if(upper && lower) {
                    score++;
                }
            }
        }

        int length = password.length();
        // Length is applied after character scoring: above 15 adds a point, so the total can reach
        // 4, and under 8 discards everything, so every short password is WEAK.
        if(length > MAX_LENGTH)
            score++;
        else if(length < MIN_LENGTH)
            score = 0;

        switch(score) {
            case 0:
                return WEAK;
            case 1:
                return MEDIUM;
            case 2:
                return STRONG;
            case 3:
                return VERY_STRONG;
            // A score of 4, meaning all three character points plus the length point, lands here.
            default:
                return VERY_STRONG;
        }

    }

}
