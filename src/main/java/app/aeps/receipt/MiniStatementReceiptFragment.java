/*
 * Shows a finished mini-statement transaction as a full-screen dialog and lets the user share,
 * print or forward it. onCreateView reads the transaction and the fallback business details from
 * the arguments and resolves the merchant name and location. It then fills two lists: fixed label
 * and value rows, and the statement entries parsed from the transaction's JSON. The share button
 * renders the scroll content to a PNG and offers it through a chooser. The print button rebuilds
 * the same rows as 32-column text with centerText and formatTwoColumns and hands them to the
 * printer manager. The close and WhatsApp buttons both go through dismiss, which reports to the
 * optional callback.
 */
package app.aeps.receipt;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.ReceiptDetailsAdapter;
import app.adapter.MiniStatementAdapter;
import app.aeps.model.BillDetailItem;
import app.aeps.model.MiniStatementItem;
import app.aeps.model.Transaction;
import app.aeps.util.ActivityNavigator;
import app.model.PrintLine;
import app.transaction.PrinterManager;
import app.aeps.util.ReceiptCallback;
import androidx.fragment.app.DialogFragment;
import app.ui.UiHelpers;
import in.lorvitor.app.aeps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are filled in stages: context in onCreate, the transaction, fallbacks and views in
 * onCreateView, and the button handlers read them later. The handlers therefore assume
 * onCreateView has already run.
 */
public class MiniStatementReceiptFragment extends DialogFragment {

    public static final int NO_FLAGS = 0;
    public String logTag = ReceiptDialog.class.getSimpleName();
    public FloatingActionButton shareButton, closeButton, printButton;
    public TextView titleView, subtitleView, dateView, timeView;
    public RecyclerView billDetailsList, miniStatementList;
    public NestedScrollView billDetailsScroll;
    public Context context;
    /**
     * Comes from the "Transaction" argument; when that argument is absent it stays null and the
     * display section of onCreateView is skipped.
     */
    public Transaction transaction;
    public ReceiptDetailsAdapter billDetailsAdapter;
    public MiniStatementAdapter miniStatementAdapter;
    public ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    public int operationCount = operations.size();
    public FloatingActionButton whatsAppButton;
    /**
     * Told through receiptComplete(false) on every dismissal; null when the no-argument
     * constructor was used.
     */
    public ReceiptCallback callback;
    /**
     * Resolved once in onCreateView and reused by both the on-screen rows and the printed receipt,
     * so the screen and the paper show the same BC name and location.
     */
    public String merchantName = "";
    public String merchantLocation = "";
    /**
     * Used only when the stored business name or address is null, empty or the literal text
     * "null".
     */
    public String fallbackName = "";
    public String fallbackAddress = "";

    public MiniStatementReceiptFragment(ReceiptCallback fingerPrintScreenCallback) {
        this.callback = fingerPrintScreenCallback;
    }

    /**
     * The framework uses this constructor when it recreates the fragment, so a recreated instance
     * has no callback and onDismiss reports nothing.
     */
    public MiniStatementReceiptFragment() {
    }

    /**
     * Renders a view off-screen into a new ARGB_8888 bitmap of its measured size. With positive
     * sizes the view is first measured to exactly width by height; otherwise the existing
     * measurement is reused. Layout at the origin then fixes the child positions before drawing.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        Log.e("Bitmap", "createBitmapFromView: " + width + " x " + height);
        if (width > 0 && height > 0)
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Log.e("Bitmap", "createBitmapFromView: " + view.getMeasuredWidth() + " x " + view.getMeasuredHeight());
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is drawn first so the view's content paints over it rather than onto a
        // transparent bitmap.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Pads text with spaces to charCount columns and ends it with a newline; when the padding is
     * odd, the extra space goes at the end. For example, "ABC" at 32 leaves 29 spaces, split into
     * 14 before and 15 after. Text that is already charCount or longer is returned unchanged with
     * only the newline added, and it is never cut.
     */
    public final String centerText(String keyValueStr, int charCount) {
        String newTextToPrint;
        int keyValStrLen = keyValueStr.length();
        if (keyValStrLen < charCount) {
            int availableSpaceCount = charCount - keyValStrLen;
            int startSpaceCount = availableSpaceCount / 2;
            int endSpaceCount = availableSpaceCount - startSpaceCount;
            StringBuffer startSpaceBuffer = new StringBuffer();
            StringBuffer endSpaceBuffer = new StringBuffer();
            for (int startBufCount = 1; startBufCount <= startSpaceCount; startBufCount++) {
                startSpaceBuffer.append(" "); // Add space on start
            }
            for (int endBufCount = 1; endBufCount <= endSpaceCount; endBufCount++) {
                endSpaceBuffer.append(" "); // Add space on end
            }
            newTextToPrint = startSpaceBuffer + keyValueStr + endSpaceBuffer + '\n';
        } else {
            newTextToPrint = keyValueStr + "\n";
        }
        return newTextToPrint;
    }

