package app.emv.transaction;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.widget.FrameLayout;

import app.config.ApiConfig;
import app.emv.transaction.PaymentClient.TransactionType;
import app.network.NetworkUtils;
import c.o.a.emv.EmvConfig;
import common.util.ByteUtils;
import c.o.a.emv.EmvFinishCallback;
import c.o.a.emv.EmvSession;
import com.vfi.smartpos.deviceservice.DeviceService;
import device.PaymentController;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The card-payment engine (one per application, getInstance). It holds the transaction that is running
 * and the session with its server, and takes the steps of a payment: handshake (the server hands a session
 * key, sealed with the engine's RSA key), login (session id, offline key), then PaymentScreen picks the
 * reader; the reader's card data and PIN go into the transaction map, the payment request is sent, and
 * every result goes to the host's listener (setResultOfData). Requests are sealed with the session key
 * (DESede, Base64), a signature image with a key of its own request.
 */
public class MposApplication {

    public static MposApplication instance;

    public final Context appContext;
    public Activity activity;
    /** The host that takes the results. */
    public TransactionListener listener;
    public final Handler mainHandler;
    public final Handler workHandler = new Handler(Looper.getMainLooper());
    public final Handler pollHandler = new Handler(Looper.getMainLooper());

    // the session with the server
    public String userId = "";
    public String sessionId = "";
    public String latitude = "0.0";
    public String longitude = "0.0";
    private KeyPair rsaKeys;
    private byte[] sessionKey;
    public SecretKey secretKey;
    public HandshakeSession offlineStore;
    /** The login's answer: terminal, bank and card ranges. */
    public JSONObject loginData;
    public boolean signInPending = false;
    public boolean debitOnly = false;

    // the running transaction
    public TransactionType postType = TransactionType.SALE;
    public PaymentMode transactionType = PaymentMode.SALE;
    public boolean fallback = false;
    public String connectionType = "bluetooth";
    public String amountText = "0.00";
    public String cashBackAmount = "0.00";
    public String surcharge = "NA";
    public String orderId = "";
    public String invoiceRef;
    public String invoiceId;
    public String invoiceNo = "";
    public String referenceNote = "";
    public String merchantIdValue;
    public String terminalCode = "356";
    public String terminalId = "0";
    public String transactionId = "";
    public String referenceNumber = "";
    public String lastStatus = "NA";
    public String phone = "";
    public String customerName = "";
    public boolean emiFlag = false;
    public boolean walletFlag = false;
    public boolean printPending = false;
    public boolean cardReadOnly = false;
    public boolean skipCardRead = false;
    public boolean pinEntered = false;
    public String cardType = "";
    public String emvInfo = "";
    public String maskedPan = "";
    public String qrCode;
    public final Map<String, String> transactionMap = new HashMap<>();
    public Map<String, String> offlineCardData = new HashMap<>();
    public Hashtable pendingPinResult;
    public final List<JSONObject> pendingResults = new ArrayList<>();
    /** The last answer of the server. */
    public PaymentClient currentResponse;
    private int txnCounter;
    // the second pass of a chip card (MF919): the answer's code in hex, whether it was online, the answer
    public String responseCode = "";
    public String onlineResult;
    public String responseData;

    // signature
    public FrameLayout signatureLayoutRef;
    public String primaryColorRef;
    public HashMap<String, Bitmap> imageCache = new HashMap<>();
    public boolean signatureCaptured = false;
    public byte[] signatureBytes;

    // readers and printers
    public String deviceType = "";
    public String deviceAddress;
    public String txnLabel = "";
    public String usbPath;
    public PaymentController posSession;
    public PaymentCallback posHandler;
    public BluetoothSocket bluetoothSocket;
    public BluetoothConnector miuraHandler = new BluetoothConnector(this);
    public Thread connectionThread;
    public String pinKeyBlock = "";
    public String pinSessionKey = "";
    public String[] appNames;
    public DeviceService deviceService;
    /** The MF919 terminal's service. */
    public c.n.c.c.a_2 terminalService;
    public TerminalPrinter terminalPrinter;
    public DialogHelper loadingDialog;

    // fields of the EMI, wallet, UPI and cash-back requests, set by a host that offers them
    public String tgName = "";
    public String emiMode = "0";
    public boolean emiAllowed = false;
    public boolean cashBackEnquiry = false;
    public String cardCategory = "0";
    public String currency = "";
    public String issuerName = "";
    public String statusMessage = "";
    public String merchantName = "";
    public String deviceKey = "";
    public String bankId = "";
    public String binsText = "";
    public String postCode = "";
    public String merchantDetails = "";
    public String bankLabel = "";
    public String cardNumber = "";
    public String partnerId = "";
    public String offlineBins = "";
    public String price = "";
    public String rawResult = "";
    public String tipRate = "";
    public String emiCashBackAmount = "";
    public String amountRaw = "";
    public String emiAmount = "";
    public String emiType = "";
    public String walletMessage = "";
    public Map<String, String> cachedMap;

    public MposApplication(Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper(), message -> {
            onMessage(message.what);
            return true;
        });
        txnCounter = prefs().getInt("txnCounter", 0);
    }

    /** The engine of this application. */
    public static MposApplication getInstance(Context context) {
        if (instance == null) {
            instance = new MposApplication(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("mpos_engine", Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------------ flow

    /** A new payment: the state of the last one goes. */
    public void startPayment(String tag, boolean cardReadOnly) {
        AppLogger.log(tag);
        this.cardReadOnly = cardReadOnly;
        transactionMap.clear();
        transactionId = "";
        emiFlag = false;
        walletFlag = false;
        printPending = false;
        signatureCaptured = false;
        PaymentCallback.instance = null;
    }

    public void setTxnType(TransactionType type) {
        postType = type;
    }

    public void handshake() {
        postTransaction(TransactionType.HAND_SHAKE);
    }

    /** Signs in when there is no session, fetches the offline key when there is none, else goes on. */
    public void checkLogin() {
        if (isLoginExpired()) {
            signInPending = true;
            signIn();
        } else if (offlineStore == null) {
            postTransaction(TransactionType.FETCH_OFFLINE_KEY);
        } else {
            PaymentScreen.instance.checkDefaultPostType();
        }
    }

    public void signIn() {
        postTransaction(TransactionType.SIGN_IN);
    }

    public void postTransaction(TransactionType type) {
        showStatus(DialogHelper.DialogCallback.PROCESSING);
        new PaymentClient(this, type).execute();
    }

    /** The card and PIN are in: the payment request goes. */
    public void proceedTransaction() {
        prefs().edit().putInt("txnCounter", ++txnCounter).apply();
        postTransaction(postType);
    }

    /** The server's answer to one request: the engine keeps what it needs, PaymentScreen takes the next step. */
    public void onReply(PaymentClient client) {
        currentResponse = client;
        JSONObject data = client.json;
        TransactionType type = client.type;
        boolean approved = data != null && "00".equals(data.optString("responseCode"));
        switch (type) {
            case HAND_SHAKE:
            case INITIALIZATION_HAND_SHAKE:
                if (approved) {
                    sessionKey = rsa(Cipher.DECRYPT_MODE, Base64.decode(data.optString("DES3Key"), Base64.NO_WRAP));
                    if (type == TransactionType.HAND_SHAKE) {
                        checkLogin();
                    } else {
                        postTransaction(TransactionType.INITIALIZATION_FETCH_OFFLINE_KEY);
                    }
                    return;
                }
                break;
            case SIGN_IN:
                if (approved) {
                    loginData = data;
                    userId = data.optString("userId");
                    sessionId = data.optString("sessionId");
                    if (offlineStore == null) {
                        postTransaction(TransactionType.FETCH_OFFLINE_KEY);
                        return;
                    }
                }
                break;
            case FETCH_OFFLINE_KEY:
            case INITIALIZATION_FETCH_OFFLINE_KEY:
                if (approved) {
                    offlineStore = new HandshakeSession(data.optString("key"), data.optString("salt"));
                }
                break;
            case SALE:
            case PRE_AUTH:
            case CBWP:
            case PWCB:
            case REFUND:
            case CASH_WITHDRAWAL:
            case BALANCE_ENQUIRY:
            case EMI_SALE:
            case BRAND_EMI:
                // The card's data served this request only.
                transactionMap.clear();
                if (data != null) {
                    transactionId = data.optString("transactionId");
                    terminalId = data.optString("terminalId", terminalId);
                    responseCode = stringToHex(data.optString("responseCode"));
                    onlineResult = "1";
                    responseData = data.toString();
                } else {
                    responseCode = "";
                    onlineResult = null;
                    responseData = null;
                }
                break;
            case BHARAT_QR:
                if (approved) {
                    String fields = data.has("qrFields") ? data.optString("qrFields") : null;
                    new StaticQrThread(this, fields).start();
                    if (fields == null) {
                        // The static fields kept from an earlier answer make the code (showBharatQr).
                        return;
                    }
                    qrCode = bharatQr(fields);
                }
                break;
            default:
                break;
        }
        if (approved) {
            PaymentScreen.instance.handleSuccess(data, type);
        } else {
            PaymentScreen.instance.handleFailure(data, type);
        }
    }

    /** The reader's messages: 0 and 2 open the serial reader, 1002 connects the Bluetooth one, 1011/1012 signature. */
    private void onMessage(int what) {
        switch (what) {
            case 0:
                openDevice(PaymentController.CommunicationMode.UART);
                break;
            case 2:
                posSession.openUart("/dev/ttyS1");
                break;
            case 1002:
                invoiceNo = getBillNumber();
                posSession.connectBluetooth(deviceAddress);
                break;
            case 1011:
                // The signature pad is on screen.
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    public void sendMessage(int what) {
        mainHandler.sendEmptyMessage(what);
    }

    /** Every result of the engine goes to the host's listener, on the main thread. */
    public void setResultOfData(String tag, Boolean success, String code, String message, String id, String amount,
                                JSONObject response) {
        mainHandler.post(() -> {
            dismissLoadingDialog();
            lastStatus = String.valueOf(success);
            if (listener != null) {
                listener.postResult(tag, success, code, message, id, amount, response);
            }
        });
    }

    /** What an engine code means (the codes of this engine's own errors). */
    public String getErrorText(String code) {
        String text = ERROR_TEXTS.get(code);
        return text != null ? text : code;
    }

    static final Map<String, String> ERROR_TEXTS = new HashMap<>();

    static {
        String[] texts = {
                "MD01", "Login failed",
                "MD09", "No answer from the server",
                "MD14", "A payment was already made for this invoice",
                "MD15", "More than one card reader is paired",
                "MD16", "No paired card reader found",
                "MD19", "Could not connect to the card reader",
                "MD23", "Declined ",
                "MD29", "No receipt for this invoice",
                "MD36", "Amount not accepted by the reader",
                "MD37", "Signature required",
                "MD39", "No USB card reader found",
                "MD41", "No signature layout set",
                "MD48", "Serial port not available",
                "MD49", "Order id required",
                "MD51", "USB card reader setup failed",
                "MD56", "Offline transaction could not be saved",
                "MD58", "Receipt is empty",
                "MD59", "Printer error",
                "MD62", "Login expired and no network",
                "MD66", "Terminal information missing",
        };
        for (int i = 0; i < texts.length; i += 2) {
            ERROR_TEXTS.put(texts[i], texts[i + 1]);
        }
    }

    public String optString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    // ------------------------------------------------------------------ status dialog

    public void showStatus(DialogHelper.DialogCallback step) {
        showCommandMessage(step == DialogHelper.DialogCallback.CONNECTING ? "Connecting to the card reader..." : "Processing...");
    }

    public void showCommandMessage(String message) {
        mainHandler.post(() -> {
            if (activity == null) {
                return;
            }
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new DialogHelper(activity);
                loadingDialog.show(message);
            } else {
                new DialogUpdater(this, DialogHelper.DialogCallback.PROCESSING, true, message).run();
            }
        });
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // ------------------------------------------------------------------ readers

    /** The login has ended (or never was). */
    public boolean isLoginExpired() {
        return sessionId.isEmpty();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(appContext);
    }

    public boolean isDebitOnly() {
        return debitOnly;
    }

    public boolean isVerifone() {
        return "Verifone".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A terminal whose printer ReceiptPrinter drives. */
    public boolean isSupportedDevice() {
        return ReceiptPrinter.isAvailable();
    }

    /** A reader session of the QPOS SDK over USB or the serial port. */
    public void openDevice(PaymentController.CommunicationMode mode) {
        deviceType = "QPOS";
        invoiceNo = getBillNumber();
        posSession = PaymentController.getInstance(mode);
        posSession.setContext(appContext);
        posHandler = new PaymentCallback(appContext, this, posSession, activity);
        posSession.initListener(mainHandler, posHandler);
    }

    /** An MP reader: its connector (MpConnector) takes over, so no QPOS session stays. */
    public void initDeviceHandler() {
        posSession = null;
        posHandler = null;
    }

    /** Key injection: the PIN key block and session key go to the connected reader. */
    public void connectAndRead(String keyBlock, String sessionKey) {
        if (posSession == null) {
            setResultOfData("KEYINJECTION", false, "MD19", getErrorText("MD19"), "NA", "NA", null);
            return;
        }
        posSession.requestData = keyBlock + sessionKey;
        setResultOfData("KEYINJECTION", true, "NA", "NA", "NA", "NA", null);
    }

    /** The Verifone terminal's own reader: the card is swiped, then the PIN typed on its pad. */
    public void startCardReading() throws RemoteException {
        deviceType = Build.MODEL;
        EmvTransactionHandler handler = new EmvTransactionHandler(appContext, terminalId);
        DeviceService service = verifoneService();
        handler.emv = service.emv;
        handler.pinPad = service.pinPad;
        handler.dukpt = service.dukpt;
        handler.terminal.cardProgress = new EmvTransactionHandler.CardProgress() {
            @Override
            public void showProgress(int step) {
                showCommandMessage("Reading card...");
            }

            @Override
            public void hideProgress(int step) {
                try {
                    showCommandMessage("Enter PIN");
                    handler.pinPad.startPinInput(new EmvTransactionHandler.PinInputHandler(handler));
                } catch (RemoteException e) {
                    new ErrorReporter(e, "startPinInput", MposApplication.this);
                }
            }
        };
        handler.terminal.onSwipeReady = () -> {
            storeTransactionMap(handler.terminal.swipeData);
            proceedTransaction();
        };
        showCommandMessage("Please swipe card");
        service.emv.checkCard(new CheckCardCallback(handler));
    }

    /** The Verifone terminal's device service. */
    public DeviceService verifoneService() {
        if (deviceService == null) {
            deviceService = new DeviceService();
        }
        return deviceService;
    }

    /** The MF919 terminal's EMV kernel reads the card (EmvFinishCallback takes its end). */
    public void startEmv() throws RemoteException {
        if (terminalService == null) {
            terminalService = new c.n.c.c.TerminalService();
        }
        EmvSession session = new EmvSession(terminalService, this);
        EmvSession.checkCard(session.device, session.statusCallback);
        session.emvHandler.startEmv(EmvConfig.newBundle(), new EmvFinishCallback(session, this));
    }

    // ------------------------------------------------------------------ card data and PIN

    public Map<String, String> getTransactionMap() {
        return transactionMap;
    }

    public Map<String, String> getTransactionData() {
        return transactionMap;
    }

    public Map<String, String> getTransactionParams() {
        return transactionMap;
    }

    public Map<String, String> getTransactionMapCopy() {
        return new HashMap<>(transactionMap);
    }

    public void storeTransactionMap(Map<String, String> data) {
        transactionMap.putAll(data);
    }

    public void cacheMap(Map<String, String> map) {
        cachedMap = new HashMap<>(map);
    }

    /** The reader reported no PIN where the card wants one. */
    public void handleMissingPin(int status) {
        setResultOfData("onReturnGetPinResult", false, "NA", "PIN not entered", "", "", null);
    }

    public void setPendingPinResult(Hashtable result) {
        pendingPinResult = result;
    }

    /** The card's BIN as the login's card ranges describe it (empty when they don't). */
    public HashMap<String, Object> getBinInfo(String bin) {
        HashMap<String, Object> info = new HashMap<>();
        JSONObject ranges = loginData == null ? null : loginData.optJSONObject("cardRange");
        JSONObject range = ranges == null ? null : ranges.optJSONObject(bin);
        if (range != null) {
            for (Iterator<String> keys = range.keys(); keys.hasNext(); ) {
                String key = keys.next();
                info.put(key, range.opt(key));
            }
        }
        return info;
    }

    /** The customer picks the account to debit; the payment goes on with it. */
    public void showAccountSelection(String[] accountTypes) {
        new AlertDialog.Builder(activity).setTitle("Select account").setItems(accountTypes, (dialog, which) -> {
            transactionMap.put("accountType", accountTypes[which]);
            proceedTransaction();
        }).show();
    }

    // ------------------------------------------------------------------ Bharat QR

    /** The QR code from the static fields kept earlier (StaticQrThread), or the server's failure. */
    public void showBharatQr() {
        String fields = PreferenceManager.getDefaultSharedPreferences(appContext).getString("bharatQR_StaticData", null);
        if (fields == null) {
            PaymentScreen.instance.handleFailure(currentResponse.getJson(), TransactionType.BHARAT_QR);
            return;
        }
        qrCode = bharatQr(fields);
        PaymentScreen.instance.handleSuccess(currentResponse.getJson(), TransactionType.BHARAT_QR);
    }

    /** The merchant's static QR fields with the amount (tag 54) and the CRC (tag 63, CRC-16/CCITT-FALSE). */
    String bharatQr(String fields) {
        String text = fields + "54" + String.format(Locale.US, "%02d", amountText.length()) + amountText + "6304";
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return text + String.format(Locale.US, "%04X", crc & 0xFFFF);
    }

    // ------------------------------------------------------------------ crypto

    private KeyPair rsaKeys() {
        if (rsaKeys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                rsaKeys = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return rsaKeys;
    }

    private byte[] rsa(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, rsaKeys().getPrivate());
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String seal(String transformation, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, transformation.substring(0, transformation.indexOf('/'))));
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The RSA public key the handshake sends, in hex. */
    public String getExponent() {
        return ((RSAPublicKey) rsaKeys().getPublic()).getPublicExponent().toString(16);
    }

    public String getModulus() {
        return ((RSAPublicKey) rsaKeys().getPublic()).getModulus().toString(16);
    }

    /** A request message sealed with the session key; as it is before the handshake. */
    public String encryptData(String message) {
        return sessionKey == null ? message : seal("DESede/ECB/PKCS5Padding", sessionKey, message.getBytes(StandardCharsets.UTF_8));
    }

    /** The signature image sealed with this request's own key (sent as signatureKey). */
    public String encryptImage() {
        return seal("DES/ECB/PKCS5Padding", secretKey.getEncoded(), signatureBytes == null ? "NA".getBytes() : signatureBytes);
    }

    public String hexToText(String hex) {
        return hex == null ? "" : new String(ByteUtils.hexToBytes(hex), StandardCharsets.ISO_8859_1).trim();
    }

    public String stringToHex(String text) {
        return CryptoUtil.encode(text.getBytes(StandardCharsets.ISO_8859_1), true);
    }

    /** First six and last four digits. */
    public String maskPan(String pan) {
        String digits = pan.replace("F", "");
        return digits.length() < 10 ? digits : digits.substring(0, 6) + "XXXXXXXXX".substring(0, digits.length() - 10) + digits.substring(digits.length() - 4);
    }

    // ------------------------------------------------------------------ request fields

    public String getBaseUrl() {
        return ApiConfig.mposUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /** The engine's login, as the payment screen keeps it. */
    public String getLoginName() {
        return PaymentScreen.instance.getUserName();
    }

    public String getPin() {
        return PaymentScreen.instance.getPassword();
    }

    /** The device's id. */
    public String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceId() {
        return getAndroidId();
    }

    public String getDeviceIdentifier() {
        return getAndroidId();
    }

    public String getSimSerial() {
        return "";
    }

    public String getMake() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getTxnAmount() {
        return amountText;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getBillNumber() {
        return orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTxnType() {
        return postType.getCode();
    }

    public String getPostTypeName() {
        return postType.name();
    }

    /** The number of payments this terminal sent: their unique reference. */
    public String getTxnCounter() {
        return String.valueOf(txnCounter);
    }

    /** Keeps nothing: the pending reference travels in the bill number. */
    public void noOpString(String value) {
    }

    public String getTxnLabel() {
        return txnLabel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPhone() {
        return phone;
    }

    public String getMerchantId() {
        return merchantIdValue;
    }

    public String getDefaultValue() {
        return "1";
    }

    public boolean isOfflineMode() {
        return !isNetworkAvailable();
    }

    public boolean isValidPhone(String text) {
        return text != null && text.matches("[6-9][0-9]{9}");
    }

    public boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The acquiring bank of the login. */
    public String getBankName() {
        return loginData == null ? "" : loginData.optString("bankName");
    }

    public String getTgName() {
        return tgName;
    }

    public boolean isEmiAllowed() {
        return emiAllowed;
    }

    public boolean isCashBackEnquiry() {
        return cashBackEnquiry;
    }

    public String getCardCategory() {
        return cardCategory;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getJson() {
        return bankId;
    }

    public String getBinsText() {
        return binsText;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getMerchantDetails() {
        return merchantDetails;
    }

    public String getBankLabel() {
        return bankLabel;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public String getOfflineBins() {
        return offlineBins;
    }

    public String getPrice() {
        return price;
    }

    public String getRawResult() {
        return rawResult;
    }

    public String getTipRate() {
        return tipRate;
    }

    public String getEmiCashBackAmount() {
        return emiCashBackAmount;
    }

    public String getAmountRaw() {
        return amountRaw;
    }

    public String getEmiAmount() {
        return emiAmount;
    }

    public String getEmiType() {
        return emiType;
    }

    public String getWalletMessage() {
        return walletMessage;
    }
}
