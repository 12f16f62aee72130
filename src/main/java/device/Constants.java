package device;

/**
 * Settings of the card-reader code: logLevel decides how much the reader classes log
 * (0 = nothing extra).
 */
public final class Constants {

    public static int logLevel = 0;

    private Constants() {
    }
}
