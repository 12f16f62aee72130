package base.app.common.rdservice;

/** Builds the PID_OPTIONS XML of a capture request from its static settings. */
public class PidOptions {
    public static String fCount = "1";
    public static String fType = "2";
    public static String iCount = "0";
    public static String posh = "UNKNOWN";
    public static String timeOut = "15000";
    public static String wadh = "";
    public static String env = "P";

    public String build() {
        StringBuilder xml = new StringBuilder();
        xml.append("<PidOptions ver=\"1.0\">");
        xml.append("<Opts fCount=\"").append(fCount).append("\" fType=\"").append(fType)
                .append("\" iCount=\"").append(iCount).append("\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"")
                .append(timeOut).append("\" posh=\"").append(posh).append("\" env=\"").append(env).append("\"");
        if (wadh != null && !wadh.isEmpty()) {
            xml.append(" wadh=\"").append(wadh).append("\"");
        }
        xml.append("/>");
        xml.append("</PidOptions>");
        return xml.toString();
    }
}
