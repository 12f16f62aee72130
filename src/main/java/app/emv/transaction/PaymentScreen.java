/*
 * Drives a card or alternative payment through a shared engine object, from checking the request
 * to connecting a reader and reporting the result. startTransaction checks its inputs and calls
 * initPayment, which copies amounts, references and a mapped transaction type into the engine and
 * then starts either a login check or a handshake. handleSuccess and handleFailure take a reply
 * and its transaction type. Sign-in and key-fetch successes run checkDefaultPostType, which posts
 * an invoice check or opens a reader through selectDevice and connectToDevice; final replies lose
 * their session fields and go to setResultOfData. When a reply asks for a signature, a drawing pad
 * with Clear and Continue buttons is built on the UI thread and its PNG is sent to the engine.
 * Most methods read the static engine field, so it must be assigned before they run.
 */
package app.emv.transaction;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import device.PaymentController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * engine, instance and preferences are static, so every PaymentScreen object shares them.
 * startTransaction and the result handlers make some calls through instance rather than this, so
 * the two can differ when more than one object exists.
 */
public class PaymentScreen extends BaseActivity implements TransactionListener, ViewListener {
    // Core Fields
    public String transactionType = "sale";
    /**
     * Passed to initPayment, which writes it into engine.referenceNote.
     */
    public String referenceNote = "";
    /**
     * Chooses the branch in startTransaction: when true a non-blank order id is required; when
     * false, only a device with a network or a SALE type may go ahead. initPayment also copies it
     * into engine.fallback, which makes checkDefaultPostType post an invoice check first.
     */
    public boolean online = true;
    public Map<String, String> extras;
    /**
     * Kept equal to engine.invoiceRef by setPaymentRef, and copied into the engine again by
     * initPayment for each payment.
     */
    public String invoiceRef;
    /**
     * Read through instance when an offline-key initialization finishes or fails, and copied into
     * engine.invoiceId.
     */
    public String invoiceId;
    public String emailAddress = "user@paydex.example";
    public String merchantRef = "merchantRef1";
    /**
     * Copied into engine.connectionType by initPayment. The values usb and serial, compared
     * without regard to case, bypass Bluetooth device selection in checkDefaultPostType,
     * selectDevice and connectToDevice.
     */
    public String connectionType = "bluetooth";
    public String transactionDate = "13-11-2015";
    /**
     * Cash-back amount as a decimal string. initPayment receives it as value, parses it with
     * Double.parseDouble and sets it to 00 for every type except PWCB, so after a non-PWCB payment
     * it reads 00.
     */
    public String amount = "0.00";
    public List<String> pendingList = new ArrayList<>();

    // UI Fields
    public FrameLayout signatureLayout;
    /**
     * Created anew each time the pad is shown. The two buttons use its path and owner fields to
     * wipe the drawing and clear signatureActive.
     */
    public SignatureView signatureView;
    /**
     * Both buttons are rebuilt with each new pad and coloured from primaryColor; Clear switches to
     * secondaryColor while pressed.
     */
    public Button continueButton;
    public Button clearButton;
    /**
     * Colour strings passed to Color.parseColor, which throws IllegalArgumentException on a
     * malformed value. initializeSignatureView2 uses fixed defaults when the given strings are
     * blank.
     */
    public String primaryColor;
    public String secondaryColor;
    public String[] choices;
    /**
     * Continue captures and posts the signature only while this is true; both Continue and Clear
     * set it back to false through signatureView.owner.
     */
    public boolean signatureActive;
    /**
     * Shared engine holding the transaction state. Methods here write request values into it and
     * read its postType, connectionType and flags to choose the next step.
     */
    public static MposApplication engine;
    /**
     * PNG bytes of the last captured signature. They are reset to null each time the pad is shown
     * and Base64-encoded into the CAPTURE_SIGNATURE success reply.
     */
    public byte[] signatureData;
    public static PaymentScreen instance;
    /**
     * Used to build the signature views and passed to the receipt printers.
     */
    public Context context;

    // Transaction state fields
    public String orderId = "111";
    public String shipperId = "123";
    public String terminalCode = "356";
    /**
     * Set to true by initializeSignatureView2 and never set back to false in this class.
     * handleSuccess uses it to choose between showing the pad and the path that checks
     * transactionMode.
     */
    public boolean signatureRequired = false;
    /**
     * Holds the stored password and user name. A successful offline-key initialization writes
     * engine.invoiceRef under both the name and username keys, so getUserName returns that value
     * afterwards.
     */
    public static SharedPreferences preferences;
    /**
     * Copied into engine.merchantIdValue by initPayment.
     */
    public String merchantId;

    /**
     * Stores the context only; everything else comes from field defaults and the static engine.
     */
    public PaymentScreen(Context context) {
        this.context = context;
    }

    public boolean isDeviceReady() {
        return engine.isLoginExpired();
    }

    /**
     * Returns the paired Bluetooth devices whose names begin with one of four reader prefixes,
     * using case-sensitive startsWith. Phones and headsets are left out, so selectDevice sees only
     * readers.
     */
    public Set<BluetoothDevice> getBondedMposDevices() {
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        Set<BluetoothDevice> filteredDevices = new HashSet<BluetoothDevice>();
        for (BluetoothDevice device : bondedDevices) {
            if (device.getName().startsWith("MPOS") ||
                    device.getName().startsWith("QPOS") ||
                    device.getName().startsWith("Mosambee ") ||
                    device.getName().startsWith("MP-")) {
                filteredDevices.add(device);
            }
        }
        return filteredDevices;
    }

    /**
     * Returns the stored password, or an empty string when none is saved.
     */
    public String getPassword() {
        preferences.getString("password", "");
        return preferences.getString("password", "");
    }

    /**
     * Converts engine.terminalId to a Long, treating NA in any case as 00, which parses to 0. For
     * example 1234 gives 1234 and NA gives 0; any other non-numeric text throws
     * NumberFormatException.
     */
    public Long getTerminalId() {
        return Long.parseLong(!"NA".equalsIgnoreCase(engine.terminalId) ? engine.terminalId : "00");
    }

    /**
     * Reads the name key, which an offline-key initialization sets to engine.invoiceRef; returns
     * empty when it is unset.
     */
    public String getUserName() {
        return preferences.getString("name", "");
    }

