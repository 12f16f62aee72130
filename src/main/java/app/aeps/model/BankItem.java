package app.aeps.model;

import java.io.Serializable;

/** A bank of the AEPS home form's bank list; lastUsed marks a recently used bank, null if not known. */
public class BankItem implements Serializable {
    public String bankId;
    public String bankName;
    public String bankLogo;
    public String lastUsed;

    public BankItem(String bankId, String bankName, String bankLogo, String lastUsed) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.bankLogo = bankLogo;
        this.lastUsed = lastUsed;
    }
}
