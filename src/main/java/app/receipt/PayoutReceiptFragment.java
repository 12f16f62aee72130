/*
 * Full-screen dialog that shows a payout receipt built from string arguments and can save it as a
 * PNG, print it, or pass it to a WhatsApp number dialog. onCreateView reads the arguments into the
 * string fields, binds each value to a text view and wires four floating buttons. Printing formats
 * the same values into 32-column text lines with centerText and leftRightText and hands them to
 * PrinterHelper. Saving renders the bill-details scroll view off screen with createBitmapFromView
 * and writes the image to app-specific storage.
 */
package app.receipt;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.db.LocalStore;
import app.model.PrintLine;
import app.response.PrinterHelper;
import app.ui.UiHelpers;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import live.mpay.R;

public class PayoutReceiptFragment extends DialogFragment {
    /**
     * Rendered to a bitmap when saving, and passed to the WhatsApp share listener as the receipt
     * layout.
     */
    public NestedScrollView billDetailsScroll;
    /**
     * Set in onCreate from getActivity(); the WhatsApp dialog casts it to Activity, so it must be
     * the host activity.
     */
    public Context context;
    public TextView titleView, subtitleView;
    public AppCompatTextView customerMobileView, emailView, rrnView, amountView, transactionIdView, statusView, dateView;
    public FloatingActionButton whatsAppFab, shareFab, downloadFab, printFab;

    public String tag = PayoutReceiptFragment.class.getSimpleName();
    /**
     * The empty defaults remain only when there is no arguments bundle; a bundle that lacks a key
     * sets that field to null.
     */
    public String mobile = "", date = "", email = "", receiptNo = "", amount = "", transactionId = "", status = "";
    /**
     * Used as the font style for every print line except the business name.
     */
    public static final int DEFAULT_VALUE = 0;

    public ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    public int operationCount = operations.size();

