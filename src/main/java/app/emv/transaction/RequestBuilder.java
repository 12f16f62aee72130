/*
 * Builds the pipe-delimited name=value request strings sent to the payment server, wraps each one
 * into the parameter map that is posted, and chooses the endpoint path for a request type. The
 * constructor takes the transaction data object and its parameter map from a PaymentClient once.
 * buildFields or buildRequest then picks a case by TransactionType, reads values from that data
 * object and passes the finished string to buildRequestMap for encryption. Card requests drain the
 * shared params map: selected keys are removed and written explicitly first, then appendParams
 * writes whatever remains, so the order of those calls matters. getEndpointUrl does not depend on
 * the message; it maps a type to a URL path.
 */
package app.emv.transaction;

import android.os.Build;

import app.emv.transaction.PaymentClient.TransactionType;
import app.network.NetworkUtils;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class RequestBuilder {

    /**
     * Supplies the transaction data at construction. It is also told the effective type chosen for
     * UPDATE_TC, and it supplies userId or sessionId for the offline-key and BHARAT_QR requests.
     */
    public PaymentClient config;

    /**
     * Read for almost every field value. This class also writes to it: secretKey in createDesKey,
     * and pinEntered, emvInfo and cardType while card data is appended.
     */
    public MposApplication txnData;
    /**
     * Taken once in the constructor. removeParam, appendCardData and the card and UPDATE_TC cases
     * remove or rewrite entries, and appendParams emits what is left. A key removed earlier in the
     * same request is therefore not written a second time.
     */
    public Map<String, String> params = null;
    /**
     * Set only when a card payment is built while txnData reports no network. Otherwise it keeps
     * the value from an earlier request, or the empty initial value.
     */
    public String pendingRef = "";


    /**
     * Expects config.getTransactionData() to return an object, because getTransactionParams is
     * called on it right away. Later changes to that object's params reference are not seen here.
     */
    public RequestBuilder(PaymentClient config) {
        this.config = config;
        txnData = config.getTransactionData();
        params = txnData.getTransactionParams();

    }

    /**
     * Generates a fresh DES key with the standard JCE KeyGenerator and stores it on txnData. It
     * returns the raw key bytes passed through CryptoUtil.encode with the false flag. Each call
     * replaces the key stored by the previous call.
     */
    public String createDesKey() {
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        SecretKey secretKey = keyGenerator.generateKey();
        // Kept on txnData so that later code can use the same key whose encoded form this call
        // returns. UPDATE_TC sends that encoded form as signatureKey.
        txnData.secretKey = secretKey;
        return CryptoUtil.encode(secretKey.getEncoded(), false);
    }

    /**
     * Removes key from the given map and returns its value. It returns "" when the key is absent
     * or maps to null, so callers can concatenate the result without getting the text "null".
     * Because the entry is removed, a later appendParams over the same map will not repeat it.
     */
    public final String removeValue(String key, Map<String, String> params) {
        String value = params.remove(key);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * Appends every entry still in params as name=value followed by "|", in the map's iteration
     * order, and returns the same builder. A null value is written as the text "null". An empty
     * map leaves the builder unchanged.
     */
    public StringBuilder appendParams(StringBuilder builder) {
        for (String name : params.keySet()) {
            builder.append("" + name + "=").append(params.get(name)).toString();
            builder.append("|");
        }
        String pairsLog = "Request String" + builder;
        return builder;
    }


    /**
     * Entry point that wraps buildRequest. For CAPTURE_SIGNATURE and UPDATE_TC it then puts a
     * freshly encrypted image under "image" in the returned map. For every other type the map from
     * buildRequest is returned as is.
     */
    public HashMap<String, String> buildFields(TransactionType type, boolean isOffline) {

        HashMap<String, String> requestMessage = new HashMap<>();
        if (type == TransactionType.CAPTURE_SIGNATURE){
            requestMessage.toString();
            int logLevel = AppLogger.logLevel;

            // buildRequest replaces the empty map created above, so only the map it returns is
            // used from here on.
            requestMessage = buildRequest(type, isOffline);
            String signature = txnData.encryptImage();

            // buildRequestMap has already set "image" for both the signature and UPDATE_TC request
            // types, so this put replaces that entry with the result of a second encryptImage
            // call.
            requestMessage.put("image", signature);

        } else if (type == TransactionType.UPDATE_TC){

            requestMessage.toString();
            int logLevel = AppLogger.logLevel;

            requestMessage = buildRequest(type, isOffline);
            String signature = txnData.encryptImage();

            requestMessage.put("image", signature);

        } else {
            // All other types get no image entry from this method.
            requestMessage = buildRequest(type, isOffline);
        }

        return requestMessage;
    }

    /*
     *Builds the transaction request message; offLineMode is only used by the card payment requests
     */
    public HashMap buildRequest(TransactionType type, boolean offLineMode) {
        // Each case appends pairs as key=value and closes each with "|". Most messages therefore
        // end in "|", but the last pair of SALE_COMPLETE and of the offline-key cases has none.
        StringBuilder builder = new StringBuilder();
        // Runs for every request type, so txnData.secretKey is replaced even when the key is not
        // sent. UPDATE_TC and CAPTURE_SIGNATURE call it again, which makes the stored key match
        // the one they send.
        createDesKey();
        // UPDATE_TC may send the request as a different type
        TransactionType requestType = type;

        // A type without a case here, for example RESET_PIN, UPI_CHECK or INITIALIZATION, falls to
        // default. An empty message is then still passed to buildRequestMap.
        switch (type) {


            // Sends getAndroidId under both imeiNumber and osId, and leaves imsiNumber empty.
            // INITIALIZATION_HAND_SHAKE and KEY_SYNC instead send getDeviceId and getSimSerial for
            // those two keys.
            case HAND_SHAKE:
                builder.append("" + "imeiNumber=").append(txnData.getAndroidId()).toString();
                builder.append("|");
                builder.append("osId").append("=" + txnData.getAndroidId());
                builder.append("|");
                builder.append("applicationId=" + "2");
                builder.append("|");
                builder.append("imsiNumber=");
                builder.append("|");
                builder.append("exponent").append("=" + txnData.getExponent());
                builder.append("|");
                builder.append("modulus") .append( "=" + txnData.getModulus());
                builder.append("|");
                txnData.getMake();
                // make, model and androidVersion come from android.os.Build fields. The txnData
                // getter called on the line before each one does not supply the value.
                builder.append("make" ).append( "=" + android.os.Build.MANUFACTURER);
                builder.append("|");
                txnData.getModel();
                builder.append("model") .append("=" + android.os.Build.MODEL);
                builder.append("|");
                builder.append("appVersion").append( "=" + txnData.getAppVersion());
                builder.append("|");
                txnData.getAndroidVersion();
                builder.append("androidVersion") .append("=" + Build.VERSION.RELEASE);
                builder.append("|");
                // versionCode is a fixed literal in this and the sign-in messages, not read from
                // the package.
                builder.append("versionCode") .append( "=" + "17");
                builder.append("|");
                break;


            // The password pair takes its value from getPin. The same source is used by all three
            // sign-in variants below.
            case SIGN_UP:
                builder.append("" + "userId=").append(txnData.getUserId()).toString();
                builder.append("|");
                builder.append("sessionId").append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude") .append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude") .append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("" + "password=").append(txnData.getPin()).toString();
                builder.append("|");
                break;


            // SIGN_IN, OFFLINE_SIGN_IN and KEY_SYN_SIGN_IN build identical bodies, and
            // getEndpointUrl sends all three to /login. They differ only in the type that
            // buildRequestMap and the caller see.
            case SIGN_IN:
                builder.append("" + "userName=").append(txnData.getLoginName()).toString();
                builder.append("|");
                builder.append("latitude=").append( txnData.getLatitude()).toString();
                builder.append("|");
                builder.append( "longitude=").append(txnData.getLongitude()).toString();
                builder.append("|");

                builder.append("" + "password=").append(txnData.getPin()).toString();
                builder.append("|");

                builder.append("appVersion").append( "=" + txnData.getAppVersion());
                builder.append("|");

                builder.append("versionCode"). append( "=" + "17");
                builder.append("|");

                // jarVersionCode is the same fixed string used in the sign-in, card payment, VOID
                // and cash/cheque messages. Change every occurrence together.
                builder.append("jarVersionCode"). append( "=" + "examplelib_v_1.1.0.0007.01");
                builder.append("|");
                break;


            case OFFLINE_SIGN_IN:
                builder.append("" + "userName=").append(txnData.getLoginName()).toString();
                builder.append("|");
                builder.append("latitude=").append(txnData.getLatitude()).toString();
                builder.append("|");
                builder.append("longitude=").append(txnData.getLongitude()).toString();
                builder.append("|");
                builder.append("" + "password=").append(txnData.getPin()).toString();
                builder.append("|");

                builder.append("appVersion").append( "=" + txnData.getAppVersion());
                builder.append("|");

                builder.append("versionCode"). append( "=" + "17");
                builder.append("|");

                builder.append("jarVersionCode"). append( "=" + "examplelib_v_1.1.0.0007.01");
                builder.append("|");
                break;



            case KEY_SYN_SIGN_IN:
                builder.append("" + "userName=").append(txnData.getLoginName()).toString();
                builder.append("|");
                builder.append("latitude="). append(txnData.getLatitude()).toString();
                builder.append("|");
                builder.append("longitude="). append(txnData.getLongitude()).toString();
                builder.append("|");
                builder.append("" + "password=").append(txnData.getPin()).toString();
                builder.append("|");

                builder.append("appVersion").append( "=" + txnData.getAppVersion());
                builder.append("|");

                builder.append("versionCode"). append( "=" + "17");
                builder.append("|");

                builder.append("jarVersionCode"). append( "=" + "examplelib_v_1.1.0.0007.01");
                builder.append("|");
                break;


            // Same layout as HAND_SHAKE, except that imeiNumber and imsiNumber come from
            // getDeviceId and getSimSerial. buildRequestMap sends this type unencrypted.
            case INITIALIZATION_HAND_SHAKE:
                builder.append("imeiNumber").append("=" + txnData.getDeviceId()).toString();
                builder.append("|");
                builder.append("osId").append("=" + txnData.getAndroidId());
                builder.append("|");
                builder.append("applicationId").append("=" + "2");
                builder.append("|");
                builder.append("imsiNumber").append("=" + txnData.getSimSerial());
                builder.append("|");
                builder.append("exponent").append("=" + txnData.getExponent());
                builder.append("|");
                builder.append("modulus").append("=" + txnData.getModulus());
                builder.append("|");
                txnData.getMake();
                builder.append("make").append("=" + android.os.Build.MANUFACTURER);
                builder.append("|");
                txnData.getModel();
                builder.append("model").append("=" + android.os.Build.MODEL);
                builder.append("|");
                builder.append("appVersion").append("=" + txnData.getAppVersion());
                builder.append("|");
                txnData.getAndroidVersion();
                builder.append("androidVersion").append("=" + Build.VERSION.RELEASE);
                builder.append("|");
                builder.append("versionCode").append("=" + "17");
                builder.append("|");
                break;


            // Body is identical to INITIALIZATION_HAND_SHAKE. Both types and HAND_SHAKE map to
            // /handshake in getEndpointUrl.
            case KEY_SYNC:
                builder.append("imeiNumber").append("=" + txnData.getDeviceId()).toString();
                builder.append("|");
                builder.append("osId").append("=" + txnData.getAndroidId());
                builder.append("|");
                builder.append("applicationId").append("=" + "2");
                builder.append("|");
                builder.append("imsiNumber").append("=" + txnData.getSimSerial());
                builder.append("|");
                builder.append("exponent").append("=" + txnData.getExponent());
                builder.append("|");
                builder.append("modulus").append("=" + txnData.getModulus());
                builder.append("|");
                txnData.getMake();
                builder.append("make").append("=" + android.os.Build.MANUFACTURER);
                builder.append("|");
                txnData.getModel();
                builder.append("model").append("=" + android.os.Build.MODEL);
                builder.append("|");
                builder.append("appVersion").append("=" + txnData.getAppVersion());
                builder.append("|");
                txnData.getAndroidVersion();
                builder.append("androidVersion").append("=" + Build.VERSION.RELEASE);
                builder.append("|");
                builder.append("versionCode").append("=" + "17");
                builder.append("|");
                break;


            // Shared body for all card payment types. Common pairs are written first. EMI_SALE
            // then appends EMI details and card data from offlineCardData, and every other type in
            // the group appends the card data held in params.
            case BALANCE_ENQUIRY:
            case SALE:
            case PRE_AUTH:
            case CBWP:
            case PWCB:
            case CASH_WITHDRAWAL:
            case REFUND:
            case EMI_SALE:
            case BRAND_EMI:

            {
                builder.append("userId=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude=" + txnData.getLongitude());
                builder.append("|");
                // Strips every "." without rescaling: "150.00" becomes "15000", but "150" stays
                // "150". Callers must therefore supply the amount with two decimals to get minor
                // units. A null amount throws here.
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");

                // With network, billNumber is sent as is. Without it, the transaction counter is
                // appended after a colon and also kept in pendingRef.
                if (txnData.isNetworkAvailable()) {

                    builder.append("billNumber=" + txnData.getBillNumber());
                    builder.append("|");
                } else {
                    // Offline: the bill number carries the pending reference
                    pendingRef = txnData.getTxnCounter();
                    txnData.noOpString(pendingRef);
                    // For example, a bill number "INV7" and counter "12" give billNumber=INV7:12.
                    builder.append("billNumber=" + txnData.getBillNumber() + ":" + pendingRef);
                    builder.append("|");
                }

                builder.append("transactionType=" + type.getCode());
                builder.append("|");

                // Removed rather than read, so the appendParams call at the end of the card path
                // does not emit terminalTxnResult a second time. An absent key is sent as an empty
                // value.
                builder.append("terminalTxnResult=" + removeParam("terminalTxnResult"));
                builder.append("|");
                // serialNumber is the literal prefix "QPOS" followed by getTxnLabel. With label
                // "123" it reads QPOS123.
                builder.append("serialNumber=" + "QPOS" + txnData.getTxnLabel());
                builder.append("|");
                // Reads the cashBackAmount field directly and strips dots in the same way as
                // amount. The field must be non-null for every card type, not just the cashback
                // ones.
                builder.append("cashbackAmount=" + txnData.cashBackAmount.replace(".", ""));
                builder.append("|");
                builder.append("isMerchantIntegrated=" + txnData.getCardCategory());
                builder.append("|");
                builder.append("partnerId=" + txnData.getAmountText());
                builder.append("|");
                // getDeviceType must be non-null, because equalsIgnoreCase is called on it.
                // Matching ignores case, so "mp63" is also reported as QPOS.
                if (txnData.getDeviceType().equalsIgnoreCase("MP63")) {
                    // MP63 terminals are reported as QPOS
                    builder.append("terminalType=QPOS");
                    builder.append("|");
                } else {
                    builder.append("terminalType=" + txnData.getDeviceType());
                    builder.append("|");
                }

                // debitTxnFlag is written only when EMI is allowed. Otherwise the key is left out
                // rather than sent as 0.
                if (txnData.isEmiAllowed()) {
                    builder.append("debitTxnFlag=1");
                    builder.append("|");
                }

                builder.append("isPinVerified=" + txnData.isOfflineMode());
                builder.append("|");

                builder.append("tgName=" + txnData.getTgName());
                builder.append("|");

                builder.append("custMobileNumber=" + txnData.getPhone());
                builder.append("|");

                builder.append("jarVersionCode=" + "examplelib_v_1.1.0.0007.01");
                builder.append("|");


                // TxnCount is the literal prefix "EXAMPLE" followed by the transaction counter,
                // the same counter used for the offline bill number.
                builder.append("TxnCount=" + "EXAMPLE" + txnData.getTxnCounter());
                builder.append("|");

                builder.append("transactionType=" + type.getCode());
                builder.append("|");

                // This is the only use of the offLineMode argument. It affects just this flag and
                // not the choice of encryption in buildRequestMap, which checks isNetworkAvailable
                // instead.
                if (offLineMode) {
                    builder.append("isOffline=1");
                    builder.append("|");
                } else {
                    builder.append("isOffline=0");
                    builder.append("|");
                }

                builder.append("isPinVerified=" + txnData.isOfflineMode());
                builder.append("|");

                builder.append("tgName=" + txnData.getTgName());
                builder.append("|");

                builder.append("custMobileNumber=" + txnData.getPhone());
                builder.append("|");

                builder.append("jarVersionCode=" + "examplelib_v_1.1.0.0007.01");
                builder.append("|");

                // The copy is written using its toString text as one value, so any "|" or "="
                // inside that text reaches the server unescaped.
                Map<String, String> txnMap = txnData.getTransactionMapCopy();

                builder.append("additionalTransactionData=" + txnMap);
                builder.append("|");

                // EMI_SALE takes its card fields from txnData.offlineCardData through
                // appendOfflineCardData. All other card types read them from params.
                if (type == TransactionType.EMI_SALE) {
                    // Hands the current params to txnData before the EMI pairs and card data are
                    // appended. At this point terminalTxnResult has already been removed from it.
                    txnData.cacheMap(params);

                    builder.append("" + "issuerName=" + txnData.getBankLabel());

                    builder.append("|");
                    builder.append("" + "emiProgramCode=" + txnData.getCardNumber());

                    builder.append("|");
                    builder.append("" + "emiProductCode=" + txnData.getBankName());

                    builder.append("|");
                    builder.append("" + "tenure=" + txnData.getPartnerId());

                    builder.append("|");
                    builder.append("emiProgramCode=" + txnData.getCardNumber());

                    builder.append("|");
                    builder.append("emiProductCode=" + txnData.getBankName());

                    builder.append("|");
                    builder.append("emiTotalAmountWithInterest=" + txnData.getSurcharge().replace(".", ""));

                    builder.append("|");
                    builder.append("" + "emiDisclaimer=" + txnData.getOfflineBins());

                    builder.append("|");
                    builder.append("rateOfInterest=" + txnData.getPrice().replace(".", ""));

                    builder.append("|");
                    builder.append("" + "emiAmount=" + txnData.getRawResult().replace(".", ""));
                    builder.append("|");
                    builder.append("" + "processingFee=" + txnData.getTipRate().replace(".", ""));

                    builder.append("|");
                    builder.append("" + "emiCashBackAmt=" + txnData.getEmiCashBackAmount().replace(".", ""));

                    builder.append("|");
                    builder.append("" + "emiCashBackPercentage=" + txnData.getAmountRaw().replace(".", ""));

                    builder.append("|");
                    builder.append("" + "custMobileNumber=" + txnData.getCurrency());
                    builder.append("|");
                    builder.append("authAmount=" + txnData.getEmiAmount().replace(".", ""));
                    builder.append("|");
                    builder.append("" + "emiType=" + txnData.getEmiType());
                    builder.append("|");
                    // Appended raw with no key= prefix, so getWalletMessage is expected to contain
                    // its own name=value text.
                    builder.append("" + txnData.getWalletMessage());
                    builder.append("|");
                    // The DFAE fields come from offlineCardData, but the trailing pairs written by
                    // appendOfflineCardData come from params.
                    appendOfflineCardData(builder);

                } else {

                    AppLogger.log("EMV DATA ADD");
                    // Removes the card fields from params and writes them, then emits the rest of
                    // params. It must run after every explicit removeParam in this case.
                    appendCardData(builder);
                }
            }
            break;
            // The body is built first, and only then is the effective type decided. Without TC
            // params the request is treated as CAPTURE_SIGNATURE, both for buildRequestMap and for
            // config.
            case UPDATE_TC: {
                TransactionType rType = TransactionType.CAPTURE_SIGNATURE;

                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("transactionId").append("=" + txnData.getTransactionId());
                builder.append("|");

                // The second createDesKey call replaces the key made at the top of buildRequest.
                // The key sent as signatureKey is therefore the one left in txnData.secretKey.
                builder.append("signatureKey").append( "=" + createDesKey());
                builder.append("|");

                builder.append("TerminalTxnResult").append( "=" + txnData.getTxnType());
                builder.append("|");


                // transactionTypeId and tcResult are read with get, not removed. appendParams then
                // writes them again under their own names along with the other params.
                if (params != null && params.size() > 0) {
                    rType = TransactionType.UPDATE_TC;
                    builder.append("" + "transactionType=" + params.get("transactionTypeId"));
                    builder.append("|");
                    builder.append("tcResult=" + params.get("tcResult"));
                    builder.append("|");
                    appendParams(builder);
                }

                // Recorded on config so that code outside this method sees the type the request
                // was actually built as.
                config.setTransactionType(rType);
                requestType = rType;
            }
            break;



            // customerMobileNo is filled from getCurrency and walletProvider from getIssuerName.
            // DEBIT_WALLET below uses the same sources.
            case GET_OTP: {
                builder.append("userId").append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId").append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("customerMobileNo=" + txnData.getCurrency());
                builder.append("|");
                builder.append("walletProvider=" + txnData.getIssuerName());
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");
                builder.append("billNumber=" + txnData.getBillNumber());
                builder.append("|");
                break;
            }


            // Adds the otp (from getStatusMessage), the merchant id and the transaction id to the
            // wallet fields used by GET_OTP.
            case DEBIT_WALLET: {

                builder.append("userId").append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("customerMobileNo=" + txnData.getCurrency());
                builder.append("|");
                builder.append("walletProvider=" + txnData.getIssuerName());
                builder.append("|");
                builder.append("otp=" + txnData.getStatusMessage());
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");
                builder.append("payProMID=" + txnData.getMerchantId());
                builder.append("|");
                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                break;
            }

            // walletProvider here comes from getOrderId, and referenceId is sent empty. pageId is
            // the fixed value 0.
            case WALLET_STATUS: {
                builder.append("userId").append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                builder.append("walletProvider=" + txnData.getOrderId());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("payProMID=" + txnData.getMerchantId());
                builder.append("|");
                builder.append("referenceId=");
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");
                builder.append("pageId=" + 0);
                builder.append("|");
                break;
            }


            case CAPTURE_SIGNATURE:
                // Replaces the key generated at the top of buildRequest.
                createDesKey();

                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                // No tip amount is available for this request, so it always fails here
                throw new NullPointerException();
            // RECEIPT and CHECK_INVOICE build the same body and share /invoiceCheck. The invoice
            // number is the bill number.
            case RECEIPT:
                builder.append("userId").append( "=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("invoiceNo").append( "=" + txnData.getBillNumber());
                builder.append("|");
                break;


            // Looks up a receipt by transaction id instead of by bill number.
            case TRANSACTION_RECEIPT:
                builder.append("userId") .append( "=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude") .append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId") .append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("transactionId") .append( "=" + txnData.getTransactionId());
                builder.append("|");
                break;


            // VOID identifies the transaction by id when the network is available. Offline, it
            // sends a single space as transactionId and the counter-based TxnCount used by card
            // payments.
            case VOID:
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());

                builder.append("|");

                if (txnData.isNetworkAvailable()) {
                    builder.append("transactionId" ).append("=" + txnData.getTransactionId());
                    builder.append("|");
                } else {
                    builder.append("transactionId=" + " ");
                    builder.append("|");
                    builder.append("TxnCount=" + "EXAMPLE" + txnData.getTxnCounter());
                    builder.append("|");
                }
                // Reads the counter, but nothing is appended from this line.
                String message = "void unique reference Id in request msg:::" + txnData.getTxnCounter();

                builder.append("jarVersionCode") .append( "=" + "examplelib_v_1.1.0.0007.01");
                builder.append("|");
                break;


            // The amount pair is the last one and has no trailing "|". Dots are stripped as in the
            // card path.
            case SALE_COMPLETE:

                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude") .append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                builder.append("amount").append( "=" + txnData.getTxnAmount().replace(".", ""));
                break;


            case TIP:

                // Builds only the session and location pairs for TIP.
                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude") .append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId").append("=" + txnData.getSessionId());
                builder.append("|");
                // No tip amount is available for this request, so it always fails here
                throw new NullPointerException();


            // SALE_COMPLETE_LIST, VOID_LIST and HISTORY all post to /history and differ only in
            // the fixed listType literal.
            case SALE_COMPLETE_LIST:
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("id=0");
                builder.append("|");
                builder.append("listType=8");
                builder.append("|");
                break;


            // The batch number is a fixed literal and is not read from txnData.
            case SETTLEMENT:
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("bactchNo=" + "123457");
                builder.append("|");
                break;


            // Unlike the others, this case writes "longitude=" itself and appends the value after
            // it; the resulting text is the same.
            case VOID_LIST:
                builder.append("userId").append( "=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude=") .append("" + txnData.getLongitude());
                builder.append("|");
                builder.append("id=0");
                builder.append("|");
                builder.append("listType=1");
                builder.append("|");
                break;


            case CHECK_INVOICE:
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId") .append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("invoiceNo") .append("=" + txnData.getBillNumber());
                builder.append("|");
                break;


            // Concatenating null yields the text "null", so the server receives
            // numberOfTransaction=null. ADVANCE_HISTORY below sends its date range, type and limit
            // the same way.
            case HISTORY:
                builder.append("userId").append( "=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("id=0");
                builder.append("|");
                builder.append("listType=2");
                builder.append("|");
                builder.append("numberOfTransaction=" + null);
                builder.append("|");
                break;


            case ADVANCE_HISTORY:
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude") .append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("startDate=" + null);
                builder.append("|");
                builder.append("endDate=" + null);
                builder.append("|");
                builder.append("transactionTypeId=" + null);
                builder.append("|");
                builder.append("limit=" + null);
                builder.append("|");
                break;


            // CASH and CHEQUE share one body; the chequeNumber and customerName pairs are sent as
            // the text "null".
            case CASH:
            case CHEQUE:
                builder.append("userId") .append( "=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("chequeNumber=" + null);
                builder.append("|");
                builder.append("customerName=" + null);
                builder.append("|");


                // A null amount is sent as "00". Otherwise dots are stripped, so "20.00" becomes
                // "2000".
                if (txnData.getTxnAmount() != null) {
                    builder.append("amount" ).append( "=" + txnData.getTxnAmount().replace(".", ""));
                    builder.append("|");
                } else {
                    builder.append("amount=" + "00");
                    builder.append("|");
                }

                builder.append("billNumber=" + txnData.getBillNumber());
                builder.append("|");
                builder.append("MobileNumber=" + "");
                builder.append("|");
                // The request type is chosen by a literal here rather than by type.getCode.
                if (type == TransactionType.CASH) {
                    builder.append("transactionType=" + "10");
                    builder.append("|");
                } else {
                    builder.append("transactionType=" + "11");
                    builder.append("|");
                }
                builder.append("transactionMode=" + "4");
                builder.append("|");
                builder.append("jarVersionCode=" + "examplelib_v_1.1.0.0007.01");

                builder.append("|");
                break;


            // Both SMS and EMAIL send the recipient as the text "null", together with the
            // transaction id.
            case SMS:

                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("mobileNumber=" + null);
                builder.append("|");


                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                break;


            case EMAIL:

                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("emailTo=" + null);
                builder.append("|");


                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                break;


            // Adds txnMode=0 and at most one contact pair. getCurrency is tested as a phone number
            // first, then as an email address.
            case PAY_BY_LINK:
                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");
                builder.append("amount" ).append("=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("billNumber=" + txnData.getBillNumber());
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");
                builder.append("txnMode=" + "0");
                builder.append("|");


                // When the value is neither a valid phone number nor a valid email address, no
                // contact pair is written.
                if (txnData.isValidPhone(txnData.getCurrency())) {
                    builder.append("custMobileNumber=" + txnData.getCurrency());
                    builder.append("|");
                } else if (txnData.isValidEmail(txnData.getCurrency())) {
                    builder.append("custEmailAddress=" + txnData.getCurrency());
                    builder.append("|");
                }
                break;


            // LOGON and TMK_DOWNLOAD share /logon and differ only in the type literal.
            case LOGON:
            case TMK_DOWNLOAD: {

                builder.append("userId").append( "=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId").append( "=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude").append( "=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude").append( "=" + txnData.getLongitude());
                builder.append("|");

                if (type == TransactionType.TMK_DOWNLOAD) {
                    builder.append("type=" + "1");
                    builder.append("|");
                } else {
                    builder.append("type=" + "2");
                    builder.append("|");
                }
            }
            break;


            // FETCH_OFFLINE_KEY, KEY_SYNC_OFFLINE and INITIALIZATION_FETCH_OFFLINE_KEY take userId
            // from config, not from txnData. Their last pair has no trailing "|". getEndpointUrl
            // maps all three to /fetchOfflineKey.
            case FETCH_OFFLINE_KEY: {

                builder.append("userId").append("=" + config.getUserId()).toString();
                builder.append("|");
                builder.append("requestType=1");

                break;
            }

            case KEY_SYNC_OFFLINE: {

                builder.append("userId").append("=" + config.getUserId()).toString();
                builder.append("|");
                builder.append("requestType=2");

                break;
            }

            case INITIALIZATION_FETCH_OFFLINE_KEY: {

                builder.append("userId").append("=" + config.getUserId()).toString();
                builder.append("|");
                // Unlike its two siblings, the requestType value is not a literal but comes from
                // getDefaultValue.
                builder.append("requestType=" + txnData.getDefaultValue());

                break;
            }


            // The sessionId is read from config, while the other fields come from txnData.
            case BHARAT_QR: {
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude") .append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude") .append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId" ).append("=" + config.getSessionId());
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");


                break;
            }


            // transactionType and transactionId are fixed literals. txnDate is filled from
            // getMerchantName and referenceId from getDeviceKey.
            case BHARAT_QR_CHECK_STATUS: {
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("latitude") .append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude") .append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("transactionType=" + "24");
                builder.append("|");
                builder.append("transactionId=" + "0");
                builder.append("|");
                builder.append("txnAmount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("txnDate" ).append("=" + txnData.getMerchantName());
                builder.append("|");
                builder.append("billNumber=" + txnData.getBillNumber());
                builder.append("|");
                builder.append("reqType=" + "2");
                builder.append("|");
                builder.append("referenceId" ).append("=" + txnData.getDeviceKey());

                builder.append("|");
                break;
            }

            // Reads the card values from txnData.getTransactionParams() with get, so nothing is
            // removed. The same DFAE02 value is written as both transactionMode and trackData.
            case CASH_BACK: {
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude") .append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude") .append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("amount" ).append("=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("transactionType=" + "1");
                builder.append("|");
                builder.append("transactionMode=" + txnData.getTransactionParams().get("DFAE02"));
                builder.append("|");
                builder.append("panData=" + txnData.getTransactionParams().get("cardNumber"));
                builder.append("|");
                builder.append("trackData=" + txnData.getTransactionParams().get("DFAE02"));
                builder.append("|");
                builder.append("ksnSread=" + txnData.getTransactionParams().get("DFAE03"));
                builder.append("|");
                builder.append("terminalType=" + "QPOS");
                builder.append("|");

                break;
            }


            // bankId, amount and description are sent empty. Only the transaction id and type
            // identify the request.
            case UPI_TXN_STATUS:
                builder.append("userId") .append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude") .append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude") .append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("bankId=");
                builder.append("|");
                builder.append("amount=");
                builder.append("|");
                builder.append("description=" + "");
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");
                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                break;


            // bankId is filled from getJson and description from the bill number. UPI_QR below
            // uses getBinsText for bankId and a fixed type literal.
            case UPI_COLLECT:
                AppLogger.log("XXXX_TypeUPI = " + txnData.getPostTypeName());
                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("bankId" ).append("=" + txnData.getJson());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("description" ).append("=" + txnData.getBillNumber());
                builder.append("|");
                builder.append("transactionType=" + type.getCode());
                builder.append("|");
                builder.append("transactionId=" + txnData.getTransactionId());
                builder.append("|");
                break;


            case UPI_QR:
                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("bankId" ).append("=" + txnData.getBinsText());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("description" ).append("=" + txnData.getBillNumber());
                builder.append("|");
                builder.append("transactionType=" + "22");
                builder.append("|");
                builder.append("transactionId" ).append("=" + txnData.getTransactionId());
                builder.append("|");
                break;


            // EMI_HDFC_ENQUIRY and EMI_ENQUIRY build identical bodies. They differ only in the URL
            // chosen by getEndpointUrl.
            case EMI_HDFC_ENQUIRY: {
                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("isMosambeeEMIAllowed" ).append("=" + txnData.getPostCode());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("terminalType" ).append("=" + txnData.getDeviceType());
                builder.append("|");
                builder.append("trackData=" + txnData.getMerchantDetails());
                builder.append("|");
                builder.append("mandatoryFlag=1");
                builder.append("|");
            }
            break;


            case EMI_ENQUIRY:
                builder.append("userId" ).append("=" + txnData.getUserId());
                builder.append("|");
                builder.append("sessionId" ).append("=" + txnData.getSessionId());
                builder.append("|");
                builder.append("latitude" ).append("=" + txnData.getLatitude());
                builder.append("|");
                builder.append("longitude" ).append("=" + txnData.getLongitude());
                builder.append("|");
                builder.append("isMosambeeEMIAllowed" ).append("=" + txnData.getPostCode());
                builder.append("|");
                builder.append("amount=" + txnData.getTxnAmount().replace(".", ""));
                builder.append("|");
                builder.append("terminalType" ).append("=" + txnData.getDeviceType());
                builder.append("|");
                builder.append("trackData=" + txnData.getMerchantDetails());
                builder.append("|");
                builder.append("mandatoryFlag=1");
                builder.append("|");
                break;

            // Unlisted types produce an empty message. buildRequestMap still wraps it, encrypting
            // it unless the type is one of the handshake types.
            default:
                break;

        }

        String pairsLog = "REQUEST : " + builder;
        // The logged text is the encrypted form of the message, tagged with the effective type.
        AppLogger.log(requestType + " @@@@@request------ " + txnData.encryptData(String.valueOf(builder)));

        // The effective type is passed here, not the argument. For UPDATE_TC without TC params
        // this makes buildRequestMap treat the message as CAPTURE_SIGNATURE.
        return buildRequestMap(requestType, builder.toString());
    }



    /**
     * Fills several fields on txnData from params and removes the card-specific entries after
     * writing them. It then emits the remaining params. transactionMode must be present in params,
     * and when it is "3" serviceCode must be present too.
     */
    public final StringBuilder appendCardData(StringBuilder builder) {
        String requeststring = new StringBuilder("").append(params).toString();
        // A PIN is treated as entered whenever DFAE04 is present, whatever its length. The offline
        // variant requires more than 10 characters.
        if (params.get("DFAE04") != null) {
            txnData.pinEntered = true;

        } else {
            txnData.pinEntered = false;
        }
        String serviceCode = "";
        String transactionMode = "";


        serviceCode = params.get("serviceCode");


        transactionMode = params.get("transactionMode");


        // Only chip mode "1" drops accountType and builds the emvInfo summary. Any other mode
        // clears emvInfo.
        if ("1".equals(params.get("transactionMode"))) {

            params.remove("accountType");
            // The fields are labelled AC, TVR and APN from tags 9F26, 95 and 9F12, and a missing
            // tag gives an empty part. The 9F12 value is converted from hex to text first.
            txnData.emvInfo = "AC : " + (params.get("9F26") == null ? "" : params.get("9F26")) +
                    "-TVR : " + (params.get("95") == null ? "" : params.get("95")) +
                    "-APN : " + txnData.hexToText((params.get("9F12") == null ? "" : params.get("9F12")));
            String appLabel = txnData.emvInfo;
        } else {
            String appLabel = txnData.emvInfo;
            txnData.emvInfo = "";
        }

        // Card entry type label for the transaction mode
        HashMap<String, String> cardTypes = new HashMap<>();
        cardTypes.put("1", "CHIP");
        cardTypes.put("2", "SWIPE");
        cardTypes.put("3", "SWIPE_FALLBACK");
        cardTypes.put("4", "SWIPE");
        cardTypes.put("6", "CONTACTLESS SWIPE");
        cardTypes.put("7", "CONTACTLESS CHIP");
        String cardType = "";
        // Compares every entry with the mode read before the fallback rewrite below. Mode "3"
        // therefore labels the card SWIPE_FALLBACK even if params is then changed to "2". An
        // unlisted or null mode leaves cardType as "".
        for (Map.Entry<String, String> entry : cardTypes.entrySet()) {
            if (entry.getKey().equals(transactionMode)) {
                cardType = String.valueOf(entry.getValue());
            }
        }
        txnData.cardType = cardType;

        // Keeps mode "3" only when the service code starts with 2 or 6. For example, "201" stays 3
        // and "101" is rewritten to 2 before appendParams sends it.
        if (params.get("transactionMode").equals("3")) {
            if (serviceCode.startsWith("2") || serviceCode.startsWith("6")) {
                params.put("transactionMode", "3");
            } else {
                params.put("transactionMode", "2");
            }
        }

        // The card holder name is removed from params and decoded from hex before it is written,
        // so the raw entry is not emitted again.
        builder.append("" + "cardHolderName=" + txnData.hexToText(removeParam("cardHolderName")));
        builder.append("|");

        // The four DFAE values are removed as they are written, so appendParams does not repeat
        // them. A missing value is sent empty.
        builder.append("ksnSread=" + removeParam("DFAE03"));
        builder.append("|");
        builder.append("trackData=" + removeParam("DFAE02"));
        builder.append("|");
        builder.append("ksnPin=" + removeParam("DFAE05"));
        builder.append("|");
        builder.append("PINBlock=" + removeParam("DFAE04"));
        builder.append("|");


        // An explicit zero 9F03 pair is written when the value is missing, empty or ends in
        // "0000". For example, "000000010000" gets the explicit pair, while params keeps its own
        // value for appendParams.
        if (params.get("9F03") == null || params.get("9F03").length() == 0 || params.get("9F03").endsWith("0000")) {
            builder.append("" + "9F03=000000000000");
            builder.append("|");
        }

        // When 9F03 was missing, it is put into params here, so appendParams also writes
        // 9F03=000000000000.
        if (params.get("9F03") == null) {
            params.put("9F03", "000000000000");
        }


        // Must come last, so that only the entries not removed above are emitted.
        appendParams(builder);
        return builder;
    }


    /*
    *Builds the name/value payload sent to the server for the given request message
    */
    public HashMap<String, String> buildRequestMap(TransactionType type, String requestMessage) {

        // The three handshake-style types send the message in plain text without deviceId. The
        // signature and UPDATE_TC types add an encrypted image and deviceId. All others are
        // encrypted, with the key depending on network availability.
        HashMap<String, String> requestMap = new HashMap<>();

        if (type == TransactionType.HAND_SHAKE) {
            // Send message as is to server
            requestMap.put("requestMessage", requestMessage);

        } else if (type == TransactionType.INITIALIZATION_HAND_SHAKE) {
            // Send message as is to server
            requestMap.put("requestMessage", requestMessage);

        } else if (type == TransactionType.KEY_SYNC) {
            // Send message as is to server
            requestMap.put("requestMessage", requestMessage);

        } else if (type == TransactionType.CAPTURE_SIGNATURE) {
            // The map holds the image, deviceId and the message encrypted by txnData.encryptData.
            // UPDATE_TC below builds the same three entries.
            requestMap.put("image", txnData.encryptImage());
            requestMap.put("deviceId", txnData.getDeviceIdentifier());
            requestMap.put("requestMessage", txnData.encryptData(requestMessage));

        } else if (type == TransactionType.UPDATE_TC) {
            requestMap.put("image", txnData.encryptImage());
            requestMap.put("deviceId", txnData.getDeviceIdentifier());
            requestMap.put("requestMessage", txnData.encryptData(requestMessage));

        } else {

            // Online requests carry deviceId and a message encrypted by txnData.encryptData.
            // Offline requests carry only the message, encrypted with the stored offline key.
            if (txnData.isNetworkAvailable()) {
                requestMap.put("deviceId", txnData.getDeviceIdentifier());
                requestMap.put("requestMessage", txnData.encryptData(requestMessage));

            } else {

                // Stays at its initial value if anything below throws.
                String encrypted = "";
                try {
                    HandshakeSession remote = txnData.offlineStore;
                    NetworkUtils.join(remote.getKey(), remote.getSalt());
                    remote.getSalt();
                    remote.getKey();
                    NetworkUtils.join(remote.getKey(), remote.getSalt());
                    // The encryption key is the session key joined with its salt through
                    // NetworkUtils.join, and both are read from txnData.offlineStore.
                    encrypted = NetworkUtils.encrypt(NetworkUtils.join(remote.getKey(), remote.getSalt()), requestMessage);


                } catch (Exception e) {

                    AppLogger.log("Exception while saving request" + e.getMessage());
                    e.printStackTrace();
                    AppLogger.log("inside catch:::: called doHandshake()");
                    // On failure the outcome is recorded on txnData with code MD56 and its error
                    // text. The map is still returned, with requestMessage at its initial value.
                    txnData.setResultOfData("Offline Transaction", false, "MD56", txnData.getErrorText("MD56"), "NA", txnData.amountText, null);
                }
                requestMap.put("requestMessage", encrypted);
            }
        }
        String pairsLog = "namevalue pairs :" + requestMap;
        return requestMap;
    }


    /**
     * Works like appendCardData but takes the DFAE values and the mode from
     * txnData.offlineCardData. The entries are removed from that map and not from params, and
     * params is still what appendParams emits at the end.
     */
    public final StringBuilder appendOfflineCardData(StringBuilder builder) {
        Map<String, String> tMap = txnData.offlineCardData;
        // A PIN counts as entered only when DFAE04 is longer than 10 characters. A present but
        // short value sets pinEntered to false.
        if ((tMap.get("DFAE04") != null) && (tMap.get("DFAE04").length() > 10)) {
            txnData.pinEntered = true;

        } else {
            txnData.pinEntered = false;
        }

        // removeValue drops each DFAE entry from offlineCardData as it is written. A missing entry
        // becomes an empty value.
        builder.append("ksnSread=" + removeValue("DFAE03", tMap));
        builder.append("|");
        builder.append("trackData=" + removeValue("DFAE02", tMap));
        builder.append("|");
        builder.append("ksnPin=" + removeValue("DFAE05", tMap));
        builder.append("|");
        builder.append("PINBlock=" + removeValue("DFAE04", tMap));
        builder.append("|");
        // As in the online path, chip mode "1" drops accountType, but here it is dropped from
        // offlineCardData.
        if ("1".equals(tMap.get("transactionMode"))) {
            tMap.remove("accountType");
        }

        String serviceCode = tMap.get("serviceCode");
        // transactionMode must be present in offlineCardData. For mode "3", the service code
        // decides between keeping "3" and rewriting it to "2", as in appendCardData.
        if (tMap.get("transactionMode").equals("3")) {
            if (serviceCode.startsWith("2") || serviceCode.startsWith("6")) {
                tMap.put("transactionMode", "3");
                AppLogger.log("serice code:::::-------------");
            } else {
                tMap.put("transactionMode", "2");
            }
        }

        // Emits params, not offlineCardData, so the mode rewrite above does not appear in these
        // pairs through this call.
        appendParams(builder);
        return builder;
    }


    /**
     * Maps a request type to the base URL from txnData plus a path. Types without a case, and
     * EMI_HDFC_ENQUIRY, return the base alone. Several types share a path, so the path does not
     * identify the request type.
     */
    public String getEndpointUrl(TransactionType type) {
        String baseUrl = txnData.getBaseUrl();
        String serviceSuffix = "";
        StringBuilder url = null;
        // NetworkUtils.join is given the base URL and an empty suffix before the type path is
        // appended.
        url = new StringBuilder(NetworkUtils.join(baseUrl, serviceSuffix));

        switch (type) {

            case PAY_BY_LINK:
                url.append("/payByLink");
                break;


            case SMS:
                url.append("/sms");
                break;


            case UPI_TXN_STATUS:
                url.append("/upiTxnStatusReq");
                break;


            case UPI_COLLECT:
                url.append("/upiCollectReq");
                break;


            case UPI_QR:
                url.append("/upiGenerateQRCodeURI");
                break;


            case RESET_PIN:
                url.append("/resetpin");
                break;


            case UPI_CHECK:
                url.append("/upiCheckVPAReq");
                break;


            case EMAIL:
                url.append("/email");
                break;


            case CAPTURE_SIGNATURE:
                url.append("/addsignature");
                break;


            // HAND_SHAKE, INITIALIZATION_HAND_SHAKE and KEY_SYNC share this path. They are also
            // the types buildRequestMap sends unencrypted.
            case HAND_SHAKE:
                url.append("/handshake");
                break;


            case INITIALIZATION_HAND_SHAKE:
                url.append("/handshake");
                break;


            case KEY_SYNC:
                url.append("/handshake");
                break;


            case SALE_COMPLETE_LIST:
                url.append("/history");
                break;


            // All three offline-key request types use /fetchOfflineKey.
            case FETCH_OFFLINE_KEY:
                url.append("/fetchOfflineKey");
                break;


            case INITIALIZATION_FETCH_OFFLINE_KEY:
                url.append("/fetchOfflineKey");
                break;


            case KEY_SYNC_OFFLINE:
                url.append("/fetchOfflineKey");
                break;


            case BHARAT_QR:
                url.append("/qr/qrFields");
                break;


            case BHARAT_QR_CHECK_STATUS:
                url.append("/qr/checkStatus");
                break;


            // CASH_BACK goes to the cashback enquiry path when txnData reports an enquiry, and to
            // the merged payment path otherwise.
            case CASH_BACK:
                if (txnData.isCashBackEnquiry()) {
                    url.append("/cashback/enquiry");
                } else {
                    url.append("/paymentMerged");
                }
                break;


            case EMI_HDFC_ENQUIRY:
                url.append("");
                break;

            case EMI_PROGRAM_ENQUIRY:
                url.append("/program_inquiry");
                break;


            case EMI_ENQUIRY:
                // /paymentMerged is used unless tgName is "ATOS" or emiMode is "1", in which case
                // the base URL alone is returned. Both values must be non-null.
                if (!txnData.getTgName().equals("ATOS") && !txnData.emiMode.equals("1")) {
                    url.append("/paymentMerged");

                } else {
                    url.append("");

                }
                break;


            case GET_OTP:
                url.append("/getOtpWallet");
                break;


            case DEBIT_WALLET:
                url.append("/debitwallet");
                break;


            case WALLET_STATUS:
                url.append("/walletcheckstatus");
                break;

            case KEY_SYN_SIGN_IN:
                url.append("/login");
                break;

            case SIGN_IN:
            case OFFLINE_SIGN_IN:
                url.append("/login");
                break;

            case SIGN_UP:
                url.append("/changepassword");
                break;

            case SALE_COMPLETE:
                url.append("/salecomplete");
                break;

            // Every card payment type that buildRequest handles in its card case posts to this
            // path.
            case PWCB:
            case CBWP:
            case SALE:
            case PRE_AUTH:
            case REFUND:
            case BALANCE_ENQUIRY:
            case CASH_WITHDRAWAL:
            case EMI_SALE:
            case BRAND_EMI:
                url.append("/paymentMerged");
                break;


            // The path is chosen by type alone. For UPDATE_TC, this method maps to /updateTCMerged
            // even when buildRequest built the message as CAPTURE_SIGNATURE.
            case UPDATE_TC:
                url.append("/updateTCMerged");
                break;


            case RECEIPT:
            case CHECK_INVOICE:
                url.append("/invoiceCheck");
                break;


            case TRANSACTION_RECEIPT:
                url.append("/detailreceipt");
                break;


            case SETTLEMENT:
                url.append("/settletransaction");
                break;


            case VOID:
                url.append("/void");
                break;


            case TIP:
                url.append("/tip");
                break;


            case HISTORY:
            case VOID_LIST:
                url.append("/history");
                break;


            case ADVANCE_HISTORY:
                url.append("/advancedHistory");
                break;


            case CASH:
            case CHEQUE:
                url.append("/cashcheque");
                break;


            case LOGON:
            case TMK_DOWNLOAD:
                url.append("/logon");
                break;


            case INITIALIZATION:
                url.append("/parameterDownload");
                break;

            // Types not listed, for example INITIALIZATION_HAND_SHAKE's siblings outside this
            // switch, get the base URL with no path.
            default:
                break;
        }


        return url.toString();
    }


    /**
     * Same contract as removeValue but works on the params field. An absent or null value is
     * returned as "", and the entry is gone for any later appendParams call.
     */
    public final String removeParam(String key) {
        String value = params.remove(key);
        if (value == null) {
            value = "";
        }

        return value;
    }




}