    /**
     * Builds one printer row with the two strings at the left and right edges of charCount
     * columns, joined by the spaces left over. For example, "RRN" and a 6-character value at 32
     * give 32 - 9 = 23 spaces. When fewer than 2 spaces would remain, each string is put on its
     * own line instead, so long values wrap rather than run together.
     */
    public final String formatTwoColumns(String keyValueStr1, String keyValueStr2, int charCount) {
        String newTextToPrint;
        int spaceCount = charCount - (keyValueStr1.length() + keyValueStr2.length());
        if (spaceCount >= 2) {
            StringBuffer spaceBuffer = new StringBuffer();
            for (int pos = 1; pos <= spaceCount; pos++) {
                spaceBuffer.append(" "); // Add space between columns
            }
            newTextToPrint = keyValueStr1 + spaceBuffer + keyValueStr2 + '\n';
        } else {
            newTextToPrint = keyValueStr1 + "\n" + keyValueStr2 + "\n";
        }
        return newTextToPrint;
    }

    /**
     * Turns the transaction's miniStatementJson, a JSON array of objects, into statement items.
     * Keys that are missing leave the matching field unset. A null string gives an empty list.
     */
    public final ArrayList<MiniStatementItem> parseStatements(Transaction transactionRec) {
        new ArrayList<MiniStatementItem>();
        String statementJson = transactionRec.miniStatementJson;
        ArrayList<MiniStatementItem> miniStatementItemList = new ArrayList<>();

        if (statementJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(statementJson);
                // The list is declared outside the try, so if parsing fails part way through, the
                // items read before the failure are still returned and the rest are dropped.
                for (int k = 0; k < jsonArray.length(); k++) {
                    MiniStatementItem miniStatementItem = new MiniStatementItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    if (jsonObject.has("date"))
                        miniStatementItem.date = jsonObject.getString("date");
                    if (jsonObject.has("txn_type"))
                        miniStatementItem.txnType = jsonObject.getString("txn_type");
                    if (jsonObject.has("amount"))
                        miniStatementItem.amount = jsonObject.getString("amount");
                    if (jsonObject.has("narration"))
                        miniStatementItem.narration = jsonObject.getString("narration");
                    miniStatementItemList.add(miniStatementItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return miniStatementItemList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the click handlers and the adapters need a Context long after
        // this call.
        context = getActivity();
        // Style 0 is DialogFragment's normal style; the theme makes the dialog full-screen with a
        // transparent background.
        setStyle(0, R.style.AppTheme_FullScreenDialog_Transparent);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e(logTag, "onDismiss: MiniStmnt");
        if (callback != null) {
            Log.e(logTag, "onDismiss: Callback");
            callback.receiptComplete(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_mini_statement_receipt, container, false);

        Bundle args = getArguments();
        // Each argument is optional. A missing key keeps the field's default: a null transaction
        // or empty fallback strings.
        if (args != null) {
            if (args.containsKey("Transaction")) {
                transaction = args.getParcelable("Transaction");
            }
            if (args.containsKey("businessName_If_Empty")) {
                fallbackName = args.getString("businessName_If_Empty");
            }
            if (args.containsKey("businessAddress_If_Empty")) {
                fallbackAddress = args.getString("businessAddress_If_Empty");
            }
        }

        ActivityNavigator activityNavigator = new ActivityNavigator(context);
        // Called after constructing the navigator and before reading the business details, the
        // same order the print handler follows.
        ActivityNavigator.initialize();
        merchantName = activityNavigator.getBusinessName();
        merchantLocation = activityNavigator.getBusinessAddress();
        merchantLocation = activityNavigator.getBusinessAddress();
        // The stored value counts as absent when it is null, empty or the text "null" in any case,
        // and then the argument fallback is used.
        if (merchantName == null || merchantName.isEmpty() || merchantName.equalsIgnoreCase("null")) {
            merchantName = fallbackName;
        }
        if (merchantLocation == null || merchantLocation.isEmpty() || merchantLocation.equalsIgnoreCase("null")) {
            merchantLocation = fallbackAddress;
        }

        System.out.println("********************************************************************************************");
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

        ConstraintLayout rootReceipt = view.findViewById(R.id.rootReceipt);

        shareButton = view.findViewById(R.id.fabShareReceipt);
        closeButton = view.findViewById(R.id.fabCloseReceipt);
        printButton = view.findViewById(R.id.fabPrintReceipt);
        titleView = view.findViewById(R.id.tvTitle);
        subtitleView = view.findViewById(R.id.tvSubtitle);
        dateView = view.findViewById(R.id.tvDate);
        timeView = view.findViewById(R.id.tvTime);
        billDetailsList = view.findViewById(R.id.rvBillDetails);
        miniStatementList = view.findViewById(R.id.rvMiniStatement);
        billDetailsScroll = view.findViewById(R.id.nsvBillDetails);
        LinearLayout llReceipt = view.findViewById(R.id.llReceipt);
        whatsAppButton = view.findViewById(R.id.fabShareToWhatsApp);

        // Nested scrolling is turned off so both lists scroll together inside the outer
        // NestedScrollView instead of each scrolling on its own.
        billDetailsList.setNestedScrollingEnabled(false);
        miniStatementList.setNestedScrollingEnabled(false);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Renders the scroll view's first child at that child's full width and height, so
                // the image holds the whole receipt and not only the part visible on screen.
                Bitmap returnedBitmap = createBitmapFromView(billDetailsScroll, billDetailsScroll.getChildAt(0).getWidth(), billDetailsScroll.getChildAt(0).getHeight());

                try {
                    // The file name is fixed, so each share overwrites the previous image in the
                    // external cache directory.
                    File cachePath = new File(context.getExternalCacheDir(), "transreceipt.png");
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(cachePath);

                    // PNG is lossless, so the quality value of 100 has no effect.
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    cachePath.setReadable(true, false);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared in the manifest; otherwise getUriForFile throws and
                    // the catch below swallows it.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cachePath);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/png");
                    startActivity(Intent.createChooser(share, context.getResources().getString(R.string.Share_image_via)));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap rebuilds the whole print job from the current transaction and a
                // freshly initialized navigator, so nothing from earlier prints is reused.
                Transaction transactionRec = transaction;
                ActivityNavigator activityNavigator = new ActivityNavigator(context);
                ActivityNavigator.initialize();
                ArrayList<PrintLine> printDataList = new ArrayList<>();

                String instName = activityNavigator.getBusinessName();
                // Only null falls back to the app name here. An empty or "null" business name is
                // printed as it is, unlike the merchant-name check in onCreateView.
                if (instName == null) {
                    instName = getContext().getString(R.string.app_name);
                }
                PrintLine printLineInstName = new PrintLine();
                // Value unused; the read initializes the PrinterManager class
                String printerTag = PrinterManager.TAG;
                // All printed text is laid out for a 32-character line, the width passed to every
                // centerText and formatTwoColumns call in this handler.
                printLineInstName.text = centerText(instName, 32);
                printLineInstName.fontSize = 1;
                printLineInstName.fontStyle = 8;
                printLineInstName.alignment = 3;

                PrintLine printLineSubTitle = new PrintLine();
                printLineSubTitle.text = centerText(context.getResources().getString(R.string.AEPS), 32);
                printLineSubTitle.fontSize = 1;
                printLineSubTitle.fontStyle = 0;
                printLineSubTitle.alignment = 3;

                // This separator object is added to the print list several times, so changing its
                // fields changes every separator.
                PrintLine printLine = new PrintLine();
                printLine.text = "------------------------------\n";
                printLine.fontSize = 1;
                printLine.fontStyle = 0;
                printLine.alignment = 3;

                String textToPrint = "";
                // These ten rows mirror the on-screen bill detail rows in label, value and order;
                // a row added or removed in one place should change in the other too. Null values
                // print as the NA string.
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.BC_Name), (merchantName == null ? context.getResources().getString(R.string.NA) : merchantName), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.BC_Location), (merchantLocation == null ? context.getResources().getString(R.string.NA) : merchantLocation), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.Bank_Name), (transactionRec.bankName == null ? context.getResources().getString(R.string.NA) : transactionRec.bankName), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.Agent_Id), (activityNavigator.getAgentId() == null ? context.getResources().getString(R.string.NA) : activityNavigator.getAgentId()), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.Terminal_Id), (transactionRec.terminalId == null ? context.getResources().getString(R.string.NA) : transactionRec.terminalId), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.Customer_Aadhaar_Number), (transactionRec.aadhaar == null ? context.getResources().getString(R.string.NA) : transactionRec.aadhaar), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.Txn_ID), (transactionRec.txnId == null ? context.getResources().getString(R.string.NA) : transactionRec.txnId), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.STAN), (transactionRec.stan == null ? context.getResources().getString(R.string.NA) : transactionRec.stan), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.RRN), (transactionRec.rrn == null ? context.getResources().getString(R.string.NA) : transactionRec.rrn), 32);
                textToPrint = textToPrint + formatTwoColumns(context.getResources().getString(R.string.Account_Balance), (transactionRec.accountBalance == null ? context.getResources().getString(R.string.NA) : transactionRec.accountBalance), 32);

                PrintLine printLineDetails = new PrintLine();
                printLineDetails.text = textToPrint;
                printLineDetails.fontSize = 1;
                printLineDetails.fontStyle = 0;
                printLineDetails.alignment = 3;

                printDataList.add(printLineInstName);
                // The date and time row is added only when dateTime is set. It takes the first
                // space-separated token as the date and the second as the time, so the value must
                // hold both parts separated by a space.
                String date = transactionRec.dateTime;
                if (date != null) {
                    PrintLine printLineTime = new PrintLine();
                    printLineTime.text = formatTwoColumns(date.trim().split(" ")[0], transactionRec.dateTime.trim().split(" ")[1], 32);
                    printLineTime.fontSize = 1;
                    printLineTime.fontStyle = 0;
                    printLineTime.alignment = 3;
                    printDataList.add(printLineTime);
                }
                // The final print order is name, optional date and time, separator, subtitle,
                // separator, details, separator, statement entries, separator.
                printDataList.add(printLine);
                printDataList.add(printLineSubTitle);
                printDataList.add(printLine);
                printDataList.add(printLineDetails);
                printDataList.add(printLine);

                String textToPrint2 = "";
                // The statement is parsed again from the JSON on each print rather than taken from
                // the adapter.
                ArrayList<MiniStatementItem> miniStatementItems = parseStatements(transactionRec);
                // Each entry prints as two lines: the date alone, then the narration on the left
                // with the amount and transaction type on the right.
                for (int i = 0; i < miniStatementItems.size(); i++) {
                    textToPrint2 = textToPrint2 + miniStatementItems.get(i).date + "\n";
                    String lineTag = PrinterManager.TAG;
                    textToPrint2 = textToPrint2 + formatTwoColumns(miniStatementItems.get(i).narration, miniStatementItems.get(i).amount + " " + miniStatementItems.get(i).txnType, 32);
                }

                PrintLine printLineResponse = new PrintLine();
                printLineResponse.text = textToPrint2;
                printLineResponse.fontSize = 1;
                printLineResponse.fontStyle = 0;
                printLineResponse.alignment = 3;

                printDataList.add(printLineResponse);
                printDataList.add(printLine);

                Log.e(logTag, "printReceipt: Init");
                // The printer manager is created on the first print and kept in its static field
                // for later prints.
                if (PrinterManager.instance == null) {
                    PrinterManager.instance = new PrinterManager();
                }
                PrinterManager.instance.print(context, printDataList);
            }
        });

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v_outer) {

                // The receipt is dismissed before the number dialog opens, so onDismiss reports to
                // the callback even if the user then cancels sharing.
                dismiss();

                final String mobileNumber = transaction.customerMobile;
                // Both the context and the scroll view are copied into finals, so the share
                // listener can still render the receipt after this fragment is dismissed.
                final Context context = MiniStatementReceiptFragment.this.context;
                final NestedScrollView billDetails = billDetailsScroll;

                LayoutInflater inflater = LayoutInflater.from(context);
                final View layout = inflater.inflate(R.layout.whats_app_call_dialog, null);

                MaterialButton shareWhatsApp = layout.findViewById(R.id.btnShareWhatsAppMobNoShareDialog);
                MaterialButton cancelShareWhatsApp = layout.findViewById(R.id.btnShareWhatsAppMobNoCancelDialog);
                TextInputEditText whatsAppMobileNo = layout.findViewById(R.id.etShareWhatsAppMobNo);

                // The dialog is built on the fragment's Activity context; the cast below needs
                // that context to be an Activity.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(layout);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                // The helper is given the dialog window, the mobile-number field and the
                // customer's mobile number from the transaction.
                UiHelpers.setWindowBackgroundAndText(0, dialog.getWindow(), whatsAppMobileNo, mobileNumber);
                // The dialog is shown only while the activity is not finishing, since showing a
                // dialog on a finishing activity fails.
                if (!((Activity) context).isFinishing())
                    dialog.show();

                // Both listeners are attached after show(), which works because the dialog's view
                // is already inflated from this layout.
                shareWhatsApp.setOnClickListener(new ShareReceiptClickListener(MiniStatementReceiptFragment.this, whatsAppMobileNo, dialog, context, billDetails));
                cancelShareWhatsApp.setOnClickListener(new DismissClickListener(MiniStatementReceiptFragment.this, dialog));
            }
        });
        // Everything below needs the transaction. Without one, the title, date, time and both
        // lists keep their layout defaults.
        if (transaction != null) {

            final Transaction transactionRec = transaction;

            UiHelpers.setTextAppend(new StringBuilder().append(context.getResources().getString(R.string.Trn_ID_colon)), transactionRec.txnId, titleView);
            subtitleView.setVisibility(View.VISIBLE);
            String date = transactionRec.dateTime;
            // Splits dateTime on spaces the same way the print handler does: the first token goes
            // to the date view and the second to the time view.
            if (date != null) {
                dateView.setText(transactionRec.dateTime.trim().split(" ")[0]);
                timeView.setText(transactionRec.dateTime.trim().split(" ")[1]);
            } else {
                dateView.setText("");
                timeView.setText("");
            }

            // Fixed size is allowed because the adapter is set once with a complete list and is
            // not changed afterwards.
            billDetailsList.setHasFixedSize(true);
            LinearLayoutManager billDetailsLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            billDetailsList.setLayoutManager(billDetailsLayoutManager);
            billDetailsList.setItemAnimator(new DefaultItemAnimator());

            activityNavigator = new ActivityNavigator(context);
            ArrayList<BillDetailItem> billDetailItems = new ArrayList<>();
            BillDetailItem tempBillDetailItem = new BillDetailItem();
            tempBillDetailItem.label = context.getResources().getString(R.string.BC_Name);
            tempBillDetailItem.value = (merchantName == null ? context.getResources().getString(R.string.NA) : merchantName);

            // The helper receives the list and the filled item, and its return value is the item
            // filled next. The last item is added directly below, giving ten rows in the same
            // order as the printed details.
            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.BC_Location);
            tempBillDetailItem.value = (merchantLocation == null ? context.getResources().getString(R.string.NA) : merchantLocation);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.Bank_Name);
            tempBillDetailItem.value = (transactionRec.bankName == null ? context.getResources().getString(R.string.NA) : transactionRec.bankName);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.Agent_Id);
            tempBillDetailItem.value = (activityNavigator.getAgentId() == null ? context.getResources().getString(R.string.NA) : activityNavigator.getAgentId());

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.Terminal_Id);
            tempBillDetailItem.value = (transactionRec.terminalId == null ? context.getResources().getString(R.string.NA) : transactionRec.terminalId);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.Customer_Aadhaar_Number);
            tempBillDetailItem.value = (transactionRec.aadhaar == null ? context.getResources().getString(R.string.NA) : transactionRec.aadhaar);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.Txn_ID);
            tempBillDetailItem.value = (transactionRec.txnId == null ? context.getResources().getString(R.string.NA) : transactionRec.txnId);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.STAN);
            tempBillDetailItem.value = (transactionRec.stan == null ? context.getResources().getString(R.string.NA) : transactionRec.stan);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.RRN);
            tempBillDetailItem.value = (transactionRec.rrn == null ? context.getResources().getString(R.string.NA) : transactionRec.rrn);

            tempBillDetailItem = UiHelpers.addAndReturnNew(billDetailItems, tempBillDetailItem);
            tempBillDetailItem.label = context.getResources().getString(R.string.Account_Balance);
            tempBillDetailItem.value = (transactionRec.accountBalance == null ? context.getResources().getString(R.string.NA) : transactionRec.accountBalance);
            billDetailItems.add(tempBillDetailItem);

            billDetailsAdapter = new ReceiptDetailsAdapter(context, billDetailItems);
            billDetailsList.setAdapter(billDetailsAdapter);


            miniStatementList.setHasFixedSize(true);
            LinearLayoutManager statementLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            miniStatementList.setLayoutManager(statementLayoutManager);
            miniStatementList.setItemAnimator(new DefaultItemAnimator());

            // The statement list gets its own parsed copy of the entries; a malformed JSON array
            // shows only the entries parsed before the failure, or none at all.
            miniStatementAdapter = new MiniStatementAdapter(context, parseStatements(transactionRec));
            miniStatementList.setAdapter(miniStatementAdapter);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog, so the window setup is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to the full screen in both directions, matching the
            // full-screen theme set in onCreate, and then applies the slide animation.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
}