    /**
     * Chooses the next step once the engine has signed in or fetched keys. Card-style types first
     * post an invoice check when engine.fallback is set; otherwise they go straight to the reader:
     * USB or serial connects without a device, and anything else picks from the paired readers.
     * Any exception, including one from a null postType or connectionType, goes to ErrorReporter
     * instead of propagating.
     */
    public final void checkDefaultPostType() {
        try {
            // Check for specific transaction types that require complex processing
            if (engine.postType.equals(PaymentClient.TransactionType.SALE) ||
                    engine.postType.equals(PaymentClient.TransactionType.PRE_AUTH) ||
                    engine.postType.equals(PaymentClient.TransactionType.CBWP) ||
                    engine.postType.equals(PaymentClient.TransactionType.PWCB) ||
                    engine.postType.equals(PaymentClient.TransactionType.REFUND) ||
                    engine.postType.equals(PaymentClient.TransactionType.EMI_HDFC_ENQUIRY) ||
                    engine.postType.equals(PaymentClient.TransactionType.EMI_SALE) ||
                    engine.postType.equals(PaymentClient.TransactionType.CASH_WITHDRAWAL) ||
                    engine.postType.equals(PaymentClient.TransactionType.BALANCE_ENQUIRY) ||
                    engine.postType.equals(PaymentClient.TransactionType.BRAND_EMI)) {

                // Handle fallback scenarios for complex transaction types
                if (engine.fallback) {
                    // The CHECK_INVOICE success handled in handleSuccess is what later connects
                    // the reader, so this branch returns before any connection attempt.
                    engine.postTransaction(PaymentClient.TransactionType.CHECK_INVOICE);
                    return;
                }

                // Try to connect using USB/Serial first
                if (engine.connectionType.toLowerCase().equalsIgnoreCase("usb") ||
                        engine.connectionType.toLowerCase().equalsIgnoreCase("serial")) {
                    // A null device makes connectToDevice choose the wired path from
                    // engine.connectionType.
                    connectToDevice(null);
                    return;
                }

                // Fallback to Bluetooth device selection
                Set<BluetoothDevice> bondedDevices = getBondedMposDevices();
                // With zero paired readers, or with several, selectDevice reports an error instead
                // of connecting.
                selectDevice(bondedDevices);

            } else if (engine.postType.equals(PaymentClient.TransactionType.KEYINJECTION)) {
                // Key injection process
                engine.connectAndRead(engine.pinKeyBlock, engine.pinSessionKey);

            } else {
                // Default transaction processing
                if (engine.fallback) {
                    engine.postTransaction(PaymentClient.TransactionType.CHECK_INVOICE);

                } else if (engine.postType == PaymentClient.TransactionType.WALLET_STATUS) {
                    // A wallet status query is served by requesting a transaction receipt with
                    // engine.walletFlag set to true.
                    engine.walletFlag = true;
                    engine.postTransaction(PaymentClient.TransactionType.TRANSACTION_RECEIPT);

                } else {
                    // With engine.fallback false, every other type is posted as it is; for example
                    // SETTLEMENT goes straight to postTransaction(SETTLEMENT).
                    engine.postTransaction(engine.postType);
                }
            }

        } catch (Exception exception) {
            // This method posts no result of its own after an exception.
            new ErrorReporter(exception, " check default post type", engine);
        }
    }

    /**
     * Pass-through to engine.setResultOfData. Callers here pass a label such as processTransaction
     * or Post as the first argument.
     */
    public void postResult(String transactionId, Boolean transactionStatus,
                           String responseCode, String message, String amount, String status, JSONObject response) {
        engine.setResultOfData(transactionId, transactionStatus, responseCode, message, amount, status, response);
    }

    /**
     * Checks the request and hands it to initPayment. A null terminalInfo is rejected with MD66
     * before anything is stored. An online request with a blank orderId is rejected with MD49. An
     * offline request goes ahead when the network is available or the type is SALE in any case;
     * otherwise MD65 is posted.
     */
    public void startTransaction(String orderId, Double amount, Double currency,
                                 String shipperId, TerminalInfo terminalInfo) {
        if (terminalInfo == null) {
            engine.setResultOfData("setCurrency", false, "MD66",
                    engine.getErrorText("MD66"), "NA", "NA", null);
            return;
        }

        try {
            if (signatureRequired) {
                signatureLayout.setVisibility(View.GONE);
            }

            // Store transaction parameters
            this.orderId = orderId;
            this.shipperId = shipperId;
            // The terminal code is stored both on this object, for the initPayment call below, and
            // on the engine.
            this.terminalCode = terminalInfo.getCode();
            engine.terminalCode = terminalInfo.getCode();

            // A missing signature container fails the request with MD41, so
            // initializeSignatureView2 must first be called with a layout.
            if (signatureLayout == null) {
                instance.postResult("processTransaction", false, "MD41",
                        engine.getErrorText("MD41"), "", "", null);
                return;
            }

            if (online) {
                // Online transaction processing
                if (orderId.trim().equals("")) {
                    // Because of trim, an order id made only of spaces counts as blank. A null
                    // orderId throws NullPointerException, which the outer catch reports.
                    instance.postResult("processTransaction", false, "MD49",
                            engine.getErrorText("MD49"), "", "", null);
                    return;
                }

                // this.amount travels as the value argument and is the cash-back source for PWCB;
                // the Double amount becomes engine.amountText.
                initPayment(transactionType, amount, invoiceRef, invoiceId, referenceNote,
                        context, merchantId, orderId, online, emailAddress, merchantRef,
                        connectionType, transactionDate, this.amount, terminalCode);

            } else {
                // Offline transaction processing
                if (instance.isLoggedIn()) {
                    // isLoggedIn reports network availability, so an offline request on a device
                    // with a network may use any type.
                    initPayment(transactionType, amount, invoiceRef, invoiceId, referenceNote,
                            context, merchantId, orderId, online, emailAddress, merchantRef,
                            connectionType, transactionDate, this.amount, terminalCode);

                } else if (transactionType.equalsIgnoreCase("SALE")) {
                    // Without a network only SALE, matched without regard to case, goes ahead; for
                    // example an offline REFUND with no network ends in MD65.
                    initPayment(transactionType, amount, invoiceRef, invoiceId, referenceNote,
                            context, merchantId, orderId, online, emailAddress, merchantRef,
                            connectionType, transactionDate, this.amount, terminalCode);

                } else {
                    postResult("Post", false, "MD65",
                            "Could not perform transaction in offline mode",
                            "NA", "00", null);
                }
            }

        } catch (Exception exception) {
            new ErrorReporter(exception, " Process trans", engine);
        }
    }

