package app.model;

/**
 * Filled by ResponseParser.parseCharges.
 */
public class ChargeSlab {

    public String range;
    public String mode;
    public String charges;
    public String tax;

    public ChargeSlab(String range, String mode, String charges, String tax) {
        this.range = range;
        this.mode = mode;
        this.charges = charges;
        this.tax = tax;
    }
}
