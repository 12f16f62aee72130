package device;

import android.content.Context;
import android.os.Handler;

import app.device.core.DeviceConnection;
import app.emv.transaction.PaymentCallback;
import common.util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Stand-in for the QPOS card reader's SDK (the vendor's reader SDK is not served, and no command
 * reaches a device). The app knows it under this name; the card engine opens it over Bluetooth, USB or
 * the serial port. A reader that is connected runs one trade at once, as the real one asks the app
 * in turn: it posts the SDK's callbacks (TimestampTask, SetAmountTask, SelectAppTask when the card
 * has several applications, PinResultTask) to the listener's handler and hands the listener the data
 * it read from the card at the reader (PresentedCard.current). It keeps what the app asks for (amount,
 * cash-back, invoice, transaction type, timestamp) and the last answer a reader frame carried.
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

    /** How the app reaches the reader. */
    public enum CommunicationMode {
        BLUETOOTH_2Mode, USB_OTG_CDC_ACM, UART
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

    public final CommunicationMode mode;
    public Context context;
    public Handler handler;
    /** The application the user picked on the reader's list (SelectAppTask); the status says it was set. */
    public int selectedIndex = -1;
    public final DeviceConnection connection = new DeviceConnection();
    public String link = "";
    private int ksnCounter = 0;

    private PaymentController(CommunicationMode mode) {
        this.mode = mode;
    }

    public static PaymentController getInstance(CommunicationMode mode) {
        return new PaymentController(mode);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The reader's callbacks run on handler and go to listener. */
    public void initListener(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public boolean isConnected() {
        return !link.isEmpty();
    }

    public void disconnect() {
        link = "";
    }

    public void connectBluetooth(String address) {
        open("bluetooth:" + address);
    }

    public void openUsb(String path) {
        open("usb:" + path);
    }

    public void openUart(String path) {
        open("uart:" + path);
    }

    private void open(String link) {
        this.link = link;
        state.currentCommand = "";
        selectedIndex = -1;
        connection.connectionStatus = DeviceConnection.ConnectionStatus.NONE;
        handler.post(new TimestampTask(this));
        handler.post(new SetAmountTask(this));
        handler.post(this::readCard);
    }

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

    /**
     * Reads the card once the app has set the amount (a refused amount ends the trade): asks for the
     * application when there are several, hands over the card's data, then the PIN typed on the pad.
     */
    private void readCard() {
        if (!"START_TRANSACTION".equals(state.currentCommand) && !"SET_AMOUNT".equals(state.currentCommand)) {
            return;
        }
        PresentedCard card = PresentedCard.current;
        if (card.applications.length > 1 && connection.connectionStatus != DeviceConnection.ConnectionStatus.SET) {
            if (connection.connectionStatus == DeviceConnection.ConnectionStatus.NONE) {
                connection.connectionStatus = DeviceConnection.ConnectionStatus.SELECTING;
                handler.post(new SelectAppTask(this, new ArrayList<>(Arrays.asList(card.applications))));
            }
            handler.postDelayed(this::readCard, 100);
            return;
        }
        String application = card.applications[Math.max(selectedIndex, 0)];
        Hashtable<String, String> data = new Hashtable<>();
        data.put("maskedPAN", card.maskedPan());
        data.put("DFAE02", card.track2());
        data.put("DFAE03", nextKsn());
        data.put("expiryDate", card.expiry);
        data.put("serviceCode", card.serviceCode);
        data.put("transactionMode", "1");
        data.put("PINStatus", "1");
        data.put("cardHolderName", hex(card.holderName));
        data.put("9F12", hex(application));
        data.put("9F02", String.format(Locale.US, "%012d", Long.parseLong(amount.isEmpty() ? "0" : amount)));
        data.put("95", "0000000000");
        data.put("9F26", String.format(Locale.US, "%016X", (card.pan + amount + timestamp).hashCode() & 0xFFFFFFFFL));
        ((PaymentCallback) listener).onDoTradeResult(data);
        Hashtable<String, String> pin = new Hashtable<>();
        pin.put("pinBlock", card.pinBlock());
        pin.put("pinKsn", nextKsn());
        handler.post(new PinResultTask(this, pin));
    }

    private String nextKsn() {
        return String.format(Locale.US, "FFFF9876543210E%05X", ++ksnCounter);
    }

    private static String hex(String text) {
        return ByteUtils.toHexString(text.getBytes(StandardCharsets.US_ASCII));
    }
}