    /**
     * Loads the request into the engine and starts the engine's login path. The type string is
     * mapped twice: an exact-case switch picks the engine's transaction type, and a
     * case-insensitive chain picks the PaymentMode, so the two can disagree. For example cash
     * gives transaction type SALE and mode CASH, while TIP gives transaction type TIP and mode
     * SALE. Unknown strings fall back to SALE in both.
     */
    public void initPayment(String transactionType, Double amount, String invoiceRef,
                            String invoiceId, String referenceNote, Context context, String merchantId,
                            String orderId, boolean online, String emailAddress, String merchantRef,
                            String connectionType, String transactionDate, String value, String terminalCode) {

        engine.invoiceRef = invoiceRef;
        engine.invoiceId = invoiceId;
        engine.amountText = formatAmount(amount);
        // startPayment runs before terminalCode, referenceNote, the merchant id and the
        // transaction type are set below, so any of those it reads still hold the values from
        // before this call.
        engine.startPayment("startPayment", false);
        engine.terminalCode = terminalCode;
        engine.referenceNote = referenceNote;
        engine.merchantIdValue = merchantId;

        // Map transaction types
        switch (transactionType) {
            case "TIP":
                engine.setTxnType(PaymentClient.TransactionType.TIP);
                break;
            case "CASH WITHDRAWAL":
                engine.setTxnType(PaymentClient.TransactionType.CASH_WITHDRAWAL);
                break;
            case "REFUND":
                engine.setTxnType(PaymentClient.TransactionType.REFUND);
                break;
            case "CBWP":
                engine.setTxnType(PaymentClient.TransactionType.CBWP);
                break;
            case "PWCB":
                engine.setTxnType(PaymentClient.TransactionType.PWCB);
                break;
            case "PREAUTH":
                engine.setTxnType(PaymentClient.TransactionType.PRE_AUTH);
                break;
            case "SALE":
                engine.setTxnType(PaymentClient.TransactionType.SALE);
                break;
            case "EMI":
                // EMI is the only type that also sets engine.emiFlag, and it starts with an
                // enquiry type rather than a sale. This method never resets the flag.
                engine.emiFlag = true;
                engine.setTxnType(PaymentClient.TransactionType.EMI_HDFC_ENQUIRY);
                break;
            case "BALANCE ENQUIRY":
                engine.setTxnType(PaymentClient.TransactionType.BALANCE_ENQUIRY);
                break;
            case "BRAND EMI":
                engine.setTxnType(PaymentClient.TransactionType.BRAND_EMI);
                break;
            default:
                // The field's default, lowercase sale, lands here because case labels are matched
                // exactly; the result is still SALE.
                engine.setTxnType(PaymentClient.TransactionType.SALE);
                break;
        }

        // Set transaction parameters
        engine.referenceNote = referenceNote;
        engine.orderId = orderId;
        // engine.fallback takes the online flag. checkDefaultPostType reads it to post an invoice
        // check before any reader work.
        engine.fallback = online;
        engine.connectionType = connectionType;

        // Map payment modes
        if (transactionType.equalsIgnoreCase("sale")) {
            // cash and cheque appear only in this chain, so their transaction type stays SALE from
            // the switch, and only the mode tells them apart.
            engine.transactionType = PaymentMode.SALE;
        } else if (transactionType.equalsIgnoreCase("cash")) {
            engine.transactionType = PaymentMode.CASH;
        } else if (transactionType.equalsIgnoreCase("cheque")) {
            engine.transactionType = PaymentMode.CHEQUE;
        } else if (transactionType.equalsIgnoreCase("CBWP")) {
            engine.transactionType = PaymentMode.CBWP;
        } else if (transactionType.equalsIgnoreCase("PWCB")) {
            engine.transactionType = PaymentMode.PWCB;
        } else if (transactionType.equalsIgnoreCase("BALANCE ENQUIRY")) {
            engine.transactionType = PaymentMode.BALANCE_ENQUIRY;
        } else if (transactionType.equalsIgnoreCase("CASH WITHDRAWAL")) {
            engine.transactionType = PaymentMode.CASH_WITHDRAWAL;
        } else if (transactionType.equalsIgnoreCase("BRAND EMI")) {
            engine.transactionType = PaymentMode.BRAND_EMI;
        } else {
            engine.transactionType = PaymentMode.SALE;
        }

        // Cash-back amount only applies to PWCB
        if (value.equals("")) {
            // value is the caller's this.amount, so an empty cash-back string becomes 00 before
            // parsing. A null value throws NullPointerException here.
            this.amount = "00";
        }

        // This PWCB test is case-sensitive, unlike the mode chain above. For PWCB with amount 25
        // the engine gets cash-back 25.00; for any other type the field is forced to 00 and the
        // engine gets 0.00. Text that is not a number throws NumberFormatException.
        if (transactionType.equals("PWCB")) {
            engine.cashBackAmount = formatAmount(Double.parseDouble(this.amount));
        } else {
            this.amount = "00";
            engine.cashBackAmount = formatAmount(Double.parseDouble(this.amount));
        }

        // Process transaction
        if (engine.isDebitOnly()) {
            // Debit-only engines go through a login check; all others start with a handshake.
            engine.checkLogin();
        } else {
            engine.handshake();
        }
    }

