/*
 * Shows a full-screen receipt for one Transaction read from the "Transaction" argument and offers
 * four actions on it. Sharing renders the receipt's scrollable content to a PNG, and the WhatsApp
 * action hands the same scroll view to a share listener after asking for a number. Closing opens
 * the dashboard activity. Printing formats the transaction as 32-character lines with centerText
 * and formatLabelValueLine and sends them to the first device in the printer's device list through
 * the shared PrinterUtils instance. The host activity is stored as context in onCreate and used by
 * most handlers.
 */
package app.aadhar.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import app.printer.BluetoothPrinter;
import app.adapter.ReceiptDetailsAdapter;
import app.aeps.model.MerchantDetails;
import app.aeps.model.BillDetailItem;
import app.aadhar.payment.model.Transaction;
import app.aeps.util.ActivityNavigator;
import app.aadhar.payment.util.PrintLine;
import app.aadhar.payment.util.PrintRunnable;
import app.aadhar.payment.util.PrinterConnectionCallback;
import app.aadhar.payment.util.PrinterUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.landelix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class ReceiptDialog extends DialogFragment {

    public String tag = ReceiptDialog.class.getSimpleName();

    public ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    public int operationCount = operations.size();

    public Context context;
    public ReceiptDetailsAdapter detailsAdapter;
    public Transaction transaction;
    /**
     * Index of the scroll view's single child, whose size covers the whole receipt rather than
     * only the visible part.
     */
    public static final int DEFAULT_FLAG = 0;
    //    Receipt elements
    public FloatingActionButton shareButton, closeButton, printButton, whatsAppButton;
    public TextView titleView, subtitleView, dateView, timeView, amountView;
    public RecyclerView detailsList;
    public NestedScrollView scrollView;

    // Required empty public constructor
    public ReceiptDialog() {
    }

    /**
     * Renders a view off-screen. When both sizes are positive, the view is measured to exactly
     * that size; otherwise its previous measurement is reused. It is then laid out at the origin
     * and drawn into a new ARGB_8888 bitmap. A view that was never measured gives zero dimensions,
     * which Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap createBitmapFromView(View v, int width, int height) {
        Log.e("Bitmap", "createBitmapFromView: " + width + " x " + height);
        if (width > 0 && height > 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Log.e("Bitmap", "createBitmapFromView: " + v.getMeasuredWidth() + " x " + v.getMeasuredHeight());

        android.graphics.Canvas c = new android.graphics.Canvas(bitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        }
        v.draw(c);
        return bitmap;
    }

    /**
     * Pads a line with spaces on both sides to nChars and appends a newline, and an odd surplus
     * puts the extra space on the right. For "ABC" and 8: diff is 5, ladd 2 and radd 3, giving two
     * spaces, ABC, then three spaces. A line of nChars or more is returned unpadded and
     * untruncated, plus the newline.
     */
    public final String centerText(String mLine, int nChars) {
        String addChar = " ";
        int radd = 0;
        int ladd = 0;
        int len = mLine.length();
        String str = "";
        if (len < nChars) {
            int diff = nChars - len;
            if ((diff % 2) == 0) {
                radd = diff / 2;
                ladd = radd;
            } else {
                ladd = diff / 2;
                radd = ladd + 1;
            }
            StringBuffer sb = new StringBuffer();
            for (int idx = 1; idx <= ladd; idx++) {
                sb.append(addChar);
            }
            str = sb + mLine;
            sb = new StringBuffer();
            for (int idx = 1; idx <= radd; idx++) {
                sb.append(addChar);
            }
            return str + sb + "\n";
        } else {
            return mLine + "\n";
        }
    }

    /**
     * Spreads a label and a value across maxWidth by filling the gap with spaces. For example,
     * "RRN" and "12345" at 32 leave 24 spaces, giving a 32-character line plus a newline. If fewer
     * than two spaces would fit, for example with 31 characters combined, the label and the value
     * are put on separate lines.
     */
    public final String formatLabelValueLine(String text, String text2, int maxWidth) {
        int len = text.length();
        int len2 = text2.length();
        int fillwidth = maxWidth - (len + len2);
        if (fillwidth >= 2) {
            String addChar = " ";
            StringBuffer sb = new StringBuffer();
            for (int idx = 1; idx <= fillwidth; idx++) {
                sb.append(addChar);
            }
            return text + sb + text2 + "\n";
        }

        return text + "\n" + text2 + "\n";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as context; the receipt setup and the share, print and
        // WhatsApp handlers use it, and the WhatsApp handler casts it to Activity.
        context = getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_receipt_layout, container, false);

        Bundle bundle = getArguments();
        // Without this argument, transaction stays null and the receipt setup at the end of this
        // method is skipped.
        if (bundle != null && bundle.containsKey("Transaction")) {
            transaction = bundle.getParcelable("Transaction");
        }

        ConstraintLayout rootReceipt = view.findViewById(R.id.rootReceipt);
        shareButton = view.findViewById(R.id.fabShareReceipt);
        closeButton = view.findViewById(R.id.fabCloseReceipt);
        printButton = view.findViewById(R.id.fabPrintReceipt);
        titleView = view.findViewById(R.id.tvTitle);
        subtitleView = view.findViewById(R.id.tvSubtitle);
        dateView = view.findViewById(R.id.tvDate);
        timeView = view.findViewById(R.id.tvTime);
        amountView = view.findViewById(R.id.tvAmount);
        detailsList = view.findViewById(R.id.rvBillDetails);
        scrollView = view.findViewById(R.id.nsvBillDetails);
        LinearLayout llReceipt = view.findViewById(R.id.llReceipt);
        whatsAppButton = view.findViewById(R.id.fabShareToWhatsApp);
        // Nested scrolling is off so the surrounding NestedScrollView scrolls the details list as
        // part of the receipt.
        detailsList.setNestedScrollingEnabled(false);

        // Share: passing the size of the scroll view's child makes the bitmap include content
        // below the visible area; the bitmap is written as a PNG and offered through the system
        // share chooser.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Generate bitmap of the Receipt(Nested Scroll View)
                Bitmap bitmap = createBitmapFromView(scrollView, scrollView.getChildAt(DEFAULT_FLAG).getWidth(), scrollView.getChildAt(DEFAULT_FLAG).getHeight());
                try {
                    //  Create file in external cache
                    File imageFile = new File(context.getExternalCacheDir(), "transreceipt.png");
                    // The file name is fixed, so each share overwrites the previous image in the
                    // external cache.
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    imageFile.setReadable(true, false);

                    // The stream URI comes from FileProvider with the authority package name plus
                    // ".provider"; getUriForFile throws unless a provider is declared under that
                    // authority and covers the cache path.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //  starting a content provider for tmp file
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile));
                    intent.setType("image/png");
                    startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.Share_image_via)));
                    // The dialog closes only after the chooser starts; any failure in writing or
                    // sharing is printed and leaves the dialog open.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Close: dismisses first, then loads the dashboard activity by class name at runtime.
        // NEW_TASK with CLEAR_TASK removes the existing task, so the dashboard becomes its root.
        // If the class cannot be found, only the stack trace is printed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    Intent intent = new Intent(getActivity(), Class.forName("in.lorvitor.app.activity.DashboardScreen"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transaction merchantTransaction = transaction;
                new ActivityNavigator(context);
                // Merchant details are read through the ActivityNavigator created with this
                // context just above.
                MerchantDetails merchantProfile = ActivityNavigator.getMerchantDetails();

                String merchantName = merchantProfile.merchantName;
                // A merchant without a name prints the app name in the header instead.
                if (merchantName == null) {
                    merchantName = getContext().getString(R.string.app_name);
                }

                PrintLine printLine_companyLabel = new PrintLine();
                String printerTag = PrinterUtils.TAG;

                // Center Text
                printLine_companyLabel.text = centerText(merchantName, 32);
                printLine_companyLabel.newLine = 1;
                printLine_companyLabel.alignment = 8;
                printLine_companyLabel.style = 3;

                PrintLine printLine_headerLabel = new PrintLine();
                printLine_headerLabel.text = centerText(context.getResources().getString(R.string.AADHAAR_PAY), 32);
                printLine_headerLabel.newLine = 1;
                printLine_headerLabel.alignment = 0;
                printLine_headerLabel.style = 3;

                // This one separator object is added to the list four times, so any change to it
                // affects every rule line.
                PrintLine printLine_horizontalLine = new PrintLine();
                printLine_horizontalLine.text = "------------------------------\n";
                printLine_horizontalLine.newLine = 1;
                printLine_horizontalLine.alignment = 0;
                printLine_horizontalLine.style = 3;

                // Each call yields one padded label-value line ending in a newline, so the six
                // rows print as a single block. A null field prints the NA string.
                String text = "";
                text += formatLabelValueLine(context.getResources().getString(R.string.Txn_ID), merchantTransaction.transactionId != null ? merchantTransaction.transactionId : context.getResources().getString(R.string.NA), 32);
                text += formatLabelValueLine(context.getResources().getString(R.string.Bank_Name), merchantTransaction.bankName != null ? merchantTransaction.bankName : context.getResources().getString(R.string.NA), 32);
                text += formatLabelValueLine(context.getResources().getString(R.string.Mobile_No), merchantTransaction.mobileNumber != null ? merchantTransaction.mobileNumber : context.getResources().getString(R.string.NA), 32);
                text += formatLabelValueLine(context.getResources().getString(R.string.RRN), merchantTransaction.rrn != null ? merchantTransaction.rrn : context.getResources().getString(R.string.NA), 32);
                text += formatLabelValueLine(context.getResources().getString(R.string.Aadhaar_Number), merchantTransaction.aadhaarNumber != null ? merchantTransaction.aadhaarNumber : context.getResources().getString(R.string.NA), 32);
                text += formatLabelValueLine(context.getResources().getString(R.string.Current_Balance), String.valueOf(merchantTransaction.balance) != null ? String.valueOf(merchantTransaction.balance) : context.getResources().getString(R.string.NA), 32);
                PrintLine printLine_transactionDetailsLabels = new PrintLine();
                printLine_transactionDetailsLabels.text = text;
                printLine_transactionDetailsLabels.newLine = 1;
                printLine_transactionDetailsLabels.alignment = 0;
                printLine_transactionDetailsLabels.style = 3;

                PrintLine printLine_transactionAmount = new PrintLine();
                String amount = formatLabelValueLine(context.getResources().getString(R.string.Amount), context.getResources().getString(R.string.Rs) + merchantTransaction.amount, 32);
                printLine_transactionAmount.text = amount;
                printLine_transactionAmount.newLine = 1;
                printLine_transactionAmount.alignment = 0;
                printLine_transactionAmount.style = 3;

                // Print order: merchant name, optional date and time, rule, header, rule, details,
                // rule, amount, rule.
                ArrayList<PrintLine> printLines = new ArrayList<>();
                printLines.add(printLine_companyLabel);

                if (merchantTransaction.dateTime != null) {
                    PrintLine printLine_transactionDate = new PrintLine();
                    // dateTime is trimmed and split on spaces: the first token is printed on the
                    // left and the second on the right, so it must hold a date and a time
                    // separated by one space.
                    String date = formatLabelValueLine(merchantTransaction.dateTime.trim().split(" ")[0], merchantTransaction.dateTime.trim().split(" ")[1], 32);
                    printLine_transactionDate.text = date;
                    printLine_transactionDate.newLine = 1;
                    printLine_transactionDate.alignment = 0;
                    printLine_transactionDate.style = 3;

                    printLines.add(printLine_transactionDate);
                }

                printLines.add(printLine_horizontalLine);
                printLines.add(printLine_headerLabel);
                printLines.add(printLine_horizontalLine);
                printLines.add(printLine_transactionDetailsLabels);
                printLines.add(printLine_horizontalLine);
                printLines.add(printLine_transactionAmount);
                printLines.add(printLine_horizontalLine);
                Log.e(tag, "printReceipt: " + "Init");
                // PrinterUtils.instance is created on first use and shared, so the connection and
                // output stream set below stay on it after this click.
                if (PrinterUtils.instance == null) {
                    PrinterUtils.instance = new PrinterUtils();
                }
                PrinterUtils printerUtils = PrinterUtils.instance;
                Objects.requireNonNull(printerUtils);
                Log.e(PrinterUtils.TAG, "init: ");
                if (PrinterUtils.instance != null) {
                    // A new BluetoothPrinter, with a callback bound to printerUtils, becomes its
                    // connection and replaces any earlier one; its device list is then read.
                    Log.e(PrinterUtils.TAG, "printerUtils: NOT NULL");
                    // Look up the paired printers
                    ArrayList deviceList = (printerUtils.printerConnection = new BluetoothPrinter(new PrinterConnectionCallback(printerUtils))).getDeviceList();
                    Log.e(PrinterUtils.TAG, "init: " + deviceList.toString());
                    if (deviceList.size() > 0) {
                        try {
                            Log.e(PrinterUtils.TAG, "onDiscoveryComplete: " + (String) deviceList.get(0));
                            // Only the first listed device is tried; an IOException anywhere in
                            // this block is handled by the message checks below.
                            printerUtils.printerConnection.connect((String) deviceList.get(0));
                            printerUtils.outputStream = printerUtils.printerConnection.getStream();
                            Toast.makeText(context,
                                    context.getResources().getString(R.string.Connected_with_space) + (String) deviceList.get(0),
                                    Toast.LENGTH_SHORT).show();
                            // The lines are written for a width of 32, the same width used to pad
                            // them above.
                            printerUtils.printLines(context, 32, printLines);

                            // A Handler created here uses the current thread's looper, which is
                            // the main thread's during a click, and runs PrintRunnable 800 ms
                            // later.
                            new Handler().postDelayed(new PrintRunnable(printerUtils), 800L);
                        } catch (IOException e) {
                            Log.e(PrinterUtils.TAG, "Exception: ");
                            // The exception message chooses the toast: a service discovery failure
                            // names the device, while a busy device and any other error each get a
                            // fixed message.
                            if (e.getMessage().contains("Service discovery failed")) {
                                Toast.makeText(context,
                                        context.getResources().getString(R.string.Not_Connected_new_line)
                                        + (String) deviceList.get(0)
                                        + context.getResources().getString(R.string.space_printer_msg1), Toast.LENGTH_LONG).show();
                            } else if (e.getMessage().contains("Device or resource busy")) {
                                UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg2, context, 1);
                            } else {
                                UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg3, context, 1);
                            }
                        }
                    } else {
                        // With no devices listed, a message is shown and nothing is printed.
                        UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg4, context, 1);
                    }
                }
            }
        });

        // WhatsApp: closes the receipt, then opens a non-cancelable dialog for a mobile number;
        // the transaction's number and the input field go to UiHelpers along with the dialog
        // window.
        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                String mobileNumber = transaction.mobileNumber;
                Context context = ReceiptDialog.this.context;
                NestedScrollView mainContent = scrollView;
                // Initialize inflater
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the layout for the mobile number input
                View mobileNo_InputLayout = inflater.inflate(R.layout.whats_app_call_dialog, null);
                // Initialize widgets
                MaterialButton shareToWhatsAppButton = mobileNo_InputLayout.findViewById(R.id.btnShareWhatsAppMobNoShareDialog);
                MaterialButton cancelShareToWhatsAppButton = mobileNo_InputLayout.findViewById(R.id.btnShareWhatsAppMobNoCancelDialog);
                TextInputEditText mobileNoEditTextField = mobileNo_InputLayout.findViewById(R.id.etShareWhatsAppMobNo);
                AlertDialog.Builder alertDialogBuilder_WhatsAppMobileNumberInput = new AlertDialog.Builder(context);
                alertDialogBuilder_WhatsAppMobileNumberInput.setView(mobileNo_InputLayout);
                alertDialogBuilder_WhatsAppMobileNumberInput.setCancelable(false);
                // Create the alert dialog
                AlertDialog mobileNumberInput_AlertDialog = alertDialogBuilder_WhatsAppMobileNumberInput.create();
                UiHelpers.setWindowBackgroundAndText(0, mobileNumberInput_AlertDialog.getWindow(), mobileNoEditTextField, mobileNumber);
                // Show the alert dialog
                if (!((Activity)context).isFinishing())
                {
                    // The input dialog is shown only while the host activity is not finishing; the
                    // button listeners are attached either way.
                    mobileNumberInput_AlertDialog.show();
                }
                // The share listener gets this dialog, the number field, the input dialog, the
                // context and the receipt scroll view; the cancel listener gets only this dialog
                // and the input dialog.
                shareToWhatsAppButton.setOnClickListener(new app.aeps.receipt.ShareReceiptClickListener(ReceiptDialog.this, mobileNoEditTextField, mobileNumberInput_AlertDialog, context, mainContent));
                cancelShareToWhatsAppButton.setOnClickListener(new app.aeps.receipt.DismissClickListener(ReceiptDialog.this, mobileNumberInput_AlertDialog));
            }
        });

        // Fills the on-screen receipt. A detail row is added only for a field that is set, but the
        // current balance row is always added, so a transaction with only a balance shows one row.
        if (transaction != null) {
            // RECEIPT DATA SET UP START
            UiHelpers.setTextAppend(new StringBuilder().append(context.getResources().getString(R.string.Trn_ID_colon)), transaction.transactionId, titleView);

            subtitleView.setVisibility(View.VISIBLE);

            // Same split as in printing: token 0 is shown as the date and token 1 as the time.
            if (transaction.dateTime != null) {
                dateView.setText(transaction.dateTime.trim().split(" ")[0]);
                timeView.setText(transaction.dateTime.trim().split(" ")[1]);
            } else {
                dateView.setText("");
                timeView.setText("");
            }

            // The amount is shown as its plain string value, without the currency prefix used in
            // the printed amount line.
            amountView.setText(String.valueOf(transaction.amount));

            detailsList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            detailsList.setLayoutManager(layoutManager);
            detailsList.setItemAnimator(new DefaultItemAnimator());

            Context mContext = context;
            ArrayList<BillDetailItem> bdItems = new ArrayList<>();

            BillDetailItem bdItem;

            if (transaction.bankName != null) {
                bdItem = new BillDetailItem();
                bdItem.label = context.getResources().getString(R.string.Bank);
                bdItem.value = transaction.bankName != null ? transaction.bankName : context.getResources().getString(R.string.NA);
                bdItems.add(bdItem);
            }

            if (transaction.mobileNumber != null) {
                bdItem = new BillDetailItem();
                bdItem.label = context.getResources().getString(R.string.Mobile_Number);
                bdItem.value = transaction.mobileNumber != null ? transaction.mobileNumber : context.getResources().getString(R.string.NA);
                bdItems.add(bdItem);
            }

            if (transaction.rrn != null) {
                bdItem = new BillDetailItem();
                bdItem.label = context.getResources().getString(R.string.Bank_RRN);
                bdItem.value = transaction.rrn != null ? transaction.rrn : context.getResources().getString(R.string.NA);
                bdItems.add(bdItem);
            }

            if (transaction.aadhaarNumber != null) {
                bdItem = new BillDetailItem();
                bdItem.label = context.getResources().getString(R.string.Aadhaar_Number);
                bdItem.value = transaction.aadhaarNumber != null ? transaction.aadhaarNumber : context.getResources().getString(R.string.NA);
                bdItems.add(bdItem);
            }

            bdItem = new BillDetailItem();
            bdItem.label = context.getResources().getString(R.string.Current_Balance);
            bdItem.value = String.valueOf(transaction.balance) != null ? String.valueOf(transaction.balance) : context.getResources().getString(R.string.NA);
            bdItems.add(bdItem);
            // The adapter receives the rows in the order they were built: bank, mobile, RRN,
            // Aadhaar number, balance.
            detailsAdapter = new ReceiptDetailsAdapter(mContext, bdItems);
            detailsList.setAdapter(detailsAdapter);
            // RECEIPT DATA SET UP END
        }
        return view;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Log.e(tag, "onDismiss:");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; otherwise the window is
        // stretched to the full screen and given the slide animation.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
}