    // region PRINTING
    //
    public static void printReceipt(final PayoutReceiptFragment payoutReceiptFragment, String customerMobile, String date, String email, String rrn, String amount, String transactionId, String status) {
        // Builds the receipt as print lines, all at font size 3 and alignment 1, with text padded
        // to 32 columns. The method is static and takes the fragment explicitly to reach its
        // context and helpers. Any exception, such as a null date or a date with no space,
        // propagates to the print button, which shows a connect-printer toast.
        ArrayList<PrintLine> printLines = new ArrayList<>();

        // Falls back to the app name when the stored user has no business name.
        String businessName = new LocalStore(payoutReceiptFragment.context).getUser().businessName;
        if (businessName == null)
            businessName = payoutReceiptFragment.getContext().getString(R.string.app_name);

        PrintLine printBusinessNameLine = new PrintLine();
        // Font style 8 sets this line apart from all the others, which use DEFAULT_VALUE.
        printBusinessNameLine.text = payoutReceiptFragment.centerText(businessName, 32);
        printBusinessNameLine.fontStyle = 8;
        printBusinessNameLine.fontSize = 3;
        printBusinessNameLine.alignment = 1;

        // Splits on single spaces: a value like "A B" puts A at the left and B at the right of one
        // line, and only the first two parts are used. A date with no space makes splitDate[1]
        // throw ArrayIndexOutOfBoundsException.
        String[] splitDate = date.trim().split(" ");
        PrintLine printDateTime = new PrintLine();
        printDateTime.text = payoutReceiptFragment.leftRightText(splitDate[0], splitDate[1], 32);
        printDateTime.fontStyle = DEFAULT_VALUE;
        printDateTime.fontSize = 3;
        printDateTime.alignment = 1;

        PrintLine title = new PrintLine();
        title.text = payoutReceiptFragment.centerText(payoutReceiptFragment.context.getResources().getString(R.string.Payout_Receipt), 32);
        title.fontStyle = DEFAULT_VALUE;
        title.fontSize = 3;
        title.alignment = 1;

        PrintLine printDivider = new PrintLine();
        // A 30-dash rule plus a newline. This same PrintLine object is added to the list three
        // times.
        printDivider.text = "------------------------------" + "\n";
        printDivider.fontStyle = DEFAULT_VALUE;
        printDivider.fontSize = 3;
        printDivider.alignment = 1;

        // All detail rows are concatenated into one string and printed as a single PrintLine;
        // leftRightText ends each row with a newline.
        String printString = "";

        // Null values print as the NA string, but empty strings print as they are. The on-screen
        // view differs, treating both empty and "null" as NA.
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.Customer_Mobile),
                (customerMobile != null ? customerMobile : payoutReceiptFragment.context.getResources().getString(R.string.NA)),
                32);
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.Customer_Email),
                (email != null ? email : payoutReceiptFragment.context.getResources().getString(R.string.NA)),
                32);
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.RRN),
                (rrn != null ? rrn : payoutReceiptFragment.context.getResources().getString(R.string.NA)),
                32);
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.Amount),
                (amount != null ? amount : payoutReceiptFragment.context.getResources().getString(R.string.NA)),
                32);
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.Transaction_Id),
                (transactionId != null ? transactionId : payoutReceiptFragment.context.getResources().getString(R.string.NA)),
                32);
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.Status),
                (status != null ? status : payoutReceiptFragment.context.getResources().getString(R.string.NA)),
                32);
        // The date has no null fallback because a null date already fails at date.trim() above.
        printString += payoutReceiptFragment.leftRightText(
                payoutReceiptFragment.context.getResources().getString(R.string.Date),
                date, 32);

        PrintLine printBillDetailsLine = new PrintLine();
        printBillDetailsLine.text = printString;
        printBillDetailsLine.fontStyle = DEFAULT_VALUE;
        printBillDetailsLine.fontSize = 3;
        printBillDetailsLine.alignment = 1;


        // UiHelpers.addAllFour receives the header lines in this order; the divider, details and
        // closing divider are appended after them.
        UiHelpers.addAllFour(printLines, printBusinessNameLine, printDateTime, printDivider, title);

        printLines.add(printDivider);
        printLines.add(printBillDetailsLine);
        printLines.add(printDivider);

        Log.e(payoutReceiptFragment.tag, "printReceipt: Init");
        // Hands the finished lines and the context to the shared PrinterHelper, which connects to
        // the printer.
        PrinterHelper.getInstance().connectPrinter(payoutReceiptFragment.context, printLines);
    }

    /**
     * Pads with spaces to size columns, with the smaller half on the left. For example, "ABC" at
     * 32 leaves 29 spaces: 14 before the text and 15 after, followed by a newline. Text at or over
     * size gets only the newline.
     */
    public final String centerText(String string, int size) {
        String stringToAppend = "";
        if (string.length() < size) {
            int addRight = (size - string.length()) / 2;
            int addLeft = size - string.length() - addRight;
            StringBuffer stringBufferRight = new StringBuffer();
            StringBuffer stringBufferLeft = new StringBuffer();
            for (int i = 1; i <= addRight; i++) {
                stringBufferRight.append(" ");
            }
            for (int i = 1; i <= addLeft; i++) {
                stringBufferLeft.append(" ");
            }
            stringToAppend = stringBufferRight + string + stringBufferLeft + "\n";
        } else {
            stringToAppend = string + "\n";
        }
        return stringToAppend;
    }

    /**
     * Fills the gap between the two texts with spaces so the row reaches size columns; "RRN" and
     * "12345" at 32 get 24 spaces. If fewer than 2 spaces would remain, the texts go on separate
     * lines, so long values wrap instead of touching.
     */
    public final String leftRightText(String leftText, String rightText, int size) {
        String leftRightAppendedString = "";
        int spaceToAdd = size - (leftText.length() + rightText.length());
        if (spaceToAdd >= 2) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 1; i <= spaceToAdd; i++) {
                stringBuffer.append(" ");
            }
            leftRightAppendedString = leftText + stringBuffer + rightText + "\n";
        } else {
            leftRightAppendedString = leftText + "\n" + rightText + "\n";
        }
        return leftRightAppendedString;
    }
    //endregion PRINTING

    public static Bitmap createBitmapFromView(View view, int width, int height) {
        Log.e("Bitmap", "createBitmapFromView: " + width + " x " + height);
        // Measures exactly at width by height only when both are positive. Otherwise the view
        // keeps its last measured size, and a never-measured view gives 0, which makes
        // Bitmap.createBitmap throw.
        if (width > 0 && height > 0) {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        // Lays the view out at the origin with its measured size so drawing starts at the bitmap's
        // top-left corner.
        view.layout(
                0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Log.e("Bitmap", "createBitmapFromView: " + view.getMeasuredWidth() + " x " + view.getMeasuredHeight());
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is fixed to the host activity here, before onCreateView and the click
        // handlers use it. Style 0 is STYLE_NORMAL with a transparent full-screen theme.
        context = getActivity();
        setStyle(0, R.style.AppTheme_FullScreenDialog_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_payout_receipt, container, false);
        Bundle bundle = getArguments();

        // Missing keys give null, which both the NA checks below and the print code's null checks
        // handle.
        if (bundle != null) {
            mobile = bundle.getString("strMobileNo");
            date = bundle.getString("strDate");
            email = bundle.getString("strEmailId");
            receiptNo = bundle.getString("strPrnNo");
            amount = bundle.getString("strAmount");
            transactionId = bundle.getString("strTransactionId");
            status = bundle.getString("strStatus");
        }

        ConstraintLayout rootReceiptLayout = mView.findViewById(R.id.rootReceipt);
        shareFab = mView.findViewById(R.id.fabShareReceipt);
        downloadFab = mView.findViewById(R.id.fabDownloadReceipt);
        printFab = mView.findViewById(R.id.fabPrintReceipt);

        titleView = mView.findViewById(R.id.tvTitle);
        subtitleView = mView.findViewById(R.id.tvSubtitle);

        LinearLayout receiptLayout = mView.findViewById(R.id.llReceipt);
        billDetailsScroll = mView.findViewById(R.id.nsvBillDetails);

        customerMobileView = mView.findViewById(R.id.tvCustomerMobile);
        emailView = mView.findViewById(R.id.tvEmailId);
        rrnView = mView.findViewById(R.id.tvRrn);
        amountView = mView.findViewById(R.id.tvAmount);
        transactionIdView = mView.findViewById(R.id.tvTransactionId);
        statusView = mView.findViewById(R.id.tvStatus);
        dateView = mView.findViewById(R.id.tvDate);

        whatsAppFab = mView.findViewById(R.id.fabShareToWhatsApp);

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sourceStringTransactionId = transactionId;
                String sourceStringRrnNumber = receiptNo;

                // Uses the first child's size so the image covers the whole receipt content rather
                // than only the scrolled window.
                Bitmap receiptBitmap = createBitmapFromView(billDetailsScroll, billDetailsScroll.getChildAt(0).getWidth(), billDetailsScroll.getChildAt(0).getHeight());

                try {
                    // Saves to an app-name/Payout Receipt folder in the app-specific external
                    // files directory. getExternalFilesDir can return null when storage is
                    // unavailable, and the resulting exception lands in the catch below.
                    File mFolder = new File(context.getExternalFilesDir(null).getAbsolutePath(), context.getResources().getString(R.string.app_name) + "/Payout Receipt");

                    if (!mFolder.exists())
                        mFolder.mkdirs();

                    // The name comes from the transaction id and receipt number, so saving the
                    // same receipt again replaces the earlier file.
                    String fileNameString = "Receipt_" + sourceStringTransactionId + "_" + sourceStringRrnNumber;
                    File file = new File(mFolder, fileNameString + ".png");

                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream out = new FileOutputStream(file);

                    receiptBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // The false argument grants read access to all users, not only the owner.
                    file.setReadable(true, false);
                    System.out.println("file_download:" + file.getPath().toString());
                    Toast.makeText(context, context.getResources().getString(R.string.File_downloaded_at_space) + file.getPath().toString(), Toast.LENGTH_LONG).show();

                    // Dismisses only after a successful save; on failure the dialog stays open and
                    // shows an error toast.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    UiHelpers.showToastFromResourceContext(context, R.string.Something_went_wrong_Download_later, context, Toast.LENGTH_LONG);
                }
            }
        });

        // This button only closes the dialog; the image file is written by the share button above.
        downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        printFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from building or sending the print lines is reported as a
                    // printer-connection problem.
                    printReceipt(PayoutReceiptFragment.this, mobile, date, email, receiptNo, amount, transactionId, status);
                } catch (Exception e) {
                    UiHelpers.showToastFromResourceContext(context, R.string.Please_connect_printer, context, Toast.LENGTH_SHORT);
                }
            }
        });

        whatsAppFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt dialog closes first, but the number dialog still works because it
                // uses the stored context and billDetailsScroll fields.
                dismiss();
                whatsAppOptionDialogSameNumber();
            }

            // Shows a non-cancelable dialog with the customer mobile pre-filled. Its share and
            // cancel buttons receive this fragment and the dialog, and share also gets the number
            // field, context and receipt layout.
            private void whatsAppOptionDialogSameNumber() {

                final String customerMobileNumber = mobile;

                Context dialogContext = context;
                NestedScrollView layout = billDetailsScroll;

                LayoutInflater inflater = LayoutInflater.from(dialogContext);
                View whatsAppCallOptionView = inflater.inflate(R.layout.whats_app_call_dialog, null);

                final Button shareButton = whatsAppCallOptionView.findViewById(R.id.btnShareWhatsAppMobNoShareDialog);
                final Button cancelButton = whatsAppCallOptionView.findViewById(R.id.btnShareWhatsAppMobNoCancelDialog);
                final TextInputEditText customerMobileNumberDialogEditText = whatsAppCallOptionView.findViewById(R.id.etShareWhatsAppMobNo);

                AlertDialog.Builder bldrWhatsAppNumber = new AlertDialog.Builder(dialogContext);
                bldrWhatsAppNumber.setView(whatsAppCallOptionView);
                bldrWhatsAppNumber.setCancelable(false);

                final AlertDialog alertDialogWhatsAppNumber = bldrWhatsAppNumber.create();
                UiHelpers.setWindowBackgroundAndText(0, alertDialogWhatsAppNumber.getWindow(), customerMobileNumberDialogEditText, customerMobileNumber);

                // The dialog is skipped once the activity is finishing, but its buttons are wired
                // either way.
                if (!((Activity) dialogContext).isFinishing()) {
                    alertDialogWhatsAppNumber.show();
                }

                shareButton.setOnClickListener(new app.aeps.receipt.ShareReceiptClickListener(PayoutReceiptFragment.this, customerMobileNumberDialogEditText, alertDialogWhatsAppNumber, dialogContext, layout));
                cancelButton.setOnClickListener(new app.aeps.receipt.DismissClickListener(PayoutReceiptFragment.this, alertDialogWhatsAppNumber));
            }
        });

        String receiptMobile = mobile;
        String receiptDate = date;
        String receiptEmail = email;
        String receiptNumber = receiptNo;
        String receiptAmount = amount;
        String receiptTransactionId = transactionId;
        String receiptStatus = status;

        StringBuilder titleBuilder = new StringBuilder();
        // The title shows the raw transaction id whenever appendResourceAndString returns
        // non-null, and the NA string only when it returns null.
        titleView.setText(UiHelpers.appendResourceAndString(context, R.string.Trn_ID_colon, titleBuilder, receiptTransactionId) != null ? receiptTransactionId : context.getResources().getString(R.string.NA));
        subtitleView.setVisibility(View.VISIBLE);

        // Each value shows NA when it is empty, null or the text "null" in any letter case, so
        // "NULL" also shows NA; any other value is shown as is.
        if (TextUtils.isEmpty(receiptMobile) || receiptMobile.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, customerMobileView);
        else
            customerMobileView.setText(receiptMobile);

        if (TextUtils.isEmpty(receiptEmail) || receiptEmail.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, emailView);
        else
            emailView.setText(receiptEmail);

        if (TextUtils.isEmpty(receiptNumber) || receiptNumber.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, rrnView);
        else
            rrnView.setText(receiptNumber);

        if (TextUtils.isEmpty(receiptAmount) || receiptAmount.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, amountView);
        else
            amountView.setText(receiptAmount);

        if (TextUtils.isEmpty(receiptTransactionId) || receiptTransactionId.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, transactionIdView);
        else
            transactionIdView.setText(receiptTransactionId);

        if (TextUtils.isEmpty(receiptStatus) || receiptStatus.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, statusView);
        else
            statusView.setText(receiptStatus);

        if (TextUtils.isEmpty(receiptDate) || receiptDate.equalsIgnoreCase("null"))
            UiHelpers.setTextFromAppCompat(context, R.string.NA, dateView);
        else
            dateView.setText(receiptDate);

        return mView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e(tag, "onDismiss:");
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart because the dialog window exists by then. The window fills the screen
            // in both directions and uses the slide animation style.
            final int width = ViewGroup.LayoutParams.MATCH_PARENT;
            final int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
}