    /**
     * Has two modes, chosen by reference. With a layout reference it only stores the container and
     * colours, using fixed defaults for blank colour strings. With a null reference it ignores the
     * colour arguments and builds the pad inside the container stored earlier, so a call with a
     * layout must come first. Either way signatureRequired becomes true. A null colour string with
     * a non-null reference throws NullPointerException, which the catch reports.
     */
    public void initializeSignatureView2(WeakReference<FrameLayout> reference, String primary, String secondary) {
        AppLogger.log("Signature view used---------------------" + (reference != null ? reference.get() : "Null"));
        try {
            signatureRequired = true;

            if (reference != null) {
                // reference.get() returns null once the layout has been garbage-collected, which
                // leaves signatureLayout null.
                this.signatureLayout = (FrameLayout) reference.get();
                engine.signatureLayoutRef = signatureLayout;
                this.primaryColor = (primary.trim().equals("")) ? "#55004A" : primary;
                this.secondaryColor = (secondary.trim().equals("")) ? "#750F5A" : secondary;
                engine.primaryColorRef = this.primaryColor;
            } else {
                // View creation is posted to the UI thread because Android views may only be built
                // and changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        signatureLayout.setVisibility(View.VISIBLE);
                        // Drops the bytes from any earlier signature; Continue fills them again.
                        signatureData = null;

                        AppLogger.log("Signature view initiated---------------------");
                        // A new SignatureView on each call means each showing starts from a blank
                        // drawing. owner links it back so the buttons can reach signatureActive.
                        signatureView = new SignatureView(context);
                        signatureView.requestFocus();
                        signatureView.setVisibility(View.VISIBLE);
                        signatureView.setBackgroundColor(Color.WHITE);
                        signatureView.owner = PaymentScreen.this;

                        // Continue button
                        continueButton = new Button(context);
                        continueButton.setText("Continue");
                        continueButton.setPadding(10, 10, 10, 10);
                        continueButton.setBackgroundColor(Color.parseColor(primaryColor));
                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Presses while signatureActive is false do nothing.
                                if (signatureActive) {
                                    engine.sendMessage(1012);
                                    signatureLayout.setVisibility(View.GONE);

                                    // Release cached bitmaps before capturing the signature
                                    HashMap<String, Bitmap> map = engine.imageCache;
                                    if (map != null) {
                                        for (String key : map.keySet()) {
                                            Bitmap bitmap = engine.imageCache.get(key);
                                            if (bitmap != null) {
                                                // Each cached bitmap is recycled and the map is then
                                                // cleared, so no recycled bitmap stays reachable
                                                // through the cache.
                                                bitmap.recycle();
                                            }
                                        }
                                        engine.imageCache.clear();
                                    }
                                    engine.signatureCaptured = true;

                                    // Enabling the drawing cache lets getDrawingCache return the
                                    // drawn pad. createBitmap copies it into a separate bitmap
                                    // before PNG compression, where the quality value 0 has no
                                    // effect because PNG is lossless.
                                    signatureView.setDrawingCacheEnabled(true);
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    Bitmap.createBitmap(signatureView.getDrawingCache())
                                            .compress(Bitmap.CompressFormat.PNG, 0, stream);
                                    signatureData = stream.toByteArray();
                                    // signatureBytes is assigned before UPDATE_TC is posted, so
                                    // that post finds the new bytes on the engine.
                                    engine.signatureBytes = signatureData == null ? "NA".getBytes() : signatureData;

                                    engine.postTransaction(PaymentClient.TransactionType.UPDATE_TC);
                                    // Wiping the path and redrawing leaves an empty pad for the
                                    // next signature.
                                    signatureView.path.reset();
                                    signatureView.invalidate();
                                    ((PaymentScreen) signatureView.owner).signatureActive = false;

                                    AppLogger.log("Signature done---------------------");
                                }
                            }
                        });

