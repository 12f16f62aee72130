/*
 * Shows one payment transaction as a full-screen receipt dialog and lets the user close it, print
 * it, share it as an image, or pass it to a mobile-number share dialog. The transaction arrives as
 * a parcelable argument read in onCreateView, which fills the header views and a RecyclerView of
 * label/value rows. onCreate must run first, because it stores the host activity in hostContext
 * and every later step uses that field for resources, files and dialogs. Printing builds 32-column
 * text lines with centerText and leftRightAlign and hands them to PrinterHelper. Sharing renders
 * the scrollable receipt into a PNG through createBitmapFromView.
 */
package app.receipt;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import app.adapter.ReceiptDetailsAdapter;
import app.db.LocalStore;
import app.aeps.model.BillDetailItem;
import app.model.PaymentReceipt;
import app.model.PrintLine;
import app.model.UserProfile;
import app.response.PrefsManager;
import app.response.PrinterHelper;
import app.response.ResponseParser;
import live.mpay.R;

/**
 * DialogFragment styled in onCreate and sized in onStart. Its view fields are bound once in
 * onCreateView and read later by the click listeners.
 */
public class ReceiptFragment
        extends androidx.fragment.app.DialogFragment
{

    public static final int DEFAULT_FLAGS = 0x0;
    /**
     * Tag for every log call in this class; it holds the simple class name.
     */
    public String logTag = ReceiptFragment.class.getSimpleName();
    /**
     * Host activity, captured in onCreate. The messaging-share handler casts it to Activity, so it
     * must stay the activity and not some other Context.
     */
    public Context hostContext;

    public FloatingActionButton shareReceiptButton;
    public FloatingActionButton closeReceiptButton;
    public FloatingActionButton printReceiptButton;
    public FloatingActionButton shareWhatsAppButton;
    public TextView titleView, subtitleView,dateView,timeView,merchantIdView,
            terminalIdView, batchNoView,invoiceNoView,tranTypeView,
            amountView, tranStatusView, statusView;
    public TextView authCodeView,rrnView;

    public RecyclerView billDetailsList;
    public ReceiptDetailsAdapter detailsAdapter;
    public NestedScrollView billScrollView;
    /**
     * Receipt data from the "Transaction" argument. It stays null when the argument is missing,
     * and then none of the text views or detail rows are filled.
     */
    public PaymentReceipt transaction;
    public ArrayList<ContentProviderOperation> contentOperations = new ArrayList<>();
    public int contentOperationCount = contentOperations.size();

    /**
     * Renders a view into a new ARGB_8888 bitmap of its full measured size, not only the part on
     * screen. For example, 720 x 1500 gives a bitmap of 720 * 1500 * 4 = 4,320,000 bytes.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        Log.e("Bitmap","createBitmapFromView: "+width+" x "+height);
        // When both sizes are positive, the view is re-measured to exactly that size. Otherwise
        // the measure pass is skipped and the view's previous measured size is used; if that is
        // also zero, Bitmap.createBitmap throws an IllegalArgumentException.
        if (width > 0 && height > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
        }
        // Lays the view out at the origin so it draws into the bitmap's top-left corner, whatever
        // its position on screen.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Log.e("Bitmap","createBitmapFromView: "+view.getMeasuredWidth()+" x "+ view.getMeasuredHeight());

        Canvas canvas = new Canvas(bitmap);

        // The background drawable is drawn first, then the view on top of it, so the view's
        // content covers the background.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Pads text with spaces on both sides to centre it in lineWidth columns and adds a newline.
     * Odd padding puts the extra space on the right: "ABC" in 10 columns gives 7 spaces, 3 left
     * and 4 right. Text as wide as the line or wider comes back unpadded and is not cut. A null
     * text throws, so callers pass a fallback string instead.
     */
    public final String centerText(String text, int lineWidth)
    {
        int lengthText = text.length(),spaces = 0;
        // The "\n" starting value is always replaced by one of the two branches below.
        String retVal = "\n";
        if(lengthText < lineWidth)
        {
            spaces = lineWidth - lengthText;
            int left = spaces / 2;
            int right = spaces - left;
            StringBuffer leftSpacesString = new StringBuffer();
            StringBuffer rightSpacesString = new StringBuffer();
            for(int n = 1;n<=left;n++)
            {
                leftSpacesString.append(" ");
            }
            for(int n = 1;n<=right;n++)
            {
                rightSpacesString.append(" ");
            }

            retVal = leftSpacesString + text + rightSpacesString+"\n";
        }
        else
        {
            retVal = text+"\n";
        }

        return retVal;
    }
    /**
     * Puts firstText at the left edge and secondText at the right edge of a lineWidth-column row.
     * For example, "Date" (4) and "12:30" (5) in 32 columns get 23 spaces between them. If fewer
     * than 2 spaces would remain, for instance two texts totalling 31 characters, each text goes
     * on its own line. Neither argument may be null.
     */
    public final String leftRightAlign(String firstText,String secondText, int lineWidth)
    {
        int lengthFirstText = firstText.length();
        int lengthSecondText = secondText.length();
        int spaces = lineWidth - lengthFirstText - lengthSecondText;
        String retVal = "\n";
        // A gap of at least two spaces keeps label and value apart. Narrower or negative gaps fall
        // through to the two-line layout.
        if(spaces >= 2)
        {
            StringBuffer spacesString = new StringBuffer();
            for(int n = 1;n<=spaces;n++)
            {
                spacesString.append(" ");
            }
            retVal = firstText + spacesString + secondText+"\n";
        }
        else
        {
            retVal = firstText + "\n" + secondText+"\n";
        }

        return retVal;
    }
    /**
     * Reads the business name from the stored user service access JSON. It returns "" when that
     * string is null or empty, when the key is absent, or when anything throws; the exception is
     * printed and not rethrown.
     */
    public final String getBusinessName()
    {
        String businessName = "";
        try
        {
            // The PrefsManager instance is built with hostContext and then dropped. Only the
            // static getter on the next line supplies the value, and it runs after this
            // constructor.
            new PrefsManager(hostContext);
            String userServiceAccess = PrefsManager.getUserServiceAccess();
            if (userServiceAccess != null && !userServiceAccess.isEmpty())
            {
                // The raw preference string is passed through ResponseParser.getActionDataJson
                // first, and only its result is parsed as a JSONObject.
                String profilActionData = ResponseParser.getActionDataJson(userServiceAccess);
                JSONObject jsonBalInfo = new JSONObject(profilActionData);
                if (jsonBalInfo.has("business_name"))
                {
                    businessName = jsonBalInfo.getString("business_name");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return businessName;
    }
    /**
     * Builds the printed receipt as a list of PrintLine objects for a 32-column layout and hands
     * it to PrinterHelper. Date and time are passed to leftRightAlign without a fallback, so both
     * must be non-null. transaction must also be set, or the first field access throws.
     */
    private void printReceipt()
    {
        PaymentReceipt paymentReceipt = transaction;
        ArrayList<PrintLine> printLines = new ArrayList<>();
        String businessName = getBusinessName();
        PrintLine  line1 = new PrintLine();
        // The business name is centred in 32 columns; an empty name becomes 32 spaces and a
        // newline.
        line1.text = centerText(businessName,32);
        line1.lineCount = 1;
        line1.align = 8;
        line1.fontSize = 3;

        PrintLine line2 = new PrintLine();
        String date = paymentReceipt.date;
        String time = paymentReceipt.time;
        line2.text = leftRightAlign(date, time,32);
        line2.lineCount = 1;
        line2.align = Layout.Alignment.ALIGN_NORMAL.ordinal();
        line2.fontSize = 3;

        PrintLine line3 = new PrintLine();
        // A missing transaction type prints as the NA resource string rather than failing inside
        // centerText.
        String tranType = paymentReceipt.transType;
        if(tranType == null)
        {
            tranType = hostContext.getResources().getString(R.string.NA);
        }
        line3.text = centerText(tranType,32);
        line3.lineCount = 1;
        line3.align = Layout.Alignment.ALIGN_NORMAL.ordinal();
        line3.fontSize = 3;

        PrintLine line4 = new PrintLine();
        // This separator object is added to printLines four times, so any change to its fields
        // shows at all four places.
        line4.text = "------------------------------\n";

        line4.lineCount = 1;
        line4.align = Layout.Alignment.ALIGN_NORMAL.ordinal();
        line4.fontSize = 3;

        // All label/value rows go into one string that becomes a single PrintLine. Each row comes
        // from leftRightAlign, and a null field is replaced by the NA string. For example, a label
        // of 8 characters and a value of 10 are joined by 14 spaces.
        String details = "";
        String txnId = paymentReceipt.transactionId;
        if(paymentReceipt.transactionId == null)
        {
            txnId = hostContext.getResources().getString(R.string.NA);
        }

        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Txn_ID), txnId,32);
        // The printed company code comes from the transaction. The on-screen detail list takes it
        // from the locally stored user instead, so the two can differ.
        String companyCode = paymentReceipt.companyCode;
        if(paymentReceipt.companyCode == null)
        {
            companyCode = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Comp_Code), companyCode,32);
        String cardNumber = paymentReceipt.cardNumber;
        if(paymentReceipt.cardNumber == null)
        {
            cardNumber = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Card_Number), cardNumber,32);
        String cardType = paymentReceipt.cardType;
        if(paymentReceipt.cardType == null)
        {
            cardType = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Card_Type), cardType,32);
        String mobileNo = paymentReceipt.mobileNo;
        if(paymentReceipt.mobileNo == null)
        {
            mobileNo = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Mobile_No), mobileNo,32);
        String mid = paymentReceipt.merchantId;
        if(paymentReceipt.merchantId == null)
        {
            mid = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.MID), mid,32);
        String tid = paymentReceipt.terminalId;
        if(paymentReceipt.terminalId == null)
        {
            tid = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.TID), tid,32);
        String batchNo = paymentReceipt.batchNo;
        if(paymentReceipt.batchNo == null)
        {
            batchNo = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Batch_No), batchNo,32);
        String invoiceNumber = paymentReceipt.invoiceNo;
        if(paymentReceipt.invoiceNo == null)
        {
            invoiceNumber = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Invoice_No), invoiceNumber,32);
        String aId = paymentReceipt.applicationId;
        if(paymentReceipt.applicationId == null)
        {
            aId = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Appl_Identifier), aId,32);
        String aName = paymentReceipt.applicationName;
        if(paymentReceipt.applicationName == null)
        {
            aName = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Appl_Name), aName,32);
        String authCode = paymentReceipt.authCode;
        if(paymentReceipt.authCode == null)
        {
            authCode = hostContext.getResources().getString(R.string.NA);
        }
        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Auth_Code), authCode,32);
        String rrn = paymentReceipt.rrn;
        if(paymentReceipt.rrn == null)
        {
            rrn = hostContext.getResources().getString(R.string.NA);
        }

        details =  details +leftRightAlign(hostContext.getResources().getString(R.string.RRN), rrn, 32);;
        String status = paymentReceipt.status;
        if(paymentReceipt.status == null)
        {
            status = hostContext.getResources().getString(R.string.NA);
        }

        details =  details + leftRightAlign(hostContext.getResources().getString(R.string.Status), status, 32);
        PrintLine line5 = new PrintLine();
        line5.text = details;
        line5.lineCount = 1;
        line5.align = Layout.Alignment.ALIGN_NORMAL.ordinal();
        line5.fontSize = 3;
        PrintLine line6 = new PrintLine();
        // The amount row puts the Rs resource string directly in front of the raw amount on the
        // right side of the row.
        line6.text = leftRightAlign(hostContext.getResources().getString(R.string.Amount),
                hostContext.getResources().getString(R.string.Rs)+paymentReceipt.amount,32);
        line6.lineCount = 1;
        line6.align = Layout.Alignment.ALIGN_NORMAL.ordinal();
        line6.fontSize = 3;

        // Final print order: business name, date/time, separator, transaction type, separator,
        // details, separator, amount, then a closing separator added below.
        Collections.addAll(printLines,
                line1,
                line2,
                line4,
                line3);
        Collections.addAll(printLines,
                line4,
                line5,
                line4,
                line6);

                printLines.add(line4);
                Log.e(logTag,"printReceipt: Init");
           // Printing is delegated to the shared PrinterHelper instance, which receives the host
           // context and the finished list.
           PrinterHelper.getInstance().connectPrinter(hostContext, printLines);
    }

    /**
     * setStyle must run here, before the dialog is created, for the theme to apply. Style 0 is
     * DialogFragment.STYLE_NORMAL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other method reads hostContext, so it is assigned before any view or click handler
        // exists.
        hostContext = getActivity();
        setStyle(
                0,
                R.style.AppTheme_FullScreenDialog_Transparent
        );
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflates the receipt, binds the views, attaches the four button handlers and, only when
        // a transaction was supplied, fills the views and builds the detail rows.
        View rootView = inflater.inflate(R.layout.fragment_pos_receipt, container, false);
        // Bundle arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("Transaction")) {
                transaction = arguments.getParcelable("Transaction");
            }
        }
        // UI items
        ConstraintLayout receiptLayout = rootView.findViewById(R.id.rootReceipt);
        shareReceiptButton = rootView.findViewById(R.id.fabShareReceipt);
        closeReceiptButton = rootView.findViewById(R.id.fabCloseReceipt);
        printReceiptButton = rootView.findViewById(R.id.fabPrintReceipt);
        titleView = rootView.findViewById(R.id.tvTitle);
        subtitleView = rootView.findViewById(R.id.tvSubtitle);
        dateView = rootView.findViewById(R.id.tvDate);
        timeView = rootView.findViewById(R.id.tvTime);
        merchantIdView = rootView.findViewById(R.id.tvMID);
        terminalIdView = rootView.findViewById(R.id.tvTID);
        batchNoView = rootView.findViewById(R.id.tvBatchNo);
        invoiceNoView = rootView.findViewById(R.id.tvInvoiceNo);
        tranTypeView = rootView.findViewById(R.id.tvTranType);
        amountView = rootView.findViewById(R.id.tvAmount);
        tranStatusView = rootView.findViewById(R.id.tvTranStatus);
        statusView = rootView.findViewById(R.id.tvStatus);
        authCodeView = rootView.findViewById(R.id.tvAuthCode);
        rrnView = rootView.findViewById(R.id.tvRRNNo);
        shareWhatsAppButton = rootView.findViewById(R.id.fabShareToWhatsApp);
        billDetailsList = rootView.findViewById(R.id.rvBillDetails);
        billScrollView = rootView.findViewById(R.id.nsvBillDetails);
        LinearLayout llReceipt = rootView.findViewById(R.id.llReceipt);

        // With nested scrolling off, the outer NestedScrollView does all the scrolling. The list
        // is then laid out at full height, which the bitmap capture in the share handler relies
        // on.
        billDetailsList.setNestedScrollingEnabled(false);
        // Button click action(s)
        shareReceiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is taken from the scroll view's first child, so the bitmap covers the
                // whole scrollable content and not just the visible viewport.
                Bitmap bitmap = createBitmapFromView(billScrollView,
                        billScrollView.getChildAt(0).getWidth(), billScrollView.getChildAt(0).getHeight());
                try {
                    // Each share overwrites the same "transreceipt.png" in the external cache
                    // directory.
                    File verificationFile = new File(hostContext.getExternalCacheDir(), "transreceipt.png");
                    FileOutputStream fos = new FileOutputStream(verificationFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    verificationFile.setReadable(true, false);
                    Intent callShareIntent = new Intent(Intent.ACTION_SEND);
                    // Needed because the chooser may be started from a non-activity context.
                    callShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FileProvider turns the file into a content URI. Its authority is the package
                    // name plus ".provider" and must match the provider declared for the app.
                    Uri apkURI = FileProvider.getUriForFile(
                            hostContext,
                            hostContext.getPackageName() + ".provider", verificationFile);

                    callShareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
                    callShareIntent.setType("image/png");
                    startActivity(Intent.createChooser(callShareIntent,
                            hostContext.getResources().getString(R.string.Share_image_via)));
                    // The receipt dialog closes only after the chooser has started. If an
                    // exception is thrown earlier it is printed and the dialog stays open.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        closeReceiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // Printing runs on the click thread and uses the transaction already bound to this
        // fragment.
        printReceiptButton.setOnClickListener((view)->
        {
            printReceipt();
        });

        // Opens a separate AlertDialog where a mobile number can be entered to share the receipt.
        // This handler reads transaction.mobileNo, so it needs a non-null transaction.
        shareWhatsAppButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The receipt fragment is dismissed first. The new dialog is built on hostContext,
                // the activity, which outlives this fragment.
                dismiss();
                String mobileNoCustomer =transaction.mobileNo;
                Context context = hostContext;

                View dialogView = LayoutInflater.from(context).inflate(R.layout.whats_app_call_dialog, null);
                MaterialButton shareButton = dialogView.findViewById(R.id.btnShareWhatsAppMobNoShareDialog);
                MaterialButton cancelButton = dialogView.findViewById(R.id.btnShareWhatsAppMobNoCancelDialog);
                TextInputEditText etShareWhatsAppMobNo = dialogView.findViewById(R.id.etShareWhatsAppMobNo);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialogView);
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                // transparent dialog window, number field prefilled with the customer's mobile number
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The number field is prefilled with the transaction's mobile number and may be
                // empty.
                etShareWhatsAppMobNo.setText(mobileNoCustomer);
                // The dialog is shown only while the host activity is not finishing. The cast is
                // valid because hostContext came from getActivity.
                if(!((Activity)context).isFinishing())
                {
                    alertDialog.show();
                }

                // The share and cancel buttons get their handlers after show(). The handlers
                // receive this fragment, the dialog, the context and billScrollView.
                shareButton.setOnClickListener(new app.aeps.receipt.ShareReceiptClickListener(
                        ReceiptFragment.this,etShareWhatsAppMobNo,alertDialog,context,billScrollView));
                cancelButton.setOnClickListener(new app.aeps.receipt.DismissClickListener(ReceiptFragment.this,alertDialog));
            }
        });


        // Each text view shows the transaction value, or the NA resource string when that value is
        // null.
        if (null != transaction) {
            titleView.setText(
                    hostContext.getResources().getString(R.string.Trn_ID_colon)
                            + ((transaction.transactionId != null)
                            ? transaction.transactionId
                            : hostContext.getResources().getString(R.string.NA))
            );
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(
                    (transaction.status != null)
                            ? transaction.status
                            : hostContext.getResources().getString(R.string.NA)
            );
            // Date and time are trimmed before display; the other fields are shown as they are.
            dateView.setText(
                    (transaction.date != null)
                            ? transaction.date.trim()
                            : hostContext.getResources().getString(R.string.NA)
            );
            timeView.setText(
                    (transaction.time != null)
                            ? transaction.time.trim()
                            : hostContext.getResources().getString(R.string.NA)
            );
            merchantIdView.setText(
                    (transaction.merchantId != null)
                            ? transaction.merchantId
                            : hostContext.getResources().getString(R.string.NA)
            );
            terminalIdView.setText(
                    (transaction.terminalId != null)
                            ? transaction.terminalId
                            : hostContext.getResources().getString(R.string.NA)
            );
            batchNoView.setText(
                    (transaction.batchNo != null)
                            ? transaction.batchNo
                            : hostContext.getResources().getString(R.string.NA)
            );
            invoiceNoView.setText(
                    (transaction.invoiceNo != null)
                            ? transaction.invoiceNo
                            : hostContext.getResources().getString(R.string.NA)
            );
            tranTypeView.setText(
                    (transaction.transType != null)
                            ? transaction.transType
                            : hostContext.getResources().getString(R.string.NA)
            );
            amountView.setText(
                    (transaction.amount != null)
                            ? transaction.amount
                            : hostContext.getResources().getString(R.string.NA)
            );
            // Fixed size lets RecyclerView skip relayout of itself when the adapter's item
            // contents change.
            billDetailsList.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    hostContext, LinearLayoutManager.VERTICAL,
                    false
            );
            billDetailsList.setLayoutManager(layoutManager);
            // item animator call to remove shifting of view while re-arranging
            androidx.recyclerview.widget.DefaultItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
            billDetailsList.setItemAnimator(animator);
            // table data
            LocalStore db = new LocalStore(hostContext);
            UserProfile user = db.getUser();
            ArrayList<BillDetailItem> detailItems = new ArrayList<>();

            String businessName = getBusinessName();
            BillDetailItem item0 = new BillDetailItem();
            item0.label = hostContext.getResources().getString(R.string.Business_Name);
            // getBusinessName never returns null, so this row shows the name or an empty string.
            item0.value = (businessName != null)
                    ? businessName
                    : hostContext.getResources().getString(R.string.NA);
            detailItems.add(item0);

            BillDetailItem item1 = new BillDetailItem();
            item1.label = hostContext.getResources().getString(R.string.Comp_Code);
            item1.value = (user.companyCode != null)
                    ? user.companyCode
                    : hostContext.getResources().getString(R.string.NA);
            detailItems.add(item1);

            // Optional rows are added only when their transaction field is non-null, so the list
            // holds between 2 and 8 rows.
            if (null != transaction.cardNumber) {
                BillDetailItem item2 = new BillDetailItem();
                item2.label = hostContext.getResources().getString(R.string.Card_Number);
                item2.value = (transaction.cardNumber != null)
                        ? transaction.cardNumber
                        : hostContext.getResources().getString(R.string.NA);
                detailItems.add(item2);
            }

            if (null != transaction.cardType) {
                BillDetailItem item3 = new BillDetailItem();
                item3.label = hostContext.getResources().getString(R.string.Card_Type);
                item3.value = (transaction.cardType != null)
                            ? transaction.cardType
                            : hostContext.getResources().getString(R.string.NA);
                detailItems.add(item3);
            }

            if (null != transaction.mobileNo) {
                BillDetailItem item4 = new BillDetailItem();
                item4.label = hostContext.getResources().getString(R.string.Mobile_No_dot);
                item4.value = (transaction.mobileNo != null)
                        ? transaction.mobileNo
                        : hostContext.getResources().getString(R.string.NA);
                detailItems.add(item4);
            }

            // Takes the available balance from balanceInfo: split on "|", then split the second
            // segment on ":" and keep the part after the first colon. For example, "A:1|B:250.00"
            // gives "250.00". With fewer segments or no colon the value stays "", and then the row
            // is not added.
            if(null != transaction.balanceInfo){
                BillDetailItem item6 = new BillDetailItem();
                item6.label = hostContext.getResources().getString(R.string.Available_Balance);
                String availBal = "";
                Log.e(logTag,"getReceiptDetails: "+transaction.balanceInfo);
                String[] available_balinfo = transaction.balanceInfo.split("\\|");
                if(available_balinfo.length > 1){
                    String[] abalinfo = available_balinfo[1].split(":");
                    if(abalinfo.length>1)
                    {
                        availBal = abalinfo[1];
                    }
                }
                item6.value = availBal;
                if(!availBal.isEmpty()){
                    detailItems.add(item6);
                }
            }
            if(null != transaction.applicationId){
                BillDetailItem item7 = new BillDetailItem();
                item7.label = hostContext.getResources().getString(R.string.Appl_Identifier);
                item7.value = (transaction.applicationId != null)
                        ? transaction.applicationId
                        : hostContext.getResources().getString(R.string.NA);
                detailItems.add(item7);
            }
            if(null != transaction.applicationName){
                BillDetailItem item8 = new BillDetailItem();
                item8.label = hostContext.getResources().getString(R.string.Appl_Name);
                item8.value = (transaction.applicationName != null)
                        ? transaction.applicationName
                        : hostContext.getResources().getString(R.string.NA);
                detailItems.add(item8);
            }

            // The adapter gets the finished list in the order the rows were added above.
            detailsAdapter = new ReceiptDetailsAdapter(
                    hostContext,
                    detailItems
            );
            billDetailsList.setAdapter(detailsAdapter);
            String status = "";
            // statusCode must be numeric; anything else makes Integer.parseInt throw out of
            // onCreateView. Codes 5 and 8 both read "Reversed", and any code outside 1 to 8 sets
            // empty text.
            if(null != transaction.statusCode && !transaction.statusCode.isEmpty()){
                switch (Integer.parseInt(transaction.statusCode)){
                    case 1:
                        status = "In Process";
                        break;
                    case 2:
                        status = "Approved";
                        break;
                    case 3:
                        status = "Declined";
                        break;
                    case 4:
                        status = "Settled";
                        break;
                    case 5:
                    case 8:
                        status = "Reversed";
                        break;
                    case 6:
                        status = "Settlement Failed";
                        break;
                    case 7:
                        status = "Successful";
                        break;
                }
                tranStatusView.setText(status);
            }


            // statusText is shown on its own and is separate from the text derived from statusCode
            // above.
            statusView.setText(
                    (transaction.statusText != null)
                            ? transaction.statusText
                            : hostContext.getResources().getString(R.string.NA)
            );
            // The auth code and RRN each show their resource label followed by the value, or NA
            // when the value is null.
            authCodeView.setText(
                    hostContext.getResources().getString(R.string.AUTHCODE_colon)
                            + ((transaction.authCode != null)
                            ? transaction.authCode
                            : hostContext.getResources().getString(R.string.NA))
            );
            rrnView.setText(
                    hostContext.getResources().getString(R.string.RRN_colon)
                            + ((transaction.rrn != null)
                            ? transaction.rrn
                            : hostContext.getResources().getString(R.string.NA))
            );
        }
        // return the rootView
        return rootView;
    }

    /**
     * Only logs after the normal DialogFragment dismissal has run.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e(logTag,"onDismiss:");
    }

    /**
     * The window exists by onStart, so it is set to fill the screen and use the slide animation
     * here. getDialog returns null when the fragment is not shown as a dialog, and then nothing is
     * changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            dialog.getWindow().setWindowAnimations(
                    R.style.AppTheme_Slide
            );
        }

    }
}
