package app.aeps.model;

/**
 * The agent's shop as printed at the head of a receipt.
 */
public class MerchantDetails {
    public String merchantName;
}
