package in.lorvitor.app.aeps.scanner;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import java.util.HashMap;

import app.aeps.model.Transaction;
import app.aeps.receipt.MiniStatementReceiptFragment;
import app.aeps.receipt.ReceiptDialog;
import app.aeps.util.ReceiptCallback;
import app.aeps.util.ResponseUtils;
import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.R;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

/**
 * Fingerprint capture for an AEPS transaction (withdrawal, balance enquiry, mini statement) or an
 * Aadhaar Pay payment. The RD service exchange (INFO, CAPTURE) is the one of
 * EkycFingerPrintScreen, with the channel's finger type; the captured PID block is sent with the
 * transaction's details, and the server's answer becomes the receipt: ReceiptDialog, the mini
 * statement's receipt or Aadhaar Pay's. Closing the mini statement's receipt closes this screen.
 */
public class FingerPrintScreen extends EkycFingerPrintScreen implements ReceiptCallback {
    public String mobile, amount, bankId, bankName, transactionType, remark, latitude, longitude, imeiNo, channelId,
            isXml, iris, businessNameIfEmpty, businessAddressIfEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.getString("aadhar_number") != null) {
            aadhaarNumber = extras.getString("aadhar_number");
        }
        if (extras.getString("Token") != null) {
            accessToken = extras.getString("Token");
        }
        if (extras.getString("x-data-enc-cred") != null) {
            encryptionCredential = extras.getString("x-data-enc-cred");
        }
        // The channel's finger type goes into the capture options (read when the RD service answers).
        if (!TextUtils.isEmpty(extras.getString("strFType"))) {
            fType = extras.getString("strFType");
        }
        mobile = extras.getString("mobile");
        amount = extras.getString("amount");
        bankId = extras.getString("bank_id");
        bankName = extras.getString("bank_name");
        transactionType = extras.getString("transaction_type");
        remark = extras.getString("Remark");
        latitude = extras.getString("latitude");
        longitude = extras.getString("longitude");
        imeiNo = extras.getString("IMEINo");
        channelId = extras.getString("channel_id");
        isXml = extras.getString("strIsXml");
        iris = extras.getString("iris");
        businessNameIfEmpty = extras.getString("businessName_If_Empty");
        businessAddressIfEmpty = extras.getString("businessAddress_If_Empty");
    }

    @Override
    public void submitFingerprint(String fingerPrint) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.payment_Processing));
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + accessToken);
            headers.put("x-data-enc-cred", encryptionCredential);
            JSONObject body = new JSONObject();
            body.put("aadhaar", aadhaarNumber);
            body.put("mobile", mobile);
            body.put("amount", amount);
            body.put("bank_id", bankId);
            body.put("bank_name", bankName);
            body.put("transaction_type", transactionType);
            body.put("remark", remark);
            body.put("latitude", latitude);
            body.put("longitude", longitude);
            body.put("imei", imeiNo);
            body.put("channel_id", channelId);
            body.put("is_xml", isXml);
            body.put("iris", iris);
            body.put("finger_print", fingerPrint);
            Log.e("FingerPrintScreen", "mURL: " + ApiConfig.AEPS_TRANSACTION_URL);
            ApiClient.sendRequest(this, ApiConfig.AEPS_TRANSACTION_URL, 1, body.toString(), new HashMap<String, String>(), headers, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    progressBar.setVisibility(View.GONE);
                    progressText.setText("");
                    if (ResponseParser.isSuccessResponse(response)) {
                        showReceipt(response);
                    } else {
                        showStatusDialog(ResponseParser.parseErrorMessage(response), "error");
                    }
                }

                @Override
                public void onError(String message) {
                    progressBar.setVisibility(View.GONE);
                    progressText.setText("");
                    showStatusDialog(message, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            showStatusDialog(getString(R.string.something_wrong), "error");
        }
    }

    /** The receipt of the server's answer (action_data of the transaction). */
    public void showReceipt(String response) {
        try {
            JSONObject data = new JSONObject(ResponseUtils.getData(response)).getJSONObject("action_data");
            Bundle args = new Bundle();
            args.putString("businessName_If_Empty", businessNameIfEmpty);
            args.putString("businessAddress_If_Empty", businessAddressIfEmpty);
            DialogFragment receipt;
            if ("AadhaarPay".equalsIgnoreCase(transactionType)) {
                app.aadhar.payment.model.Transaction payment = new app.aadhar.payment.model.Transaction();
                payment.transactionId = data.optString("txn_id");
                payment.mobileNumber = data.optString("mobile");
                payment.aadhaarNumber = data.optString("aadhaar");
                payment.balance = data.optDouble("balance", 0);
                payment.amount = data.optString("amount");
                payment.bankName = data.optString("bank_name");
                payment.rrn = data.optString("rrn");
                payment.dateTime = data.optString("date_time");
                args.putParcelable("Transaction", payment);
                receipt = new app.aadhar.payment.ui.ReceiptDialog();
            } else {
                Transaction transaction = new Transaction();
                transaction.txnId = data.optString("txn_id");
                transaction.bankName = data.optString("bank_name");
                transaction.terminalId = data.optString("terminal_id");
                transaction.aadhaar = data.optString("aadhaar");
                transaction.mobile = data.optString("mobile");
                transaction.customerMobile = mobile;
                transaction.agentId = data.optString("agent_id");
                transaction.stan = data.optString("stan");
                transaction.rrn = data.optString("rrn");
                transaction.accountBalance = data.optString("balance");
                transaction.amount = data.optString("amount");
                transaction.dateTime = data.optString("date_time");
                transaction.miniStatementJson = data.optString("mini_statement", null);
                args.putParcelable("Transaction", transaction);
                if ("Statement".equalsIgnoreCase(transactionType)) {
                    receipt = new MiniStatementReceiptFragment(this);
                } else {
                    // A balance enquiry's receipt offers the mini statement next.
                    boolean enquiry = "Enquiry".equalsIgnoreCase(transactionType);
                    args.putString("receiptFlag", String.valueOf(enquiry));
                    args.putString("Transaction_Type", enquiry ? "Statement" : transactionType);
                    args.putString("Bank_Id", bankId);
                    args.putString("strImeiNo", imeiNo);
                    args.putString("strLatitude", latitude);
                    args.putString("strLongitude", longitude);
                    args.putString("strAmount", amount);
                    args.putString("strRemark", remark);
                    args.putString("strIris", iris);
                    args.putString("strChannelId", channelId);
                    args.putString("xDataCred", encryptionCredential);
                    args.putString("token", accessToken);
                    args.putString("scannerType", String.valueOf(scannerType));
                    args.putString("strIsXml", isXml);
                    args.putString("full_aadhaar", aadhaarNumber);
                    receipt = new ReceiptDialog();
                }
            }
            receipt.setArguments(args);
            receipt.show(getSupportFragmentManager(), "Receipt");
        } catch (Exception e) {
            e.printStackTrace();
            showStatusDialog(getString(R.string.something_wrong), "error");
        }
    }

    @Override
    public void receiptComplete(boolean next) {
        finish();
    }
}
