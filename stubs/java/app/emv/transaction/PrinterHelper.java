package app.emv.transaction;

import app.device.aidl.PrinterListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Verifone terminal's printer helper (part of its SDK, not served): it lays a
 * receipt out in lines for the terminal's printer (com.vfi.smartpos.deviceservice.DeviceService), and its
 * PrinterCallback hears the end of the print (PrinterListener reports it to application).
 */
public class PrinterHelper {

    public final MposApplication application;

    public PrinterHelper(MposApplication application) {
        this.application = application;
    }

    /** The lines of the receipt the server gave (detailreceipt). */
    public static List<String> receiptLines(JSONObject receipt) {
        ReceiptData data = new ReceiptData();
        List<String> lines = new ArrayList<>();
        lines.add(data.getJsonString(receipt, "merchantName"));
        lines.add(data.getJsonString(receipt, "transactionType"));
        lines.add("DATE: " + data.getJsonString(receipt, "date") + "  TIME: " + data.getJsonString(receipt, "time"));
        lines.add("MID: " + data.getJsonString(receipt, "merchantId") + "  TID: " + data.getJsonString(receipt, "terminalId"));
        lines.add("INVOICE: " + data.getJsonString(receipt, "invoiceNumber"));
        lines.add("CARD: " + data.getJsonString(receipt, "cardNumber"));
        lines.add("AUTH CODE: " + data.getJsonString(receipt, "authCode") + "  RRN: " + data.getJsonString(receipt, "referenceNumber"));
        lines.add("AMOUNT: Rs " + data.getJsonString(receipt, "amount"));
        lines.add(data.getJsonString(receipt, "message"));
        return lines;
    }

    public static class PrinterCallback extends PrinterListener.PrinterListenerStub {
        public final PrinterHelper this$0;

        public PrinterCallback(PrinterHelper helper) {
            this.this$0 = helper;
        }
    }
}
