/*
 * Shows the receipt of a bill payment in a full-screen dialog, built from a BillTransaction passed
 * in the fragment arguments under "Transaction", and offers four actions: share a PNG snapshot,
 * open a mobile-number prompt whose buttons are handled by listener classes from app.aeps.receipt,
 * print over Bluetooth, or close. onCreate keeps the hosting activity as context and sets the
 * dialog style. onCreateView then reads the argument, binds the views, fills the header fields and
 * hands the rows from getBillDetails to the RecyclerView adapter, and onStart stretches the window
 * to full size. The print path pads text to a 32-character slip width with centerText and
 * justifyText before connecting to the first listed printer, while createBitmapFromView renders
 * the scrolled content for sharing.
 */
package app.bbps.bill;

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
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import app.adapter2.ReceiptDetailsAdapter;
import app.aeps.model.BillDetailItem;
import app.bbps.model.BillTransaction;
import app.model.PrintLine;
import app.dmt.transfer.model.UserData;
import app.network.AuthTokenManager;
import app.bbps.util.PrintFinishTask;
import app.bbps.util.PrinterConnectionListener;
import app.network.PrinterUtils;
import app.printer.BluetoothPrinter;
import in.lorvitor.app.bbps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Full-screen dialog showing the receipt of a BBPS bill payment.
 */
public class ReceiptFragment extends androidx.fragment.app.DialogFragment
{
    /**
     * Tag for this class's log calls; it is an instance field, so each fragment holds its own
     * copy.
     */
    public String logTag = ReceiptFragment.class.getSimpleName();
    /**
     * The scroll container whose first child supplies the snapshot size; the same view is also
     * handed to the prompt's share listener.
     */
    public NestedScrollView receiptScroll;
    /**
     * Set only from the fragment arguments in onCreateView; when the "Transaction" key is absent
     * it stays null and the header fields and list are left unfilled.
     */
    public BillTransaction transaction;
    /**
     * Header views filled once in onCreateView from the transaction's id, date, time and amount.
     */
    public TextView titleText, subtitleText, dateText, timeText, amountText;
    public ReceiptDetailsAdapter detailsAdapter;
    public RecyclerView billDetailsList;
    /**
     * The four action buttons; each gets its click listener in onCreateView.
     */
    public FloatingActionButton shareReceiptButton, shareWhatsAppButton, closeButton, printButton;
    /**
     * Assigned in onCreate from getActivity(); the click handlers and getBillDetails resolve
     * strings through it, and the prompt path casts it to Activity.
     */
    public Context context;
    /**
     * The contact insert batch of the WhatsApp prompt's share listener, which clears it before each use.
     */
    public ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    public final static int ZERO = 0;
    /**
     * Evaluated once, while operations is still empty, so this is always 0; the share listener's
     * back-references point at the raw contact insert at index 0 of the batch.
     */
    public int rawContactId = operations.size();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs before onCreateView in the fragment lifecycle, so context is already set when the
        // views and listeners are built.
        super.onCreate(savedInstanceState);
        context = getActivity();
        
