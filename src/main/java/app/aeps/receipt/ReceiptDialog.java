/*
 * Shows a full-screen receipt for a finished transaction handed in through the fragment arguments,
 * and offers four actions besides closing: share the receipt as a PNG image, share it after asking
 * for a mobile number, print it, or start a mini-statement flow. onCreateView copies the arguments
 * into string fields, resolves the business name and address, wires every button listener and,
 * when a Transaction is present, fills the header texts and the detail list. The same ten
 * label/value pairs are built twice: as BillDetailItem rows for the screen, and as 32-column text
 * through centerText and formatLine for the printer. createBitmapFromView renders the detail
 * scroll view into an image for sharing. onCreate picks the dialog style, and onStart stretches
 * the window to full screen.
 */
package app.aeps.receipt;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.ReceiptDetailsAdapter;
import app.aeps.model.BillDetailItem;
import app.aeps.model.MerchantDetails;
import app.aeps.model.Transaction;
import app.aeps.util.ActivityNavigator;
import app.model.PrintLine;
import app.transaction.PrinterManager;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.scanner.FingerPrintScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ReceiptDialog extends DialogFragment {
    /**
     * Passed to setStyle as the style argument; 0 is DialogFragment.STYLE_NORMAL, so only the
     * theme resource changes the look.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView tvTitle;
    public TextView tvSubtitle;
    public TextView tvDate;
    public TextView tvTime;
    public TextView tvAmount;
    public RecyclerView billDetailsList;
    public NestedScrollView billDetailsScroll;
    public ReceiptDetailsAdapter adapter;
    /**
     * Set in onCreate from getActivity(), so it is the host activity; the mini-statement and
     * mobile-number paths cast it to Activity and rely on that.
     */
    public Context context;
    public FloatingActionButton fabClose;
    public FloatingActionButton fabShare;
    public FloatingActionButton fabShareWhatsApp;
    public FloatingActionButton fabPrint;
    public MaterialButton miniStatementButton;
    public LinearLayout miniStatementLayout;
    /**
     * Copied from the static AepsFragment.themeStyle in onCreateView.
     */
    public ThemeSettings.ThemeStyle themeStyle;

    /**
     * The string fields default to "" and keep that value when the matching argument key is
     * absent. Several of them are only forwarded to the mini-statement screen.
     */
    public String transactionType = "";
    public String bankId = "";
    public String imeiNo = "";
    public String latitude = "";
    public String longitude = "";
    public String amount = "";
    public String remark = "";
    public String iris = "";
    public String channelId = "";
    public String token = "";
    public String scannerType = "";
    public String isXml = "";
    public String aadhaar = "";
    /**
     * businessName and businessAddress come from ActivityNavigator preferences; the two IfEmpty
     * fields hold fallbacks from the arguments, used when the stored value is empty or the text
     * "null".
     */
    public String businessName="";
    public String businessAddress="";
    public String businessNameIfEmpty="";
    public String businessAddressIfEmpty="";
    /**
     * Measures the view to exactly Width x Height when both are positive; otherwise it keeps the
     * view's last measured size. It then lays the view out at (0,0) and draws the background and
     * the view into a new ARGB_8888 bitmap of that size. The share path passes the size of the
     * scroll view's first child, so the whole content is captured and not only the part visible on
     * screen.
     */
    public static Bitmap createBitmapFromView(View vw, int Width, int Height) {
        Log.e("Bitmap", "createBitmapFromView: " + Width + " x " + Height);
        if (Width > 0 && Height > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Height, View.MeasureSpec.EXACTLY);
            vw.measure(widthSpec, heightSpec);
        }
        // Layout must follow measure so that draw uses the new bounds; with a zero measured size,
        // Bitmap.createBitmap below throws.
        vw.layout(0, 0, vw.getMeasuredWidth(), vw.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(vw.getMeasuredWidth(), vw.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Log.e("Bitmap", "createBitmapFromView: " + vw.getMeasuredWidth() + " x " + vw.getMeasuredHeight());
        Canvas canvas = new Canvas(bitmap);
        // The background drawable is painted first so that the content is drawn over it.
        Drawable drawable = vw.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        vw.draw(canvas);
        return bitmap;
    }


    public ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
    public int operationCount = operations.size();

    // Pads the text with spaces on both sides to centre it within len characters
    public final String centerText(String text, int len) {
        int textLength = text.length();
        // Text at or over len is returned unpadded, with only a newline added.
        if (textLength < len) {
            int extraSpaces = len - textLength;
            // Any odd space goes to the right. For example, "ABC" in 10 columns has 7 spare: 3 on
            // the left and 4 on the right, giving "   ABC    \n".
            int leftCount = extraSpaces / 2;
            int rightCount = extraSpaces - leftCount;
            StringBuffer leftSpaces = new StringBuffer();
            StringBuffer rightSpaces = new StringBuffer();
            for (int i = 1; i <= leftCount; i++) {
                leftSpaces.append(" ");
            }
            for (int i = 1; i <= rightCount; i++) {
                rightSpaces.append(" ");
            }
            return leftSpaces + text + rightSpaces + "\n";
        } else
            return text + "\n";
    }
    /**
     * Puts left at the start and right at the end of a len-wide line by filling the gap with
     * spaces. For "Bank" and "XYZ" in 32 columns there are 25 spaces. When fewer than 2 spaces
     * would fit, each part gets its own line instead; a 20-character label with an 11-character
     * value has 1 spare column, so it prints on two lines.
     */
    public final String formatLine(String left, String right, int len) {
        StringBuffer spaces = new StringBuffer();
        int extraSpaces = len -(left.length() +right.length());
        if(extraSpaces>=2){
            for (int i=1;i<=extraSpaces;i++){
                spaces.append(" ") ;
            }
            return left+spaces+right+"\n";
        }else
            return left+"\n"+right+"\n";
    }

    /**
     * Log tag for this class.
     */
    public String tag = ReceiptDialog.class.getSimpleName();

    /**
     * Forwarded as "x-data-enc-cred" to the mini-statement screen; nothing else here reads it.
     */
    public String xDataCred = "";

    /**
     * Only the value "true" (any case) shows the mini-statement layout.
     */
    public String receiptFlag = "";

    /**
     * Read from the "Transaction" parcelable argument; when it is absent, the header and detail
     * list stay unfilled. The mini-statement, mobile-number and print listeners still read its
     * fields.
     */
    public Transaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here, before onCreateView, because the view code and the listeners all use this
        // field.
        context = getActivity();
        // Full-screen transparent theme; onStart then sets the window size and the slide
        // animation.
        setStyle(DEFAULT_VALUE, R.style.AppTheme_FullScreenDialog_Transparent);
    }

    /**
     * Reads the arguments, resolves the business name and address, binds views and listeners, and
     * fills the receipt when a Transaction was passed. All listener bodies read the fields as they
     * are when clicked.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View posView = inflater.inflate(R.layout.fragment_receipt_layout_new, container, false);
        // Each key is checked with containsKey so that absent keys leave the "" defaults in place.
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("Transaction")) {
                transaction = b.getParcelable("Transaction");
            }

            if (b.containsKey("Transaction_Type")) {
                transactionType = b.getString("Transaction_Type");
            }

            if (b.containsKey("Bank_Id")) {
                bankId = b.getString("Bank_Id");
            }

            if (b.containsKey("strImeiNo")) {
                imeiNo = b.getString("strImeiNo");
            }

            if (b.containsKey("strLatitude")) {
                latitude = b.getString("strLatitude");
            }

            if (b.containsKey("strLongitude")) {
                longitude = b.getString("strLongitude");
            }

            if (b.containsKey("strAmount")) {
                amount = b.getString("strAmount");
            }

            if (b.containsKey("strRemark")) {
                remark = b.getString("strRemark");
            }

            if (b.containsKey("strIris")) {
                iris = b.getString("strIris");
            }

            if (b.containsKey("strChannelId")) {
                channelId = b.getString("strChannelId");
            }

            if (b.containsKey("receiptFlag")) {
                receiptFlag = b.getString("receiptFlag");
            }

            if (b.containsKey("xDataCred")) {
                xDataCred = b.getString("xDataCred");
            }

            if (b.containsKey("token")) {
                token = b.getString("token");
            }
            if (b.containsKey("scannerType")) {
                scannerType = b.getString("scannerType");
            }
            if (b.containsKey("strIsXml")) {
                isXml = b.getString("strIsXml");
            }
            if(b.containsKey("full_aadhaar")){
                aadhaar = b.getString("full_aadhaar");
            }
            if(b.containsKey("businessName_If_Empty")){
                businessNameIfEmpty = b.getString("businessName_If_Empty");
            }
            if(b.containsKey("businessAddress_If_Empty")){
                businessAddressIfEmpty = b.getString("businessAddress_If_Empty");
            }
        }
        
        // The stored business details win; the argument fallbacks apply only when the stored
        // values are empty or the literal text "null".
        ActivityNavigator activityNavigator = new ActivityNavigator(this.context);
        businessName = activityNavigator.getBusinessName();
        businessAddress = activityNavigator.getBusinessAddress();
        System.out.println("comp_code_Pref:"+ (activityNavigator.getAgentId()));
        if(businessName.isEmpty() || businessName.equalsIgnoreCase(null) || businessName.equalsIgnoreCase("null") ) businessName = businessNameIfEmpty;
        if(businessAddress.isEmpty() || businessAddress.equalsIgnoreCase(null) || businessAddress.equalsIgnoreCase("null") ) businessAddress = businessAddressIfEmpty;
        ConstraintLayout rootLayout = posView.findViewById(R.id.rootReceipt);
        fabShare = posView.findViewById(R.id.fabShareReceipt);
        fabClose = posView.findViewById(R.id.fabCloseReceipt);
        fabShareWhatsApp = posView.findViewById(R.id.fabShareToWhatsApp);
        miniStatementLayout = posView.findViewById(R.id.llReceiptMiniStatement);
        fabPrint = posView.findViewById(R.id.fabPrintReceipt);
        tvTitle = posView.findViewById(R.id.tvTitle);
        tvSubtitle = posView.findViewById(R.id.tvSubtitle);
        tvDate = posView.findViewById(R.id.tvDate);
        tvTime = posView.findViewById(R.id.tvTime);
        tvAmount = posView.findViewById(R.id.tvAmount);
        billDetailsList = posView.findViewById(R.id.rvBillDetails);
        billDetailsScroll = posView.findViewById(R.id.nsvBillDetails);
        LinearLayout l_main = posView.findViewById(R.id.llReceipt);

        miniStatementButton = posView.findViewById(R.id.btnReceiptMiniStatement);

        themeStyle = AepsFragment.themeStyle;

        billDetailsList.setNestedScrollingEnabled(false);

        // Mini-statement entry is shown only when the caller passed receiptFlag "true".
        if (receiptFlag.equalsIgnoreCase("true")) {
            miniStatementLayout.setVisibility(View.VISIBLE);
        } else {
            miniStatementLayout.setVisibility(View.GONE);
        }

        // Share as image: renders the scroll content to PNG, saves it in the external cache,
        // exposes it through FileProvider and opens the system chooser.
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child 0 gives the full content size of the NestedScrollView, which can be taller
                // than the visible scroll view.
                Bitmap bitmap = createBitmapFromView(billDetailsScroll, billDetailsScroll.getChildAt(0).getWidth(), billDetailsScroll.getChildAt(0).getHeight());
                String nameWithDate = "transreceipt.png";
                try {
                    // Fixed file name, so each share overwrites the previous image in the external
                    // cache directory.
                    File file = new File(context.getExternalCacheDir(), nameWithDate);
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // Marks the file world-readable; the chooser receives a content URI from
                    // FileProvider.
                    file.setReadable(true, false);
                    // The authority must match a FileProvider declared in the app manifest under
                    // this name; otherwise getUriForFile throws, the catch below prints the trace
                    // and the dialog stays open.
                    String authorities = context.getPackageName() + ".provider";
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Needed when starting from a non-activity context; here the fragment's
                    // startActivity is used.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, authorities, file));
                    intent.setType("image/png");
                    Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.Share_image_via));
                    ReceiptDialog.this.startActivity(chooser);
                    // The receipt closes only after the chooser has started; any exception before
                    // this line skips the dismiss.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Mini statement: closes the receipt, launches FingerPrintScreen with the saved session
        // and transaction values, then finishes the host activity.
        miniStatementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first; the fields read below remain on this object, so the extras
                // still get their values.
                dismiss();
                Intent intent = new Intent(context, FingerPrintScreen.class);
                // FLAG_ACTIVITY_FORWARD_RESULT passes the host's pending result request on to
                // FingerPrintScreen, so the new screen can answer the host's caller.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("Token", token);
                intent.putExtra("x-data-enc-cred", xDataCred);
                intent.putExtra("Scanner_Type", scannerType);
                intent.putExtra("IMEINo", imeiNo);
                intent.putExtra("aadhar_number",aadhaar);
                // Reads transaction.mobile and transaction.bankName, so this path expects a
                // Transaction to have been passed in.
                intent.putExtra("mobile", transaction.mobile);
                intent.putExtra("transaction_type", transactionType);
                intent.putExtra("bank_id", bankId);
                intent.putExtra("bank_name", transaction.bankName);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("amount", amount);
                intent.putExtra("Remark", remark);
                intent.putExtra("iris", iris);
                intent.putExtra("channel_id", channelId);
                intent.putExtra("strIsXml", isXml);
                // The resolved business name and address are passed under the fallback keys this
                // dialog reads, so a receipt opened later from that flow can fall back to them.
                intent.putExtra("businessName_If_Empty",businessName);
                intent.putExtra("businessAddress_If_Empty",businessAddress);
                // The context is started from and then finished as an Activity, which holds
                // because it comes from getActivity() in onCreate.
                context.startActivity(intent);
                ((Activity) context).finish();
                System.out.println("Mini_scannerType:" + scannerType);
                System.out.println("Mini_strImeiNo:" + imeiNo);
                System.out.println("Mini_getAadharNumber:" + transaction.aadhaar);
                System.out.println("Mini_getMobile:" + transaction.mobile);
                System.out.println("Mini_strTransactionType:" + transactionType);
                System.out.println("Mini_strBankId:" + bankId);
                System.out.println("Mini_getBankName:" + transaction.bankName);
                System.out.println("Mini_strLatitude:" + latitude);
                System.out.println("Mini_strLongitude:" + longitude);
                System.out.println("Mini_strAmount:" + amount);
                System.out.println("Mini_strRemark:" + remark);
                System.out.println("Mini_strIris:" + iris);
                System.out.println("Mini_strChannelId:" + channelId);
            }
        });

        // Closes the receipt with no other action.
        fabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Closes the receipt, then opens the mobile-number prompt prefilled with the transaction's
        // mobile. The scroll view is passed along so that it can still be rendered after this
        // dialog is gone.
        fabShareWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                String mobileNo = transaction.mobile;
                openWhatsAppDialog(mobileNo, context, billDetailsScroll);
            }
        });


        // Print: builds a list of PrintLine entries in print order and sends it to the shared
        // PrinterManager. Text is laid out for 32 columns through centerText and formatLine.
        fabPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Transaction txn = transaction;
                ActivityNavigator activityNavigator = new ActivityNavigator(context);
                // Merchant details come from a static getter; the app name is used when
                // merchantName is null.
                MerchantDetails merchantDetails = ActivityNavigator.getMerchantDetails();
                ArrayList<PrintLine> printLines = new ArrayList<>();
                String merchantName = merchantDetails.merchantName;
                if (merchantName == null) merchantName = getContext().getString(R.string.app_name);

                PrintLine header = new PrintLine();
                String printerName = PrinterManager.printerName;
                // The header is centred by padding with spaces; at fontSize 8 it is larger than
                // the other lines, which use fontSize 0.
                header.text = centerText(merchantName, 32);
                header.fontStyle = Typeface.BOLD;
                header.fontSize = 8;
                header.alignment = 3;

                PrintLine subHeading = new PrintLine();
                subHeading.text = centerText(context.getResources().getString(R.string.AEPS), 32);
                subHeading.fontStyle = Typeface.BOLD;
                subHeading.fontSize = 0;
                subHeading.alignment = 3;

                // The separator is 30 dashes, fewer than the 32 columns used elsewhere.
                PrintLine sparator = new PrintLine();
                sparator.text = "------------------------------\n";
                sparator.fontStyle = Typeface.BOLD;
                sparator.fontSize = 0;
                sparator.alignment = 3;

                // The ten body rows match the on-screen detail list in label order and NA
                // fallback; keep the two in step when adding or removing a row.
                String body = "";
                body = body +formatLine(context.getResources().getString(R.string.BC_Name),((businessName != null)?businessName:context.getResources().getString(R.string.NA)),32);
                body = body +formatLine(context.getResources().getString(R.string.BC_Location),((businessAddress != null)?businessAddress:context.getResources().getString(R.string.NA)),32);
                body = body + formatLine(context.getResources().getString(R.string.Bank_Name), ((txn.bankName != null) ? txn.bankName : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.Agent_Id), ((activityNavigator.getAgentId() != null) ? activityNavigator.getAgentId() : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.Terminal_Id), ((txn.terminalId != null) ? txn.terminalId : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.Customer_Aadhaar_Number), ((txn.aadhaar != null) ? txn.aadhaar : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.Txn_ID), ((txn.txnId != null) ? txn.txnId : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.STAN), ((txn.stan != null) ? txn.stan : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.RRN), ((txn.rrn != null) ? txn.rrn : context.getResources().getString(R.string.NA)), 32);
                body = body + formatLine(context.getResources().getString(R.string.Account_Balance), ((txn.accountBalance != null) ? txn.accountBalance : context.getResources().getString(R.string.NA)), 32);

                PrintLine bodyPara = new PrintLine();
                bodyPara.text = body;
                bodyPara.fontStyle = Typeface.BOLD;
                bodyPara.fontSize = 0;
                bodyPara.alignment = 3;

                PrintLine amount = new PrintLine();
                // Amount is shown with the currency prefix string placed directly before
                // txn.amount, right-aligned against the label.
                amount.text = formatLine(context.getResources().getString(R.string.Amount), context.getResources().getString(R.string.Rs)+txn.amount, 32);
                amount.fontStyle = Typeface.BOLD;
                amount.fontSize = 0;
                amount.alignment = 3;

                // Order of addition is print order: header, optional date/time, separator, AEPS
                // subheading between separators, body, separator, amount, separator.
                printLines.add(header);
                String dateTime = txn.dateTime;
                // The date/time line is printed only when dateTime is set. Like the on-screen
                // header, it expects the text to be "<date> <time>" split on a single space, with
                // index 0 as the date and index 1 as the time.
                if (dateTime != null) {
                    String date = formatLine(dateTime.trim().split(" ")[0], txn.dateTime.trim().split(" ")[1], 32);
                    PrintLine dateTimeLine = new PrintLine();
                    dateTimeLine.text = date;
                    dateTimeLine.fontStyle = Typeface.BOLD;
                    dateTimeLine.fontSize = 0;
                    dateTimeLine.alignment = 3;
                    printLines.add(dateTimeLine);
                }
                printLines.add(sparator);
                printLines.add(subHeading);
                printLines.add(sparator);
                printLines.add(bodyPara);
                printLines.add(sparator);
                printLines.add(amount);
                printLines.add(sparator);

                Log.e(tag, "printReceipt: Init");
                // PrinterManager uses one static instance, created lazily on the first print.
                if (PrinterManager.instance == null) {
                    PrinterManager.instance = new PrinterManager();
                }
                PrinterManager.instance.print(context, printLines);
            }
        });

        // Fills the screen only when a Transaction argument was given; otherwise the texts keep
        // their layout defaults and the list has no adapter.
        if (transaction != null) {
            TextView title = tvTitle;
            // Title is the Trn_ID_colon label followed by the transaction id.
            StringBuilder builder = new StringBuilder().append(context.getResources().getString(R.string.Trn_ID_colon));
            title.setText(builder.append(transaction.txnId).toString());
            tvSubtitle.setVisibility(View.VISIBLE);
            String dateTime = transaction.dateTime;
            // Same "<date> <time>" split as on the printout; a null dateTime clears both fields
            // instead.
            if (dateTime != null) {
                tvDate.setText(dateTime.trim().split(" ")[0]);
                tvTime.setText(transaction.dateTime.trim().split(" ")[1]);
            } else {
                tvDate.setText("");
                tvTime.setText("");
            }
            tvAmount.setText(transaction.amount);
            // The list sits inside the NestedScrollView with nested scrolling disabled, so the
            // outer view handles the scroll and the share bitmap captures every row.
            billDetailsList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
            billDetailsList.setLayoutManager(layoutManager);
            billDetailsList.setItemAnimator(new DefaultItemAnimator());
            Context context = this.context;
            activityNavigator = new ActivityNavigator(context);
            // Each row replaces a null value with the NA string, so no row is empty because of
            // null.
            ArrayList<BillDetailItem> data = new ArrayList<>();
            BillDetailItem biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.BC_Name);
            biller.value = businessName != null ? businessName : this.context.getResources().getString(R.string.NA);
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.BC_Location);
            String bcLoc = businessAddress;
            if (bcLoc == null) bcLoc = this.context.getResources().getString(R.string.NA);
            biller.value = bcLoc;
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.Bank_Name);
            biller.value = transaction.bankName != null ? transaction.bankName : this.context.getResources().getString(R.string.NA);
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.Agent_Id);
            // The agent id comes from ActivityNavigator and not from the transaction;
            // transaction.agentId is only logged.
            String agentId = activityNavigator.getAgentId();
            if (agentId == null) agentId = this.context.getResources().getString(R.string.NA);
            biller.value = agentId;
            data.add(biller);
            System.out.println("Agent Id:" + transaction.agentId);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.Terminal_Id);
            String terminalId = transaction.terminalId;
            if (terminalId == null) terminalId = this.context.getResources().getString(R.string.NA);
            biller.value = terminalId;
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.Customer_Aadhaar_Number);
            String aadhaar = transaction.aadhaar;
            if (aadhaar == null) aadhaar = this.context.getResources().getString(R.string.NA);
            biller.value = aadhaar;
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.Txn_ID);
            String txnId = transaction.txnId;
            if (txnId == null) txnId = this.context.getResources().getString(R.string.NA);
            biller.value = txnId;
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.STAN);
            String stan = transaction.stan;
            if (stan == null) stan = this.context.getResources().getString(R.string.NA);
            biller.value = stan;
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.RRN);
            String rrn = transaction.rrn;
            if (rrn == null) rrn = this.context.getResources().getString(R.string.NA);
            biller.value = rrn;
            data.add(biller);
            biller = new BillDetailItem();
            biller.label = context.getResources().getString(R.string.Account_Balance);
            String accBal = transaction.accountBalance;
            if (accBal == null) accBal = this.context.getResources().getString(R.string.NA);
            biller.value = accBal;
            data.add(biller);
            // The adapter gets the finished list once; rows do not change after this.
            adapter = new ReceiptDetailsAdapter(context, data);
            billDetailsList.setAdapter(adapter);
        }
        return posView;
    }

    // Asks for the customer's WhatsApp number before sharing the receipt
    private void openWhatsAppDialog(String mobileNo, Context context, NestedScrollView scrollView) {
        // Inflated with a null parent because AlertDialog supplies its own container.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.whats_app_call_dialog, null);
        MaterialButton btnShare = dialogView.findViewById(R.id.btnShareWhatsAppMobNoShareDialog);
        MaterialButton btnCancel = dialogView.findViewById(R.id.btnShareWhatsAppMobNoCancelDialog);
        TextInputEditText etMobileNo = dialogView.findViewById(R.id.etShareWhatsAppMobNo);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Not cancelable, so only the two buttons can close the prompt.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // Transparent window background, so that only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        etMobileNo.setText(mobileNo);
        // Shown only while the host activity is not finishing, since showing a dialog on a
        // finishing activity can fail.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        // The share listener gets the number field, the prompt dialog, the context and the scroll
        // view to render; the cancel listener gets only the prompt dialog.
        btnShare.setOnClickListener(new ShareReceiptClickListener(this, etMobileNo, dialog, context, scrollView));
        btnCancel.setOnClickListener(new DismissClickListener(this, dialog));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e(tag, "onDismiss:");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            // Slide animation style for the window's enter and exit.
            dialog.getWindow().setWindowAnimations(
                    R.style.AppTheme_Slide);
        }
    }
}
