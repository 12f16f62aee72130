package app.model;

/**
 * Filled by ResponseParser.parsePgCharges.
 */
public class PgCharge {

    public double pg_charge;
    public String pg_charge_type;
    public int payment_mode_id;

    public PgCharge() {
    }
}