        // Style 0 equals DialogFragment.STYLE_NORMAL, so the dialog keeps its normal frame and
        // only the theme resource changes how it looks.
        setStyle(
                0, R.style.AppTheme_FullScreenDialog_Transparent
          );
    }
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
                            )
    {
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(
                R.layout.fragment_bbps_receipt, container, false
                                    );
        
        // The arguments may be absent entirely, which is why the bundle is null-checked before the
        // key lookup.
        Bundle bundle = this.getArguments();
        
        // Data is passed via the fragment arguments.
        if(bundle != null && bundle.containsKey("Transaction"))
        {
            transaction = bundle.getParcelable("Transaction");
        }
        
        // Reference views from the layout.
        ConstraintLayout rootLayout = view.findViewById(R.id.rootReceipt);
        shareWhatsAppButton = view.findViewById(R.id.fabShareToWhatsApp);
        shareReceiptButton = view.findViewById(R.id.fabShareReceipt);
        closeButton = view.findViewById(R.id.fabCloseReceipt);
        printButton = view.findViewById(R.id.fabPrintReceipt);
        titleText = view.findViewById(R.id.tvTitle);
        subtitleText = view.findViewById(R.id.tvSubtitle);
        dateText = view.findViewById(R.id.tvDate);
        timeText = view.findViewById(R.id.tvTime);
        amountText = view.findViewById(R.id.tvAmount);
        billDetailsList = view.findViewById(R.id.rvBillDetails);
        receiptScroll = view.findViewById(R.id.nsvBillDetails);
        final LinearLayout receiptLayout = view.findViewById(R.id.llReceipt);
        
        // Turning off nested scrolling on the list leaves all scrolling to the enclosing
        // NestedScrollView, so the list scrolls together with the header instead of on its own.
        billDetailsList.setNestedScrollingEnabled(false);
        
        shareReceiptButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                
                // The scroll view's first child gives the full content size, and passing it as
                // exact measure specs makes createBitmapFromView re-measure the scroll view to
                // that size. Example: a 1080 x 2600 child on a shorter screen yields a 1080 x 2600
                // bitmap, rows below the visible area included.
                Bitmap bitmap = createBitmapFromView(
                        receiptScroll, receiptScroll.getChildAt(0)
                                                           .getWidth(),
                        receiptScroll.getChildAt(0)
                                     .getHeight()
                                                    );
                try
                {
                    // A fixed name in the external cache directory, so each share overwrites the
                    // previous image.
                    File file = new File(
                            context.getExternalCacheDir(), "transreceipt.png"
                    );
                    
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    bitmap.compress(
                            Bitmap.CompressFormat.PNG, 100, out
                                   );
                    // Flushing and closing before the intent is built ensures the receiving app
                    // sees the complete file.
                    out.flush();
                    out.close();
                    // Makes the file readable by all users; the receiving app opens it through the
                    // content URI built below.
                    file.setReadable(true, false);
                    
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    // Needed when the chooser may be started from a non-activity context; here it
                    // lets the target open in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    // The authority must be the package name plus ".provider" to match the
                    // FileProvider declared for the app; getUriForFile throws when the file is
                    // outside that provider's configured paths, and the catch below absorbs it.
                    intent.putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            context, context.getPackageName() + ".provider",
                            file
                                                  )
                                   );
                    intent.setType("image/png");
                    startActivity(
                            Intent.createChooser(
                            intent,
                            context.getResources()
                                   .getString(R.string.Share_image_via)
                                                )
                                 );
                    
                    // The receipt closes only after the chooser has been started successfully.
                    dismiss();
                }
                catch(Exception e)
                {
                    // Any failure in writing the file or building the URI is only logged; the
                    // receipt stays open and no chooser appears.
                    e.printStackTrace();
                }
            }
        });
        
        shareWhatsAppButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The receipt closes first; the prompt is built on the activity context held in
                // the field, not on the fragment, so it can still be shown after the dismissal.
                dismiss();
                
                // The customer's mobile number is prefilled into the prompt so the user can
                // confirm or edit it.
                final String viewableMsg = transaction.customerMobile;
                // Local copies of the fields shadow them so the listener objects created below
                // receive fixed references.
                final Context context = ReceiptFragment.this.context;
                final NestedScrollView receiptScroll = ReceiptFragment.this.receiptScroll;
                // Inflated without a parent because the AlertDialog takes the view through
                // setView.
                View view = LayoutInflater.from(context)
                                          .inflate(
                                                  R.layout.whats_app_call_dialog, null
                                                  );
                final MaterialButton shareButton = view.findViewById(
                        R.id.btnShareWhatsAppMobNoShareDialog
                                                                   );
                final MaterialButton cancelButton = view.findViewById(
                        R.id.btnShareWhatsAppMobNoCancelDialog
                                                                    );
                final TextInputEditText mobEditText = view.findViewById(
                        R.id.etShareWhatsAppMobNo
                                                                      );
                
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(view);
                // Back presses and outside taps do not close the prompt, so closing is left to its
                // two button listeners.
                builder.setCancelable(false);
                final AlertDialog promptDialog = builder.create();
                
                // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's
                // own background is visible.
                promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                mobEditText.setText(viewableMsg);
                // Showing a dialog on a finishing activity fails with a bad window token, so the
                // prompt is shown only while the activity is alive; the listeners set afterwards
                // still work because clicks arrive later on the same thread.
                if(!((Activity) context).isFinishing())
                {
                    promptDialog.show();
                }
                
                // The dialog has two buttons.
                // One accepts the mobile number and the other simply
                // dismisses the dialog.
                // The SHARE button.
                shareButton.setOnClickListener(
                        new app.aeps.receipt.ShareReceiptClickListener(
                        ReceiptFragment.this, mobEditText,
                        promptDialog, context, receiptScroll
                )
                                              );
                // The CANCEL button.
                cancelButton.setOnClickListener(
                        new app.aeps.receipt.DismissClickListener(
                        ReceiptFragment.this, promptDialog
                )
                                               );
            }
        });
        
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing needs no cleanup here; onDismiss only logs.
                dismiss();
            }
        });
        
        // First check if the provided parcelable is not null.
        if(transaction != null)
        {
            // Populate the views.
            titleText.setText(
                    context.getResources()
                           .getString(R.string.Trn_ID_colon) +
                    (
                            transaction.transactionId != null
                                    ? transaction.transactionId
                                    : context.getResources()
                                             .getString(R.string.NA)
                    )
                                        );
            // The subtitle is made visible but given no text here; its content comes from the
            // layout.
            subtitleText.setVisibility(View.VISIBLE);
            // billDate is split on single spaces after trimming: the part before the first space
            // is shown as the date and the next part as the time. Two spaces in a row produce an
            // empty piece, so the time view would then show empty text.
            dateText.setText(
                    (
                            (
                                    transaction.billDate.trim()
                                                 .split(" "))
                    )[0]
                            );
            timeText.setText(
                    ((transaction.billDate.trim()
                                   .split(" "))
                    )[1]
                            );
            // The amount is shown as Java's double text, so 150 shows as "150.0" and values of ten
            // million or more switch to forms like "1.0E7".
            amountText.setText(
                    Double.toString(transaction.amount) != null
                    ? Double.toString(transaction.amount)
                    : context.getResources()
                             .getString(R.string.NA)
                              );
            
            // Tells the RecyclerView that adapter changes will not alter its own size, so it can
            // skip extra layout passes.
            billDetailsList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false
            );
            billDetailsList.setLayoutManager(layoutManager);
            billDetailsList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            // The rows are built once here from the transaction; the adapter receives a fixed list
            // and nothing updates it later.
            detailsAdapter = new ReceiptDetailsAdapter(
                    context, getBillDetails(context)
            );
            billDetailsList.setAdapter(detailsAdapter);
        }
        
        printButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        // A local copy so the print code reads one transaction reference
                        // throughout the click.
                        final BillTransaction
                                transaction =
                                ReceiptFragment.this.
                                        transaction;
                        // The new instance is discarded; the following line reads the static
                        // AuthTokenManager.preferences field.
                        new AuthTokenManager(context);
                        // The stored "user_data" string is JSON that Gson maps onto UserData; its
                        // businessName becomes the slip's header.
                        final String userDataJson = AuthTokenManager.preferences
                                .getString("user_data", "");
                        final UserData userData = new Gson().fromJson(
                                userDataJson,
                                UserData.class
                            );
                        
                        final
                        ArrayList<PrintLine>
                            printLines =
                            new ArrayList<>();
                        
                        String headerText =
                            userData.businessName;
                        // Falls back to the app name when the stored user data has no business
                        // name.
                        headerText =
                            headerText != null
                            ?
                            headerText
                            :
                            getContext()
                                .
                                    getString(
                                        R.string.app_name);
                        final PrintLine
                            headerLine =
                            new PrintLine();
                        
                        // Centers the header on the 32-column slip: an 8-character name leaves 24
                        // spaces, split 12 on the left and 12 on the right.
                        headerLine.text = centerText(
                                headerText,
                                32
                            );
                        
                        // These three style values go through unchanged to PrinterUtils.print; the
                        // header differs from the other text lines only in fontSizeStyle 8.
                        headerLine.printStyle = 1;
                        headerLine.fontSizeStyle = 8;
                        headerLine.printerDeviceType = 3;
                        
                        final PrintLine
                            nameLine =
                            new PrintLine();
                        // Puts the date at the left edge and the time at the right edge of one
                        // 32-column line, using the same space split as the on-screen date and
                        // time.
                        nameLine.
                            text =
                            justifyText(
                                transaction.
                                    billDate.
                                        trim().
                                        split(
                                                " ")[0], transaction.billDate.trim().split(" ")[1], 32);
                        nameLine.printStyle = 1;
                        nameLine.fontSizeStyle = 0;
                        nameLine.printerDeviceType = 3;
                        
                        final PrintLine
                            bbpsIdentifier =
                            new PrintLine();
                        
                        // The BBPS label is centered the same way as the header, but in the normal
                        // font size.
                        bbpsIdentifier.text = centerText(
                                ReceiptFragment.this.context.getResources().getString(R.string.BBPS),
                                32
                                                     );
                        bbpsIdentifier.printStyle = 1;
                        bbpsIdentifier.fontSizeStyle = 0;
                        bbpsIdentifier.printerDeviceType = 3;
                        
                        
                        final PrintLine
                            divider =
                            new PrintLine();
                        // One divider object is reused four times in the print list below.
                        divider.text = "------------------------------\n";
                        divider.printStyle = 1;
                        divider.fontSizeStyle = 0;
                        divider.printerDeviceType = 3;
                        
                        // Every justifyText row ends in a newline, so the whole details block is
                        // concatenated into one string and sent as a single PrintLine.
                        String billDetailsString = "";
                        
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Txn_ID),
                                                         transaction.transactionId != null ? transaction.transactionId :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Category),
                                                         transaction.category != null ? transaction.category :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Biller_Name),
                                                         transaction.billerName != null ? transaction.billerName :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        // Each bill parameter with a non-null name becomes a row, with NA standing
                        // in for a missing value; parameters without a name are skipped. On the
                        // slip these rows come right after the biller name, while the on-screen
                        // list puts them last.
                        int SIZE = transaction.billParams.size();
                        if(transaction.billParams.size() != 0)
                        {
                            for(int i = 0; i < SIZE; i++)
                            {
                                if(transaction.billParams.get(i).name != null)
                                {
                                    billDetailsString += justifyText(transaction.billParams.get(i).name,
                                                                     transaction.billParams.get(i).value != null ? transaction.billParams.get(i).value :
                                                                             ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                                     32);
                                }
                            }
                        }
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Consumer_Name),
                                                         transaction.consumerName != null ? transaction.consumerName :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Customer_Mobile),
                                                         transaction.customerMobile != null ? transaction.customerMobile :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        // Unlike the header line, this row prints the full billDate without
                        // splitting it into date and time.
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Bill_Date),
                                                         transaction.billDate != null ? transaction.billDate :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        billDetailsString += justifyText(ReceiptFragment.this.context.getResources().getString(R.string.Service_Charge),
                                                         transaction.serviceCharge != null ? transaction.serviceCharge :
                                                                 ReceiptFragment.this.context.getResources().getString(R.string.NA),
                                                         32);
                        final PrintLine
                            billDetailsTextLines =
                            new PrintLine();
                        billDetailsTextLines
                            .text =
                            billDetailsString;
                        billDetailsTextLines.printStyle = 1;
                        billDetailsTextLines.fontSizeStyle = 0;
                        billDetailsTextLines.printerDeviceType = 3;
                        
                        // Unlike the text lines, this entry uses printStyle 0 and carries a file
                        // name in its text field instead of receipt text.
                        final PrintLine
                            printImage =
                            new PrintLine();
                        printImage.text = "bbps_receipt.png";
                        printImage.printStyle = 0;
                        printImage.fontSizeStyle = 0;
                        printImage.printerDeviceType = 3;
                        
                        // The amount row joins the currency string with the double's text, so 150
                        // prints as the currency text followed by "150.0".
                        String amountString = justifyText(
                                ReceiptFragment.this.context.getResources().getString(R.string.Amount),
                                ReceiptFragment.this.context.getResources().getString(R.string.Rs) + transaction.amount,
                                32);
                        final PrintLine
                            amount =
                            new PrintLine();
                        amount.text = amountString;
                        amount.printStyle = 1;
                        amount.fontSizeStyle = 0;
                        amount.printerDeviceType = 3;
                        
                        // The slip order is header, date and time, divider, BBPS label, divider,
                        // details block, image entry, divider, amount, divider.
                        printLines.add(headerLine);
                        printLines.add(nameLine);
                        printLines.add(divider);
                        printLines.add(bbpsIdentifier);
                        printLines.add(divider);
                        printLines
                            .add(billDetailsTextLines);
                        printLines.add(printImage);
                        printLines.add(divider);
                        printLines.add(amount);
                        printLines.add(divider);
                        
                        Log.e(logTag, "printReceipt: Init");
                        // PrinterUtils keeps a single shared instance in a static field, created
                        // on the first print and reused by later prints.
                        if(PrinterUtils.instance == null)
                        {
                            PrinterUtils.instance = new PrinterUtils();
                        }
                        final PrinterUtils printerUtils = PrinterUtils.instance;
                        Log.e(PrinterUtils.TAG, "init: ");
                        if(PrinterUtils.instance != null)
                        {
                            Log.e(PrinterUtils.TAG, "printerUtils: NOT NULL");
                            // Each print tap creates a fresh BluetoothPrinter and replaces the
                            // previous bluetoothService, so no connection from an earlier print is
                            // reused.
                            printerUtils.bluetoothService = new BluetoothPrinter(
                                    new PrinterConnectionListener(printerUtils));
                            ArrayList devices = printerUtils.bluetoothService.getDeviceList();
                            Log.e(PrinterUtils.TAG, "init: " + devices.toString());
                            // Only the first device in the list is used, and each entry is cast to
                            // String as the address or name that connect expects.
                            if(devices.size() > 0)
                            {
                                try
                                {
                                    Log.e(PrinterUtils.TAG, "onDiscoveryComplete: " + (String) devices.get(0));
                                    // The connection must exist before getStream, and the stream
                                    // is stored in printerUtils.connection before print writes the
                                    // lines at a width of 32 characters.
                                    printerUtils.bluetoothService.connect((String) devices.get(0));
                                    printerUtils.connection = printerUtils.bluetoothService.getStream();
                                    Toast.makeText(
                                            context,
                                            context.getResources().getString(R.string.Connected_with_space)
                                                    + (String) devices.get(0),
                                            Toast.LENGTH_SHORT
                                                  ).show();
                                    printerUtils.print(context, 32, printLines);
                                    // The no-argument Handler binds to the looper of the clicking
                                    // thread, the main thread here, and PrintFinishTask runs there
                                    // 800 ms after printing is started.
                                    new Handler().postDelayed(new PrintFinishTask(printerUtils), 800L);
                                }
                                catch(IOException e)
                                {
                                    Log.e(PrinterUtils.TAG, "Exception: ");
                                    // The exception message is matched by substring to pick the
                                    // toast: a failed service discovery names the device, a busy
                                    // device gets its own message, and any other I/O failure falls
                                    // back to a general message.
                                    if(e.getMessage().contains("Service discovery failed"))
                                    {
                                        Toast.makeText(
                                                context,
                                                context.getResources().getString(R.string.Not_Connected_new_line)
                                                        + (String) devices.get(0)
                                                        + context.getResources().getString(R.string.space_printer_msg1),
                                                Toast.LENGTH_LONG
                                                      ).show();
                                    }
                                    else if(e.getMessage().contains("Device or resource busy"))
                                    {
                                        Toast.makeText(
                                                context,
                                                context.getResources().getString(R.string.printer_msg2),
                                                Toast.LENGTH_LONG
                                                      ).show();
                                    }
                                    else
                                    {
                                        Toast.makeText(
                                                context,
                                                context.getResources().getString(R.string.printer_msg3),
                                                Toast.LENGTH_LONG
                                                      ).show();
                                    }
                                }
                            }
                            else
                            {
                                // An empty device list means nothing was attempted, and the user
                                // only sees this message.
                                Toast.makeText(
                                        context,
                                        context.getResources().getString(R.string.printer_msg4),
                                        Toast.LENGTH_LONG
                                              ).show();
                            }
                        }
                    }
                }
                                   );
        
        return view;
    }
    
    /**
     * Builds the on-screen rows in a fixed order: category, biller name, consumer name, customer
     * mobile, bill date and service charge, each added only when non-null, then the named bill
     * parameters. If any step throws, for example when billParams is null, the exception is logged
     * and the rows built so far are still returned, so the list shows those fields without the
     * parameter rows.
     */
    private ArrayList<BillDetailItem> getBillDetails(Context context)
    {
        ArrayList<BillDetailItem> billDetails = new ArrayList<>();
        try
        {
            if(transaction.category != null)
            {
                BillDetailItem item = new BillDetailItem();
                item.title = context.getResources().getString(R.string.Category);
                item.value = transaction.category != null ? transaction.category
                        : context.getResources().getString(R.string.NA);
                billDetails.add(item);
            }
            if(transaction.billerName != null)
            {
                BillDetailItem item = new BillDetailItem();
                item.title = context.getResources().getString(R.string.Biller_Name);
                item.value = transaction.billerName != null ? transaction.billerName
                        : context.getResources().getString(R.string.NA);
                billDetails.add(item);
            }
            if(transaction.consumerName != null)
            {
                BillDetailItem item = new BillDetailItem();
                item.title = context.getResources().getString(R.string.Consumer_Name);
                item.value = transaction.consumerName != null ? transaction.consumerName
                        : context.getResources().getString(R.string.NA);
                billDetails.add(item);
            }
            if(transaction.customerMobile != null)
            {
                BillDetailItem item = new BillDetailItem();
                item.title = context.getResources().getString(R.string.Customer_Mobile_Number);
                item.value = transaction.customerMobile != null ? transaction.customerMobile
                        : context.getResources().getString(R.string.NA);
                billDetails.add(item);
            }
            if(transaction.billDate != null)
            {
                BillDetailItem item = new BillDetailItem();
                item.title = context.getResources().getString(R.string.Bill_Date);
                item.value = transaction.billDate != null ? transaction.billDate
                        : context.getResources().getString(R.string.NA);
                billDetails.add(item);
            }
            if(transaction.serviceCharge != null)
            {
                BillDetailItem item = new BillDetailItem();
                item.title = context.getResources().getString(R.string.Agent_Service_Charge);
                item.value = transaction.serviceCharge != null ? transaction.serviceCharge
                        : context.getResources().getString(R.string.NA);
                billDetails.add(item);
            }
            // The parameter rows follow the same rule as the print path: named parameters only,
            // with NA for a missing value.
            int size = transaction.billParams.size();
            if(transaction.billParams.size() != 0)
            {
                for(int i = 0; i < size; i++)
                {
                    if(transaction.billParams.get(i).name != null)
                    {
                        BillDetailItem item = new BillDetailItem();
                        item.title = transaction.billParams.get(i).name;
                        item.value = transaction.billParams.get(i).value != null
                                ? transaction.billParams.get(i).value
                                : context.getResources().getString(R.string.NA);
                        billDetails.add(item);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Logs the rows built before they go to the adapter.
        Log.e(logTag, "getBillDetails: " + billDetails);
        return billDetails;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The base call must run first so DialogFragment finishes its own dismissal handling; this
        // override adds only the log line.
        super.onDismiss(dialog);
        Log.e(logTag, "onDismiss:");
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // The dialog window exists only after the base onStart, so its size and animations are set
        // here rather than in onCreate.
        Dialog dialog = getDialog();
        if(dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog cover the whole screen regardless
            // of the theme's default dialog size.
            dialog.getWindow()
                  .setLayout(width, height);
            dialog.getWindow()
                  .setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
    
    /**
     * Pads the text with spaces on both sides to the given width and appends a newline. When the
     * padding is odd the extra space goes to the right: "ABC" at width 32 leaves 29, so 14 spaces
     * go left and 15 go right. Text at or over the width is returned unpadded and untruncated,
     * with only the newline added.
     */
    public final String centerText(
            final String inputToCenter, int length)
    {
        int lengthOfText = inputToCenter.length();
        // calculate space to be filled on both sides
        String calculatedInput;
        if(lengthOfText < length)
        {
            int rem = length - lengthOfText;
            int spaceNeeded = rem / 2;
            int leftSpace;
            int rightSpace;
            leftSpace = spaceNeeded;
            // Taking rightSpace as rem minus the left half keeps the total exactly rem even when
            // rem is odd.
            rightSpace = rem - spaceNeeded;
            // fill with space as required on both sides
            StringBuffer leftBuffer = new StringBuffer();
            StringBuffer rightBuffer = new StringBuffer();
            int leftCounter = 1;
            int rightCounter = 1;
            while(leftCounter <= leftSpace)
            {
                leftBuffer.append(" ");
                leftCounter++;
            }
            while(rightCounter <= rightSpace)
            {
                rightBuffer.append(" ");
                rightCounter++;
            }
            // Left padding, text, right padding and newline together are exactly length + 1
            // characters whenever padding applies.
            String leftText = leftBuffer + inputToCenter;
            calculatedInput = leftText + rightBuffer + "\n";
        }
        else
        {
            calculatedInput = inputToCenter + "\n";
        }
        return calculatedInput;
    }
    
    /**
     * Places left and right text at the two ends of a line of the given width, filling the gap
     * with spaces. "Category" (8) and "Water" (5) at 32 leave 19 spaces, giving a 32-character
     * line plus a newline. When the gap would be under two spaces, each text goes on its own line
     * instead.
     */
    public final String justifyText(
            String left, String right, int length
                              )
    {
        int lengthOfLeftText = left.length();
        // calculate space to be filled between both texts
        int remainder = length - (right.length() + lengthOfLeftText);
        
        String returnString;
        // Requiring at least two spaces keeps the two texts from running together; a remainder of
        // 0, 1 or a negative value takes the two-line branch.
        if(remainder >= 2)
        {
            StringBuffer rightBuffer = new StringBuffer();
            int remCounter = 1;
            while(remCounter <= remainder)
            {
                rightBuffer.append(" ");
                remCounter++;
            }
            String leftText = left + rightBuffer;
            returnString = leftText + right + "\n";
        }
        else
        {
            returnString = left + "\n" + right + "\n";
        }
        return returnString;
    }
    
    /**
     * Despite their names, widthSpec and heightSpec are pixel sizes that this method turns into
     * EXACTLY measure specs. When either is zero or less, measuring is skipped and the view's
     * previous measured size is used.
     */
    public static Bitmap createBitmapFromView(View view, int widthSpec, int heightSpec)
    {
        Log.e(
                "Bitmap",
                "createBitmapFromView: " + widthSpec + " x " + heightSpec
             );
        if(widthSpec > 0 && heightSpec > 0)
        {
            final int
                    widthSpec1 =
                    View.MeasureSpec.makeMeasureSpec(
                            widthSpec, View.MeasureSpec.EXACTLY);
            final int
                    heightSpec1 =
                    View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);
            // Forcing exact specs makes the view measure to the requested content size instead of
            // its on-screen bounds, which is what lets the share snapshot cover the whole scroll
            // content.
            view.measure(widthSpec1, heightSpec1);
        }
        
        // Laying out at the origin with the measured size positions the children so that draw
        // renders them at the full size.
        view.layout(
                0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()
                   );
        
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 2600 receipt needs about 11.2 million
        // bytes of memory.
        final Bitmap
                bitmap =
                Bitmap.createBitmap(
                        view.getMeasuredWidth(), view.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888
                                   );
        Log.e(
                "Bitmap", "createBitmapFromView: " + view.getMeasuredWidth() +
                          " x " + view.getMeasuredHeight()
             );
        final Canvas canvas = new Canvas(bitmap);
        
        // The background drawable is painted onto the canvas first, and the view is drawn over it.
        Drawable bgDrawable = view.getBackground();
        if(bgDrawable != null)
        {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(
                    canvas
                           );
        }
        
        // Draws the view and all of its children onto the bitmap through the canvas, at the layout
        // set above.
        view.draw(canvas);
        
        return bitmap;
    }
}
