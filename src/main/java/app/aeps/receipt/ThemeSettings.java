package app.aeps.receipt;

/**
 * The look the AEPS screens were opened with.
 */
public class ThemeSettings {
    public enum ThemeStyle {
        DEFAULT
    }
}
