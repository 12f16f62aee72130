package device;

/**
 * Command layer of the QPOS card reader (stand-in: the vendor's reader SDK is not available, so
 * no command reaches a device). It keeps what the app asks for (amount, cash-back, invoice,
 * transaction type, timestamp) and the last answer a reader frame carried, and hands the reader
 * callbacks to listener (the PaymentCallback of the running payment).
 */
public class PaymentController {

    public enum MoneyType {
        MONEY_TYPE_NONE, MONEY_TYPE_RMB, MONEY_TYPE_DOLLAR, MONEY_TYPE_CUSTOM_STR
    }

    public enum TransactionType {
        GOODS, CASH, REFUND, INQUIRY
    }

    public enum UsbChipType {
        CH34XU
    }

    /** What the reader is doing. */
    public static class State {
        public String currentCommand = "";
    }

    public Object listener;
    public final State state = new State();
    public String moneyCode = "";
    public String timestamp = "";
    public boolean timestampReady = false;
    public String referenceA = "";
    public String referenceB = "";
    public String invoiceNo = "";
    public String requestData = "";
    public boolean isSending = false;
    public String amount = "";
    public String cashBackAmount = "";
    public TransactionType transactionType = TransactionType.GOODS;
    public int lastCommand = -1;
    public String lastData = "";
    public String lastHash = "";

    /** Command byte of a transaction type as sent to the reader. */
    public byte buildRequest(TransactionType type) {
        transactionType = type;
        switch (type) {
            case CASH:
                return 0x01;
            case REFUND:
                return 0x20;
            case INQUIRY:
                return 0x30;
            default:
                return 0x00;
        }
    }

    /** Starts a card transaction for amount (minor units) with the given cash-back and invoice. */
    public void startTransaction(String amount, String cashBackAmount, String invoiceNo, TransactionType type) {
        this.amount = amount;
        this.cashBackAmount = cashBackAmount;
        this.invoiceNo = invoiceNo;
        this.requestData = common.util.ByteUtils.toHexString(new byte[]{buildRequest(type)});
        this.isSending = true;
        this.state.currentCommand = "START_TRANSACTION";
    }

    /** Keeps the answer of a complete reader frame. */
    public void handleResponse(int command, String data, String hash) {
        this.lastCommand = command;
        this.lastData = data;
        this.lastHash = hash;
        this.isSending = false;
    }
}
