/*
 * Runnable that, when the controller has a listener, prepares the listener's controller for the
 * amount step. It writes the money code and stores the amount plus cash-back as a two-decimal
 * string. It then acts on the app's transaction type code: "30" prepares an inquiry request, "01"
 * starts a cash sale, "20" a refund, and any other code a goods sale. Outside "30", a total
 * outside one to nine characters reports error MD36 instead.
 */
package device;

import app.emv.transaction.MposApplication;
import app.emv.transaction.PaymentCallback;
import common.util.ByteUtils;
import java.util.Locale;
import java.util.Objects;

public class SetAmountTask implements Runnable {

    public final PaymentController controller;

    public SetAmountTask(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.listener != null) {
            PaymentCallback callback = (PaymentCallback) this.controller.listener;
            PaymentController paymentController = callback.controller;
            // moneyType is fixed to MONEY_TYPE_NONE here, so moneyCode is set to "01".
            PaymentController.MoneyType moneyType = PaymentController.MoneyType.MONEY_TYPE_NONE;
            Objects.requireNonNull(paymentController);
            if (moneyType == PaymentController.MoneyType.MONEY_TYPE_NONE) {
                paymentController.moneyCode = "01";
            } else if (moneyType == PaymentController.MoneyType.MONEY_TYPE_RMB) {
                paymentController.moneyCode = "02";
            } else if (moneyType == PaymentController.MoneyType.MONEY_TYPE_DOLLAR) {
                paymentController.moneyCode = "03";
            } else if (moneyType == PaymentController.MoneyType.MONEY_TYPE_CUSTOM_STR) {
                paymentController.moneyCode = "";
            } else {
                paymentController.moneyCode = "";
            }

            // amountText and cashBackAmount must parse as numbers; otherwise NumberFormatException
            // escapes run.
            double amount = Double.parseDouble(callback.app.amountText);
            // The total is the amount plus the cash-back, to two decimals: "10.5" and "1.25" give
            // "11.75".
            callback.formattedAmount = String.format(Locale.ROOT, "%.2f", Double.parseDouble(callback.app.cashBackAmount) + amount);
            if ("30".equals(callback.app.transactionType.getCode())) {
                PaymentController inquiryController = callback.controller;
                String invoiceNo = callback.app.invoiceNo;
                PaymentController.TransactionType type = PaymentController.TransactionType.INQUIRY;
                Objects.requireNonNull(inquiryController);
                int level = Constants.logLevel;
                // Clears both references, sets the invoice, and stores in requestData the hex of
                // the single byte buildRequest returns. It then records SET_AMOUNT as the current
                // command with isSending false.
                inquiryController.referenceA = "";
                inquiryController.referenceB = "";
                inquiryController.invoiceNo = invoiceNo;
                inquiryController.buildRequest(type);
                inquiryController.requestData = ByteUtils.toHexString(new byte[]{inquiryController.buildRequest(type)});
                inquiryController.isSending = false;
                inquiryController.state.currentCommand = "SET_AMOUNT";
            } else if (callback.formattedAmount.length() <= 9 && callback.formattedAmount.length() != 0) {
                if ("01".equals(callback.app.transactionType.getCode())) {
                    // The amount is passed in minor units by dropping the point: "0.50" becomes
                    // "050", which parses to 50.
                    callback.controller.startTransaction(String.valueOf(Integer.parseInt(callback.formattedAmount.replace(".", ""))), "", callback.app.invoiceNo, PaymentController.TransactionType.CASH);
                } else if ("20".equals(callback.app.transactionType.getCode())) {
                    // Refunds pass the entered amount without cash-back; a surcharge of "NA"
                    // counts as "0.00", which gives 0.
                    callback.controller.startTransaction(String.valueOf(Long.parseLong(callback.app.amountText.replace(".", ""))),
                            String.valueOf(Long.parseLong((callback.app.surcharge.equals("NA") ? "0.00" : callback.app.surcharge).replace(".", ""))),
                            callback.app.invoiceNo, PaymentController.TransactionType.REFUND);
                } else {
                    callback.controller.startTransaction(String.valueOf(Integer.parseInt(callback.formattedAmount.replace(".", ""))), "", callback.app.invoiceNo, PaymentController.TransactionType.GOODS);
                }
            } else {
                MposApplication app = callback.app;
                app.setResultOfData("onRequestSetAmount", Boolean.FALSE, "MD36", app.getErrorText("MD36"), "", "", null);
            }
        }
    }
}
