package app.model;

/**
 * Filled by ResponseParser.parseCombos.
 */
public class Combo {

    public int combo_id;
    public String combo_name;
    public int coins;
    public double amount;
    public String product_ids;
    public int document_id;
    public String document_path;
    public String document_url;
    public String product_names;
    public boolean address_require;
    public boolean is_physical_product;
    public String description;

    public Combo() {
    }
}
