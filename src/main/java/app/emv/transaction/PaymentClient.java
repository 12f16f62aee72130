package app.emv.transaction;

import com.android.volley.Request;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.response.ResponseParser;
import app.response.ResultCallback;

/**
 * One request of the card engine to its server: RequestBuilder makes its fields and URL, the reply
 * (the server's answer in action_data) goes back to the engine (MposApplication.onReply).
 */
public class PaymentClient {

    /** The engine's requests; getCode is the transactionType the server is sent, "" when none is sent. */
    public enum TransactionType {
        SALE("1"), REFUND("2"), PRE_AUTH("3"), CBWP("4"), PWCB("5"), CASH_WITHDRAWAL("6"), BALANCE_ENQUIRY("7"),
        EMI_SALE("8"), BRAND_EMI("9"), CASH("10"), CHEQUE("11"), PAY_BY_LINK("12"), GET_OTP("13"), DEBIT_WALLET("14"),
        WALLET_STATUS("15"), UPI_COLLECT("20"), UPI_TXN_STATUS("21"), UPI_QR("22"), BHARAT_QR("23"),
        BHARAT_QR_CHECK_STATUS("24"),
        HAND_SHAKE, INITIALIZATION_HAND_SHAKE, KEY_SYNC, SIGN_IN, OFFLINE_SIGN_IN, KEY_SYN_SIGN_IN, SIGN_UP,
        FETCH_OFFLINE_KEY, INITIALIZATION_FETCH_OFFLINE_KEY, KEY_SYNC_OFFLINE, INITIALIZATION, KEYINJECTION, LOGON,
        TMK_DOWNLOAD, RESET_PIN, CHECK_INVOICE, RECEIPT, TRANSACTION_RECEIPT, UPDATE_TC, CAPTURE_SIGNATURE, SMS, EMAIL,
        VOID, VOID_LIST, SALE_COMPLETE, SALE_COMPLETE_LIST, TIP, SETTLEMENT, HISTORY, ADVANCE_HISTORY, CASH_BACK,
        UPI_CHECK, EMI_HDFC_ENQUIRY, EMI_ENQUIRY, EMI_PROGRAM_ENQUIRY;

        private final String code;

        TransactionType() {
            this("");
        }

        TransactionType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public final MposApplication engine;
    public TransactionType type;
    /** The server's answer, null until it came (or when it could not be read). */
    public JSONObject json;

    public PaymentClient(MposApplication engine, TransactionType type) {
        this.engine = engine;
        this.type = type;
    }

    public MposApplication getTransactionData() {
        return engine;
    }

    public String getUserId() {
        return engine.getUserId();
    }

    public String getSessionId() {
        return engine.getSessionId();
    }

    /** RequestBuilder may send a request as another type (UPDATE_TC as CAPTURE_SIGNATURE). */
    public void setTransactionType(TransactionType type) {
        this.type = type;
    }

    public JSONObject getJson() {
        return json;
    }

    /** Sends the request; the reply reaches the engine on the main thread. */
    public void execute() {
        RequestBuilder builder = new RequestBuilder(this);
        Map<String, String> fields = builder.buildFields(type, !engine.isNetworkAvailable());
        String url = builder.getEndpointUrl(type);
        ApiClient.sendRequest(engine.appContext, url, Request.Method.POST, new JSONObject(fields).toString(), null,
                new HashMap<String, String>(), new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            json = new JSONObject(ResponseParser.parseActionData(response));
                        } catch (Exception e) {
                            json = null;
                        }
                        engine.onReply(PaymentClient.this);
                    }

                    @Override
                    public void onError(String message) {
                        json = null;
                        engine.onReply(PaymentClient.this);
                    }
                });
    }
}