                        // Clear button
                        clearButton = new Button(context);
                        clearButton.setText("Clear");
                        clearButton.setBackgroundColor(Color.parseColor(primaryColor));
                        clearButton.setPadding(10, 10, 10, 10);
                        clearButton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Pressing switches
                                // the button to the secondary colour and wipes the drawing;
                                // releasing restores the primary colour. Other actions change
                                // nothing.
                                switch (event.getAction()) {
                                    case 0:
                                        clearButton.setBackgroundColor(Color.parseColor(secondaryColor));

                                        signatureView.path.reset();
                                        signatureView.invalidate();
                                        ((PaymentScreen) signatureView.owner).signatureActive = false;
                                        break;
                                    case 1:
                                        clearButton.setBackgroundColor(Color.parseColor(primaryColor));
                                        break;
                                }
                                // Returning false leaves the touch unconsumed, so the button's
                                // normal press handling still runs.
                                return false;
                            }
                        });

                        // Layout for buttons and signature view
                        RelativeLayout layout = new RelativeLayout(context);
                        LinearLayout setupLayout = new LinearLayout(context);
                        setupLayout.setBackgroundColor(Color.parseColor(secondaryColor));
                        // Orientation 0 is horizontal and gravity 5 is right, so Clear and then
                        // Continue sit at the right edge of a coloured bar with 15 px of padding
                        // above and below.
                        setupLayout.setOrientation(0);
                        setupLayout.setGravity(5);
                        setupLayout.setPadding(0, 15, 0, 15);

                        // -2 is WRAP_CONTENT; the 10 px right margin spaces the buttons from each
                        // other and from the edge.
                        LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                        innerLayoutParams.setMargins(0, 0, 10, 0);
                        setupLayout.addView(clearButton, innerLayoutParams);
                        setupLayout.addView(continueButton, innerLayoutParams);

                        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Rule 12 pins the bar to the
                        // bottom and rule 3 places it below the signature view.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        layoutParams.addRule(12);
                        layoutParams.addRule(3, signatureView.getId());

                        RelativeLayout.LayoutParams signatureParams = new RelativeLayout.LayoutParams(-1, -1);
                        // The bar is added after the signature view, so where the two overlap the
                        // bar is drawn on top.
                        layout.addView(signatureView, signatureParams);
                        layout.addView(setupLayout, layoutParams);

                        // The layout is added to the stored container with width MATCH_PARENT and
                        // height WRAP_CONTENT.
                        signatureLayout.addView(layout, -1, -2);
                    }
                });
            }
        } catch (Exception e) {
            new ErrorReporter(e, " initializeSignatureView()", engine);
        }
    }

    /**
     * The decimal separator is a point whatever the device's locale, e.g. 7.0 becomes "7.00".
     */
    public String formatAmount(Double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /**
     * Picks a transport for the paired readers found by getBondedMposDevices. USB, serial or one
     * specific Build.MODEL connect without a device, and exactly one reader is connected to
     * directly. No readers reports MD16; two or more report MD15, as does a null connection type.
     * For example, with two paired readers nothing connects and the caller gets MD15.
     */
    public void selectDevice(Set<BluetoothDevice> deviceList) {
        try {
            if (engine.connectionType != null) {

                if (engine.connectionType.toLowerCase().equals("usb") ||
                        engine.connectionType.toLowerCase().equals("serial") ||
                        Build.MODEL.equalsIgnoreCase("MF919")) {
                    connectToDevice(null);

                } else if (deviceList.size() == 1) {
                    // toArray()[0] takes the only element of a one-item set.
                    connectToDevice((BluetoothDevice) deviceList.toArray()[0]);

                } else if (deviceList.size() == 0) {
                    engine.setResultOfData("13", false, "MD16",
                            engine.getErrorText("MD16"), "00", "00", null);

                } else {
                    engine.setResultOfData("14", false, "MD15",
                            engine.getErrorText("MD15"), "00", "00", null);
                }

            } else {
                engine.setResultOfData("14", false, "MD15",
                        engine.getErrorText("MD15"), "00", "00", null);
            }

        } catch (Exception exception) {
            new ErrorReporter(exception, " setList", engine);
        }
    }

    /**
     * Looks up the message text for a response code such as MD62.
     */
    public String getMessage(String responseCode) {
        return engine.getErrorText(responseCode);
    }

    /**
     * Reports network availability rather than a login state; startTransaction uses it to allow
     * any type offline when a network is present.
     */
    public boolean isLoggedIn() {
        return engine.isNetworkAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeps the engine's invoice reference and this object's equal. An offline-key initialization
     * calls it through instance, passing this object's own invoiceRef.
     */
    public void setPaymentRef(String trxRef) {
        engine.invoiceRef = trxRef;
        invoiceRef = trxRef;
    }

    /**
     * Turns an error reply into a result. A null reply gives MD09. Otherwise most branches strip
     * sessionId and DES3Key before the JSON is passed on, and the transaction type chooses the
     * tag, the response code and which reply fields fill the id and amount slots. Types without an
     * outer case fall through to a second switch. An exception anywhere is printed and reported,
     * and no result is posted for it.
     */
    public void handleFailure(JSONObject data, PaymentClient.TransactionType transactionType) {
        // The loading dialog is closed before any branch runs, so it goes away even when posting
        // the result fails.
        engine.dismissLoadingDialog();

        try {
            if (data == null) {
                engine.setResultOfData("15", false, "MD09",
                        engine.getErrorText("MD09"), null, null, null);
            } else {
                switch (transactionType) {
                    case CHECK_INVOICE: {
                        data.remove("DES3Key");
                        data.remove("sessionId");

                        // An invoice-check failure carrying one fixed error-report message is
                        // reported as a failure with MD14. Any other message is dropped from the
                        // JSON and the reply is passed on as a success, still with MD14.
                        String message = engine.optString(data, "message");
                        if (message.equals("Error report. Please contact mosambee")) {
                            engine.setResultOfData("16", false, "MD14", message,
                                    engine.optString(data, "transactionId"),
                                    engine.optString(data, "amount"), null);
                            break;
                        }
                        data.remove("message");
                        engine.setResultOfData("17", true, "MD14",
                                engine.getErrorText("MD14"),
                                engine.optString(data, "transactionId"),
                                engine.optString(data, "amount"), data);
                        break;
                    }

                    case CBWP:
                    case PWCB:
                    case SALE:
                    case EMI_SALE:
                        // getVisibility() 0 is View.VISIBLE; the pad is hidden so that a failed
                        // card payment does not leave it on screen.
                        if (signatureLayout != null && signatureLayout.getVisibility() == 0) {
                            signatureLayout.setVisibility(View.GONE);
                        }
                        try {
                            // orderId and shipperId from startTransaction are added to the reply.
                            // A JSONException skips only the rest of this block, and the result is
                            // still posted.
                            data.put("orderId", orderId);
                            data.put("shipperId", shipperId);

                            // Remove unnecessary data
                            data.remove("sessionId");
                            data.remove("DES3Key");
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        // engine.terminalId fills the slot that other branches use for the
                        // transaction id.
                        engine.setResultOfData("21", false,
                                engine.optString(data, "responseCode"),
                                engine.optString(data, "message"),
                                engine.terminalId,
                                engine.optString(data, "amount"),
                                data
                        );
                        break;

                    case RECEIPT:
                        data.remove("DES3Key");
                        data.remove("sessionId");
                        engine.setResultOfData("18", false,
                                engine.optString(data, "responseCode"),
                                engine.optString(data, "message"),
                                engine.optString(data, "transactionId"),
                                engine.optString(data, "amount"), data);
                        break;

                    // A failed receipt keeps the reply's transaction id and reports an empty
                    // amount slot.
                    case TRANSACTION_RECEIPT:
                        if (signatureLayout != null && signatureLayout.getVisibility() == 0) {
                            signatureLayout.setVisibility(View.GONE);
                        }
                        data.remove("DES3Key");
                        data.remove("sessionId");
                        engine.setResultOfData("19", false,
                                engine.optString(data, "responseCode"),
                                engine.optString(data, "message"),
                                engine.optString(data, "transactionId"),
                                "", data
                        );
                        break;

                    // Settlement failures carry NA in both the id slot and the amount slot.
                    case SETTLEMENT:
                        data.remove("sessionId");
                        data.remove("DES3Key");
                        engine.setResultOfData("7", false,
                                engine.optString(data, "responseCode"),
                                engine.optString(data, "message"),
                                "NA", "NA", data
                        );
                        break;

                    // A tip failure uses the same tag 7 but puts engine.terminalId in the id slot
                    // and null in the amount slot.
                    case TIP:
                        data.remove("sessionId");
                        data.remove("DES3Key");
                        engine.setResultOfData("7", false,
                                engine.optString(data, "responseCode"),
                                engine.optString(data, "message"),
                                engine.terminalId, null, data
                        );
                        break;

                    // Types not matched above fall into this nested switch, whose own default
                    // posts tag 21 with the terminal id and amount, like a card failure.
                    default:
                        switch (transactionType) {
                            case INITIALIZATION_FETCH_OFFLINE_KEY:
                                // A failed offline-key initialization still copies the invoice id
                                // and reference through instance, then reports failure with
                                // response code NA.
                                engine.invoiceId = instance.invoiceId;
                                instance.setPaymentRef(invoiceRef);
                                engine.setResultOfData("initializationSetup", false, "NA",
                                        "Initialization Failed", "NA", "NA", null);
                                break;

                            case SIGN_IN:
                                if (signatureLayout != null && signatureLayout.getVisibility() == 0) {
                                    signatureLayout.setVisibility(View.GONE);
                                }
                                // When signInPending is set, the failure starts another sign-in
                                // and clears the flag instead of reporting; with the flag clear,
                                // the failure is reported as MD01.
                                if (engine.signInPending) {
                                    engine.signIn();
                                    engine.signInPending = false;
                                } else {
                                    engine.setResultOfData("20", false, "MD01",
                                            engine.getErrorText("MD01"), null, "", null);
                                }
                                break;

                            case OFFLINE_SIGN_IN:
                                if (signatureLayout != null && signatureLayout.getVisibility() == 0) {
                                    signatureLayout.setVisibility(View.GONE);
                                }
                                try {
                                    data.put("orderId", orderId);
                                    data.put("shipperId", shipperId);

                                    // Remove unnecessary data
                                    data.remove("sessionId");
                                    data.remove("DES3Key");
                                    // Offline sign-in replies also lose cardRange before being
                                    // passed on.
                                    data.remove("cardRange");
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                                engine.setResultOfData("21", false,
                                        engine.optString(data, "responseCode"),
                                        engine.optString(data, "message"),
                                        engine.terminalId,
                                        engine.optString(data, "amount"),
                                        data
                                );
                                break;

                            // Failures of the void and completion lists report NA in the id and
                            // amount slots.
                            case VOID_LIST:
                            case SALE_COMPLETE_LIST:
                                data.remove("sessionId");
                                data.remove("DES3Key");
                                engine.setResultOfData("7", false,
                                        engine.optString(data, "responseCode"),
                                        engine.optString(data, "message"),
                                        "NA", "NA", data
                                );
                                break;

                            default:
                                data.remove("sessionId");
                                data.remove("DES3Key");
                                engine.setResultOfData("21", false,
                                        engine.optString(data, "responseCode"),
                                        engine.optString(data, "message"),
                                        engine.terminalId,
                                        engine.optString(data, "amount"), data
                                );
                                break;
                        }
                        break;
                }
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
            new ErrorReporter(exception2, " onFailure ", engine);
        }
    }

    /**
     * Routes a successful reply by transaction type. Sign-in and offline-key fetch continue
     * through checkDefaultPostType, and an invoice check leads to the reader connection. Card
     * replies may open the signature pad; the other handled types remove session fields where
     * needed and post a tagged result. There is no outer catch, so an exception in a branch
     * without its own try, such as one from a null response, propagates to the caller.
     */
    public void handleSuccess(JSONObject response, PaymentClient.TransactionType transactionType) {
        engine.dismissLoadingDialog(); // Close any dialogs

        switch (transactionType) {
            case SIGN_IN:
                checkDefaultPostType();
                break;

            case CHECK_INVOICE:
                // Cash and cheque skip the reader: the original type is posted at once. Every
                // other type connects to the reader the same way checkDefaultPostType does.
                if (engine.postType != PaymentClient.TransactionType.CASH &&
                        engine.postType != PaymentClient.TransactionType.CHEQUE) {

                    // Handle device selection
                    if (engine.connectionType.toLowerCase().equalsIgnoreCase("usb") ||
                            engine.connectionType.toLowerCase().equalsIgnoreCase("serial") ||
                            Build.MODEL.equalsIgnoreCase("MF919")) {
                        connectToDevice(null);
                    } else {
                        Set<BluetoothDevice> bondedDevices = getBondedMposDevices();
                        selectDevice(bondedDevices);
                    }

                } else {
                    engine.postTransaction(engine.postType);
                }
                break;

            case PRE_AUTH:
            case CBWP:
            case PWCB:
            case SALE:
            case EMI_SALE:
            case CASH_WITHDRAWAL:
            case BALANCE_ENQUIRY:
                AppLogger.log("SALE response received---------------------");
                try {
                    // sessionId is removed and orderId and shipperId are added before the
                    // signature decision.
                    response.remove("sessionId");
                    response.put("orderId", orderId);
                    response.put("shipperId", shipperId);

                    // signatureRequired shows whether a pad container was registered, while
                    // isSignatureRequired in the reply says whether this card needs a signature.
                    // When both are true the pad is shown and no result is posted yet.
                    if (signatureRequired) {
                        if (engine.optString(response, "isSignatureRequired").equals("true")) {
                            AppLogger.log("Inside isSignatureRequired:  true");
                            engine.sendMessage(1011);
                            // Null arguments select the branch of initializeSignatureView2 that
                            // builds the pad in the container registered earlier.
                            initializeSignatureView2(null, null, null);
                        } else {
                            AppLogger.log("Inside isSignatureRequired:  false- ----" + engine.postType);
                            // For cash-back types the reply's amount and cashBack are replaced by
                            // the engine's strings set by initPayment, for example amount 100.00
                            // and cashBack 20.00.
                            if (engine.postType.equals(PaymentClient.TransactionType.CBWP) ||
                                    engine.postType.equals(PaymentClient.TransactionType.PWCB)) {
                                if (response.has("cashBack")) {
                                    response.remove("cashBack");
                                }
                                if (response.has("amount")) {
                                    response.remove("amount");
                                }
                                response.put("cashBack", engine.cashBackAmount);
                                response.put("amount", engine.amountText);
                            }
                            if (response.has("emvData")) {
                                response.remove("emvData");
                            }
                            engine.setResultOfData("1", true, "NA",
                                    engine.optString(response, "message"),
                                    getTerminalId().toString(),
                                    engine.optString(response, "amount"),
                                    response);
                        }
                    } else {
                        AppLogger.log("Inside isSignatureRequired Paydex:  true");
                        // Without a registered pad, a reply that demands a signature fails with
                        // MD37 only when the engine's transaction map has transactionMode 1; other
                        // modes report success without a signature. A map lacking that key throws
                        // NullPointerException, which the catch below reports.
                        if (engine.optString(response, "isSignatureRequired").equals("true") &&
                                engine.getTransactionMap().get("transactionMode").equals("1")) {
                            engine.setResultOfData("2", false, "MD37",
                                    engine.getErrorText("MD37"), "", "", null);
                        } else {
                            if (engine.postType.equals(PaymentClient.TransactionType.CBWP) ||
                                    engine.postType.equals(PaymentClient.TransactionType.PWCB)) {
                                if (response.has("cashBack")) {
                                    response.remove("cashBack");
                                }
                                if (response.has("amount")) {
                                    response.remove("amount");
                                }
                                response.put("cashBack", engine.cashBackAmount);
                                response.put("amount", engine.amountText);
                            }
                            if (response.has("emvData")) {
                                response.remove("emvData");
                            }
                            // This success reports the JSON held in engine.currentResponse, not
                            // the local response, so the edits above reach the caller only if both
                            // refer to the same object.
                            engine.setResultOfData("3", true, "NA",
                                    engine.optString(engine.currentResponse.getJson(), "message"),
                                    getTerminalId().toString(),
                                    engine.optString(engine.currentResponse.getJson(), "amount"),
                                    engine.currentResponse.getJson());
                        }
                        // Pending results are cleared only on this path, not after the pad path.
                        engine.pendingResults.clear();
                    }
                    break;
                } catch (Exception e) {
                    new ErrorReporter(e, " onsuccess()", engine);
                    break;
                }

            case CAPTURE_SIGNATURE:
                try {
                    // Attaches the captured PNG as Base64 with flag 0, which is DEFAULT. This
                    // relies on the Continue button having filled signatureData.
                    response.put("signature", Base64.encodeToString(this.signatureData, 0));
                    response.remove("sessionId");
                    if (engine.postType.equals(PaymentClient.TransactionType.CBWP) ||
                            engine.postType.equals(PaymentClient.TransactionType.PWCB)) {
                        response.put("cashBack", engine.cashBackAmount);
                        response.put("amount", engine.amountText);
                    }
                } catch (JSONException e4) {
                    AppLogger.logException(e4);
                }
                engine.setResultOfData("4", true, "NA",
                        engine.optString(response, "message"),
                        getTerminalId().toString(),
                        engine.optString(response, "amount"),
                        response);
                break;

            case RECEIPT:
                try {
                    response.put("orderId", orderId);
                    response.put("shipperId", shipperId);
                    if (engine.postType.equals(PaymentClient.TransactionType.CBWP) ||
                            engine.postType.equals(PaymentClient.TransactionType.PWCB)) {
                        response.put("cashBack", engine.cashBackAmount);
                        response.put("amount", engine.amountText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                response.remove("sessionId");
                response.remove("DES3Key");
                // A receipt reply is reported as a failure with code MD29 and no JSON.
                engine.setResultOfData("5", false, "MD29",
                        engine.getErrorText("MD29"), "", "", null);
                break;

            case TRANSACTION_RECEIPT:
                response.remove("DES3Key");
                response.remove("sessionId");
                try {
                    if (engine.postType.equals(PaymentClient.TransactionType.CBWP) ||
                            engine.postType.equals(PaymentClient.TransactionType.PWCB)) {
                        response.put("cashBack", engine.cashBackAmount);
                        response.put("amount", engine.amountText);
                    }
                    response.put("orderId", orderId);
                    response.put("shipperId", shipperId);
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }

                // With printPending set, the reply is printed instead of returned, and the flag is
                // cleared afterwards even if printing threw a RemoteException. Otherwise the
                // receipt is posted as result 6.
                if (engine.printPending) {
                    if (response.length() == 0) {
                        engine.setResultOfData("Print Receipt", false, "MD58", engine.getErrorText("MD58"), "NA", "NA", null);
                    } else {
                        try {
                            // The printer depends on the device: a supported device first, then a
                            // second terminal family, then one specific Build.MODEL. On any other
                            // device nothing is printed and no result is posted.
                            if (engine.isSupportedDevice()) {
                                ReceiptPrinter pos2Printer = new ReceiptPrinter();
                                pos2Printer.print(engine, context, response);
                            } else if (engine.isVerifone()) {
                                SlipPrinter printerVerifone = new SlipPrinter();
                                printerVerifone.print(engine, context, response);
                            } else {
                                boolean isMf919;
                                // The model check also records the device type on the engine
                                // before the terminal printer is created.
                                if (Build.MODEL.equals("MF919")) {
                                    engine.deviceType = "MF919";
                                    isMf919 = true;
                                } else {
                                    isMf919 = false;
                                }
                                if (isMf919) {
                                    try {
                                        engine.terminalPrinter = new TerminalPrinter(engine, engine.activity);
                                        engine.terminalPrinter.print(response, engine);
                                    } catch (RemoteException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    engine.printPending = false;
                } else {
                    engine.setResultOfData("6", true, engine.optString(response, "responseCode"),
                            engine.optString(response, "message"),
                            engine.optString(response, "transactionId"),
                            engine.optString(response, "amount"),
                            response);
                }
                break;

            case BHARAT_QR:
                try {
                    response.remove("sessionId");
                    response.remove("DES3Key");
                    // qrFields is dropped along with the session fields. put returns the same
                    // JSONObject, so the amount is written into the reply before it is passed as
                    // the result JSON, with engine.qrCode in the id slot.
                    response.remove("qrFields");
                    engine.setResultOfData("qr_code", true, "NA",
                            "Qr Generated successfully.", engine.qrCode,
                            engine.amountText, response.put("amount", engine.amountText));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case CASH:
            case CHEQUE:
            case VOID:
            case SALE_COMPLETE:
            case BHARAT_QR_CHECK_STATUS:
                response.remove("sessionId");
                response.remove("DES3Key");
                // These types share tag 7 and put engine.terminalId in the id slot.
                engine.setResultOfData("7", true, "NA",
                        engine.optString(response, "message"),
                        engine.terminalId.toString(),
                        engine.optString(response, "amount"),
                        response);
                break;

            case SETTLEMENT:
                // Settlement passes the reply as received, with 00 in the id and amount slots.
                engine.setResultOfData("8", true, "NA",
                        engine.optString(response, "message"),
                        "00", "00", response);
                break;

            case TIP:
                response.remove("sessionId");
                response.remove("DES3Key");
                engine.setResultOfData("9", true, "NA",
                        "NA", engine.terminalId,
                        null, response);
                break;

            case SMS:
                engine.setResultOfData("10", true, "NA",
                        "SMS has been sent to null",
                        engine.terminalId, "", response);
                break;

            case PAY_BY_LINK:
                // The message names engine.customerName, so a null name appears as the text null.
                engine.setResultOfData("10 Payby link", true, "NA",
                        "SMS/Email has been sent successfully to " + engine.customerName + ".",
                        engine.terminalId, "", response);
                break;

            case EMAIL:
                engine.setResultOfData("11", true, "NA",
                        "Email has been sent.", engine.terminalId, "", response);
                break;

            case HISTORY:
                engine.setResultOfData("12", true, "NA",
                        "NA", "00", "", response);
                break;

            case FETCH_OFFLINE_KEY:
                checkDefaultPostType();
                break;

            // After a successful offline-key initialization, the invoice id and reference are
            // copied through instance and the reference is saved under both name and username. The
            // two separate edit and apply calls write in the background.
            case INITIALIZATION_FETCH_OFFLINE_KEY:
                engine.invoiceId = instance.invoiceId;
                instance.setPaymentRef(invoiceRef);

                preferences.edit().putString("name", engine.invoiceRef).apply();
                preferences.edit().putString("username", engine.invoiceRef).apply();

                engine.setResultOfData("initializationSetup", true,
                        "NA", "Initialization Complete",
                        "NA", "NA", null);
                break;

            default:
                // Any type without its own case posts tag 13 with the reply unchanged.
                engine.setResultOfData("13", true, "NA",
                        "NA", "00", "", response);
                break;
        }
    }

    /**
     * Connects to the card reader for the configured connection type or the chosen Bluetooth device.
     *
     * @param device the chosen Bluetooth device, or null for USB, serial and built-in readers
     */
    public final void connectToDevice(BluetoothDevice device) {
        // Connection work happens only while the login has not expired. With an expired login,
        // MD62 is posted when the network is down; with the network up, nothing is posted.
        if (!engine.isLoginExpired()) {
            try {
                // These per-connection fields are reset first, so a later getTerminalId returns 0
                // until the engine sets a new terminal id.
                engine.referenceNumber = "";
                engine.terminalId = "0";
                engine.lastStatus = "NA";
                AppLogger.log("+++++++listItemClick");

                // Branch order matters: the device-family and model checks take priority over
                // connectionType, and the Bluetooth branches are reached only for other connection
                // types.
                if (engine.isVerifone()) {
                    engine.startCardReading();

                } else if (Build.MODEL.equals("MF919")) {
                    engine.deviceType = "MF919";
                    engine.startEmv();
                } else {
                    if (engine.connectionType != null && engine.connectionType.toLowerCase().equals("usb")) {
                        try {
                            UsbDeviceScanner usbDeviceScanner = new UsbDeviceScanner();
                            ArrayList deviceList = usbDeviceScanner.scan(engine.appContext);
                            // An empty scan reports MD39. Otherwise the first scanned name is
                            // looked up in UsbDeviceScanner.deviceNames to get the path opened
                            // below.
                            if (deviceList.size() == 0) {
                                engine.setResultOfData("deviceList == null---else", false, "MD39", engine.getErrorText("MD39"), "", "", null);
                            } else {
                                AppLogger.log("+++++++USB");
                                engine.deviceType = "QPOS";
                                String target = (String) deviceList.toArray(new CharSequence[deviceList.size()])[0];
                                engine.usbPath = UsbDeviceScanner.deviceNames.get(target);
                                // The session is opened in USB CDC ACM mode before openUsb
                                // receives the path.
                                engine.openDevice(PaymentController.CommunicationMode.USB_OTG_CDC_ACM);
                                engine.posSession.openUsb(engine.usbPath);
                            }
                        } catch (IllegalArgumentException e) {
                            // An IllegalArgumentException from the scan or open steps reports
                            // MD51; other exceptions go to ErrorReporter.
                            engine.setResultOfData("USBBBBB", false, "MD51", engine.getErrorText("MD51"), "", "", null);
                        } catch (Exception e2) {
                            new ErrorReporter(e2, " usb communication", engine);
                        }

                    } else if (engine.connectionType != null && engine.connectionType.toLowerCase().equals("serial")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Calendar calendar = Calendar.getInstance();
                        String date = dateFormat.format(calendar.getTime());
                        try {
                            engine.deviceType = "QPOS";
                            // Handler messages 0 and 2 are sent in that order. NoSuchMethodError
                            // is caught separately and reported as MD48.
                            engine.mainHandler.sendEmptyMessage(0);
                            engine.mainHandler.sendEmptyMessage(2);

                        } catch (NoSuchMethodError n) {
                            engine.setResultOfData("serial", false, "MD48", engine.getErrorText("MD48"), "", "", null);
                        } catch (Exception e) {
                            new ErrorReporter(e, "Serial communication", engine);
                        }

                    } else if (null != device && device.getName().startsWith("Mosambee")) {

                        // This family connects over a classic Bluetooth RFCOMM socket opened with
                        // a fixed service UUID; connect() blocks until it succeeds or throws.
                        try {
                            engine.bluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));//use this socket to communicate via bluetooth
                            engine.bluetoothSocket.connect();
                        } catch (IOException e) {
                            // A failed connect resets the engine's reader handler, and the
                            // isConnected check below then reports MD19.
                            try {
                                engine.miuraHandler.reset();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            e.printStackTrace();
                        }

                        engine.txnLabel = device.getName();

                        if (!engine.bluetoothSocket.isConnected()) {
                            engine.setResultOfData("listItemClick", false, "MD19", engine.getErrorText("MD19"), "", "", null);
                        } else {
                            // BluetoothConnector receives the engine, which holds the socket, and
                            // runs on its own thread, kept in engine.connectionThread.
                            engine.connectionThread = new Thread(new BluetoothConnector(engine));
                            engine.connectionThread.start();
                        }
                    } else if (device != null && (device.getName().startsWith("MPOS") || device.getName().startsWith("QPOS"))) {
                        // This family uses the PaymentController session in its Bluetooth mode,
                        // with the device address saved on the engine.
                        engine.deviceType = "QPOS";
                        engine.deviceAddress = device.getAddress();
                        engine.posSession = PaymentController.getInstance(PaymentController.CommunicationMode.BLUETOOTH_2Mode);
                        Context context = engine.appContext;
                        MposApplication POSActivity = MposApplication.getInstance(context);
                        PaymentController posBLE = engine.posSession;
                        Activity activity = engine.activity;
                        // Single shared callback for the reader session
                        if (PaymentCallback.instance == null) {
                            // The callback is created once and reused for later connections, so it
                            // keeps the context, activity and controller of the first connection.
                            PaymentCallback.instance = new PaymentCallback(context, POSActivity, posBLE, activity);
                        }
                        engine.posHandler = PaymentCallback.instance;
                        if (engine.posSession != null) {
                            engine.posSession.setContext(engine.appContext);
                            Handler handler = new Handler(Looper.getMainLooper());
                            engine.posSession.initListener(handler, engine.posHandler);
                            try {
                                // Any earlier socket reference is dropped before a new one is
                                // created. A creation error is reported, and the flow continues.
                                if (engine.bluetoothSocket != null) {
                                    engine.bluetoothSocket = null;
                                }
                                engine.bluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                new ErrorReporter(exception, " BLUETOOTH_UUID", engine);
                            }
                            if (engine.posSession.isConnected()) {
                                engine.posSession.disconnect();
                            }
                            engine.sendMessage(1002);
                            PaymentCallback callback = engine.posHandler;
                            callback.active = false;
                            // The reader amount is the sale amount plus cash-back, formatted with
                            // the default locale, unlike formatAmount. For example amountText
                            // 100.00 and cashBackAmount 20.00 give 120.00. Non-numeric strings
                            // throw NumberFormatException.
                            double amt = Double.parseDouble(callback.app.amountText);
                            amt = amt + Double.parseDouble(callback.app.cashBackAmount);
                            callback.formattedAmount = String.format("%.2f", new Object[]{amt});
                        }
                    } else if (device.getName().startsWith("MP-")) {
                        // Reached only for a device whose name begins with the last prefix. The
                        // status shows connecting, and the connection then runs on a new
                        // MpConnector thread.
                        engine.showStatus(DialogHelper.DialogCallback.CONNECTING);
                        engine.txnLabel = device.getName();
                        engine.deviceType = "MP63";
                        engine.initDeviceHandler();
                        new Thread(new MpConnector(engine, device)).start();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                new ErrorReporter(e1, " onclickListener", engine);
            }
        } else if (!engine.isNetworkAvailable()) {
            postResult("Login Status check", false, "MD62", getMessage("MD62"), "NA", "NA", null);
        }
    }

    /**
     * Returns null on every call.
     */
    @Override
    public PaymentMode getPaymentMode() {
        return null;
    }
}
