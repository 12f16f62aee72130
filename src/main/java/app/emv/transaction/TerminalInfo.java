package app.emv.transaction;

/** The terminal's country, as its ISO 3166 numeric code (India "356"). */
public class TerminalInfo {

    private final String code;

    public TerminalInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
