/*
 * Click listener that prints a transfer receipt for TransactionFragment. It loads the stored user
 * data for the header and builds one block of sender, beneficiary and payment fields from the
 * TransactionData given to the constructor. It then adds one amount-and-status row for each entry
 * in the fragment's current transaction list and ends with the fragment's total amount. The lines
 * are collected in print order and handed to the shared PrinterManager.
 */
package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import in.lorvitor.app.dmt.R;

import app.model.PrintLine;
import app.dmt.transfer.model.TransactionData;
import app.dmt.transfer.model.UserData;
import app.transaction.PrefsManager;
import app.transaction.PrinterManager;
import app.ui.UiHelpers;

import java.util.ArrayList;

public class ResultFragment implements View.OnClickListener {

    public final TransactionFragment fragment;
    public final TransactionData transaction;
    /**
     * Printed on the receipt as given; a null value prints as the NA text.
     */
    public final String serviceCharge;

    public ResultFragment(TransactionFragment fragment, TransactionData transaction, String serviceCharge) {
        this.fragment = fragment;
        this.transaction = transaction;
        this.serviceCharge = serviceCharge;
    }

    @Override
    public void onClick(View view) {
        // fragment.amount is read once here and used only for the closing total line; it is not
        // summed from the rows below.
        double amount = fragment.amount;
        String serCharge = serviceCharge;
        TransactionData transactionData = transaction;
        new PrefsManager(fragment.context);
        // Expects a user_data JSON entry in preferences; the PrefsManager built just above is not
        // kept, and only its static prefs are read.
        UserData userData = new Gson().fromJson(PrefsManager.prefs.getString("user_data", ""), UserData.class);
        ArrayList<PrintLine> receiptLines = new ArrayList<>();
        String businessName = userData.businessName;
        // A missing business name in the stored data falls back to the app name for the header.
        if (businessName == null) {
            businessName = fragment.getContext().getString(R.string.app_name);
        }
        PrintLine receiptLineAdd1 = new PrintLine();
        // The business-name header is the only line with fontStyle 8; every other line uses 0, and
        // all of them share fontSize 1 and alignment 3.
        receiptLineAdd1.text = fragment.createLine(businessName, 32);
        receiptLineAdd1.fontSize = 1;
        receiptLineAdd1.fontStyle = 8;
        receiptLineAdd1.alignment = 3;

        PrintLine dmtDateTime = new PrintLine();
        // dateTime must contain at least one space: the first token goes to the left column and
        // the second to the right, so "A B" gives A and B, and a value with no space throws
        // ArrayIndexOutOfBoundsException here.
        dmtDateTime.text = fragment.alignColumns(transactionData.dateTime.trim().split(" ")[0], transactionData.dateTime.trim().split(" ")[1], 32);
        dmtDateTime.fontSize = 1;
        dmtDateTime.fontStyle = 0;
        dmtDateTime.alignment = 3;

        PrintLine titleReceiptLine = new PrintLine();
        titleReceiptLine.text = fragment.createLine(fragment.context.getResources().getString(R.string.DMT), 32);
        titleReceiptLine.fontSize = 1;
        titleReceiptLine.fontStyle = 0;
        titleReceiptLine.alignment = 3;

        // This one dotted-line object is reused as every separator in the list below.
        PrintLine dottedReceiptLine = new PrintLine();
        dottedReceiptLine.text = "------------------------------\n";
        dottedReceiptLine.fontSize = 1;
        dottedReceiptLine.fontStyle = 0;
        dottedReceiptLine.alignment = 3;

        // Each appendTransactionColumns call takes the builder built so far and returns a string,
        // which is wrapped in a new builder for the next field, so the fields accumulate in this
        // order.
        StringBuilder leftAligned = UiHelpers.newBuilderWith("");
        String txnID = transactionData.txnId;
        // Each field below that is null prints as the NA text instead, so no row is dropped.
        if (txnID == null) {
            txnID = fragment.context.getResources().getString(R.string.NA);
        }
        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Txn_ID)
                , txnID, 32, leftAligned));
        String senderName = transactionData.senderName;
        if (senderName == null) {
            senderName = fragment.context.getResources().getString(R.string.NA);
        }

        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Sender_Name),
                senderName, 32, leftAligned));
        String senderMobNo = transactionData.senderMobile;
        if (senderMobNo == null) {
            senderMobNo = fragment.context.getResources().getString(R.string.NA);
        }

        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Sender_Mobile),
                senderMobNo, 32, leftAligned));
        String customerName = transactionData.beneficiaryName;
        if (customerName == null) {
            customerName = fragment.context.getResources().getString(R.string.NA);
        }
        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Beneficiary_Name),
                customerName, 32, leftAligned));
        String accountNumber = transactionData.accountNo;
        if (accountNumber == null) {
            accountNumber = fragment.context.getResources().getString(R.string.NA);
        }
        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Account_No),
                accountNumber, 32, leftAligned));

        String bankName = transactionData.bankName;
        if (bankName == null) {
            bankName = fragment.context.getResources().getString(R.string.NA);
        }

        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Bank),
                bankName, 32, leftAligned));

        String ifscCode = transactionData.ifscCode;
        if (ifscCode == null) {
            ifscCode = fragment.context.getResources().getString(R.string.NA);
        }

        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.IFSC_Code),
                ifscCode, 32, leftAligned));

        String agent = transactionData.agentName;
        if (agent == null) {
            agent = fragment.context.getResources().getString(R.string.NA);
        }

        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Agent),
                agent, 32, leftAligned));

        String referenceNo = transactionData.referenceNo;
        if (referenceNo == null) {
            referenceNo = fragment.context.getResources().getString(R.string.NA);
        }

        leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Reference_No),
                referenceNo, 32, leftAligned));
        // Payment mode prints the impsbutton text when isImps is true and the neftbutton text
        // otherwise.
        if (transactionData.isImps) {
            leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Payment_Mode),
                    fragment.context.getResources().getString(R.string.impsbutton), 32, leftAligned));
        } else {
            leftAligned = UiHelpers.newBuilderWith(UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Payment_Mode),
                    fragment.context.getResources().getString(R.string.neftbutton), 32, leftAligned));
        }

        if (serCharge == null) {
            serCharge = fragment.context.getResources().getString(R.string.NA);
        }
        // The last field's string is not wrapped again; it becomes the text of one print line that
        // holds the whole field block.
        String leftAlignedText = UiHelpers.appendTransactionColumns(fragment, fragment.context.getResources().getString(R.string.Service_Charge),
                serCharge, 32, leftAligned);

        PrintLine leftAlignedLine = new PrintLine();
        leftAlignedLine.text = leftAlignedText;
        leftAlignedLine.fontSize = 1;
        leftAlignedLine.fontStyle = 0;
        leftAlignedLine.alignment = 3;


        PrintLine dateagain = new PrintLine();
        dateagain.text = fragment.alignColumns(fragment.context.getResources().getString(R.string.Amount),
                fragment.context.getResources().getString(R.string.Status), 32);
        dateagain.fontSize = 1;
        dateagain.fontStyle = 0;
        dateagain.alignment = 3;

        PrintLine total = new PrintLine();
        // The total is the Rs text followed by Double's string form, so an amount of 1500.0 prints
        // as the Rs text plus "1500.0".
        total.text = fragment.alignColumns(fragment.context.getResources().getString(R.string.Total_Amount),
                fragment.context.getResources().getString(R.string.Rs) + amount, 32);
        total.fontSize = 1;
        total.fontStyle = 0;
        total.alignment = 3;

        // Print order: business header, date and time, separator, title, separator, field block,
        // separator, Amount/Status heading, one row per transaction, then separator, total and
        // separator.
        receiptLines.add(receiptLineAdd1);
        receiptLines.add(dmtDateTime);
        receiptLines.add(dottedReceiptLine);
        receiptLines.add(titleReceiptLine);
        receiptLines.add(dottedReceiptLine);
        receiptLines.add(leftAlignedLine);
        receiptLines.add(dottedReceiptLine);
        receiptLines.add(dateagain);
        // The rows come from the fragment's transactions list at click time, not from the
        // TransactionData passed in, so they reflect whatever list the fragment holds when the
        // button is tapped.
        for (int i = 0; i < fragment.transactions.size(); i++) {
            TransactionData trans = fragment.transactions.get(i);
            String appendingti;
            // Status and remark are skipped when empty or equal to the literal text "null"; when
            // both remain they are joined with a hyphen, so "OK" and "done" give "OK-done", and a
            // remark on its own prints alone.
            if (!TextUtils.isEmpty(trans.status) && !trans.status.equalsIgnoreCase("null"))
                appendingti = UiHelpers.newBuilderWith("").append(trans.status).toString();
            else
                appendingti = "";
            if (!TextUtils.isEmpty(trans.remark) && !trans.remark.equalsIgnoreCase("null")) {
                if (!appendingti.isEmpty())
                    appendingti = UiHelpers.newBuilderConcat(appendingti, "-").append(trans.remark).toString();
                else
                    appendingti = UiHelpers.newBuilderWith(appendingti).append(trans.remark).toString();
            }
            PrintLine transm = new PrintLine();
            // Row amounts use Double.toString, so 250.0 prints as "250.0".
            transm.text = (fragment.alignColumns(Double.toString(trans.amount),
                    appendingti, 32));
            transm.fontSize = 1;
            transm.fontStyle = 0;
            transm.alignment = 3;
            receiptLines.add(transm);
        }
        receiptLines.add(dottedReceiptLine);
        receiptLines.add(total);
        receiptLines.add(dottedReceiptLine);

        Log.e(fragment.logTag, "printReceipt: Init");

        // The shared PrinterManager is created here if no instance exists yet; otherwise the
        // existing one is used.
        if (PrinterManager.instance == null) {
            PrinterManager.instance = new PrinterManager();
        }
        PrinterManager printerManager = PrinterManager.instance;
        Context context = fragment.context;
        Log.e(PrinterManager.TAG, "init: ");
        // First paired Bluetooth printer, 32 columns, closed 800 ms after printing.
        printerManager.print(context, receiptLines);
    }
}
