package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parsePaymentReceipt.
 *
 * ReceiptFragment also reads applicationName, authCode, balanceInfo, batchNo, companyCode,
 * invoiceNo, mobileNo, rrn, status and statusText, which the parser does not set.
 */
public class PaymentReceipt implements Parcelable {

    public String businessName;
    public String cashBackAmount;
    public String billNumber;
    public String receivingInstitutionCode;
    public String applicationId;
    public String address1;
    public String tvr;
    public String address2;
    public String terminalId;
    public String amount;
    public String time;
    public String merchantId;
    public String longitude;
    public long deviceId;
    public String tipOption;
    public String responseCode;
    public String appLabel;
    public String offlineCounter;
    public String invoiceNumber;
    public String cid;
    public String cardType;
    public String $9F12;
    public String appVersion;
    public String $9F11;
    public String acquirerName;
    public String tgTransactionID;
    public String latitude;
    public String issuerCTI;
    public String result;
    public String transactionId;
    public String tsi;
    public String creditDebitCardType;
    public String date;
    public String tgName;
    public String appPreName;
    public boolean isPinVerified;
    public String currency;
    public String statusCode;
    public String tipAmount;
    public String batchNumber;
    public String firstName;
    public String transactionStatus;
    public String cardHolderName;
    public String expiryDate;
    public String approvalCode;
    public String transactionMode;
    public String message;
    public String $9F06;
    public int transactionType;
    public String stan;
    public String retrievalReferenceNumber;
    public String ac;
    public int cashBack;
    public String cardNumber;
    public boolean isSignatureRequired;
    public String orderId;
    public String shipperId;
    public String transType;
    public String balanceAmount;
    public String applicationName;
    public String authCode;
    public String balanceInfo;
    public String batchNo;
    public String companyCode;
    public String invoiceNo;
    public String mobileNo;
    public String rrn;
    public String status;
    public String statusText;

    public PaymentReceipt() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeString(cashBackAmount);
        dest.writeString(billNumber);
        dest.writeString(receivingInstitutionCode);
        dest.writeString(applicationId);
        dest.writeString(address1);
        dest.writeString(tvr);
        dest.writeString(address2);
        dest.writeString(terminalId);
        dest.writeString(amount);
        dest.writeString(time);
        dest.writeString(merchantId);
        dest.writeString(longitude);
        dest.writeLong(deviceId);
        dest.writeString(tipOption);
        dest.writeString(responseCode);
        dest.writeString(appLabel);
        dest.writeString(offlineCounter);
        dest.writeString(invoiceNumber);
        dest.writeString(cid);
        dest.writeString(cardType);
        dest.writeString($9F12);
        dest.writeString(appVersion);
        dest.writeString($9F11);
        dest.writeString(acquirerName);
        dest.writeString(tgTransactionID);
        dest.writeString(latitude);
        dest.writeString(issuerCTI);
        dest.writeString(result);
        dest.writeString(transactionId);
        dest.writeString(tsi);
        dest.writeString(creditDebitCardType);
        dest.writeString(date);
        dest.writeString(tgName);
        dest.writeString(appPreName);
        dest.writeByte((byte) (isPinVerified ? 1 : 0));
        dest.writeString(currency);
        dest.writeString(statusCode);
        dest.writeString(tipAmount);
        dest.writeString(batchNumber);
        dest.writeString(firstName);
        dest.writeString(transactionStatus);
        dest.writeString(cardHolderName);
        dest.writeString(expiryDate);
        dest.writeString(approvalCode);
        dest.writeString(transactionMode);
        dest.writeString(message);
        dest.writeString($9F06);
        dest.writeInt(transactionType);
        dest.writeString(stan);
        dest.writeString(retrievalReferenceNumber);
        dest.writeString(ac);
        dest.writeInt(cashBack);
        dest.writeString(cardNumber);
        dest.writeByte((byte) (isSignatureRequired ? 1 : 0));
        dest.writeString(orderId);
        dest.writeString(shipperId);
        dest.writeString(transType);
        dest.writeString(balanceAmount);
        dest.writeString(applicationName);
        dest.writeString(authCode);
        dest.writeString(balanceInfo);
        dest.writeString(batchNo);
        dest.writeString(companyCode);
        dest.writeString(invoiceNo);
        dest.writeString(mobileNo);
        dest.writeString(rrn);
        dest.writeString(status);
        dest.writeString(statusText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentReceipt> CREATOR = new Creator<PaymentReceipt>() {
        @Override
        public PaymentReceipt createFromParcel(Parcel in) {
            PaymentReceipt paymentReceipt = new PaymentReceipt();
            paymentReceipt.businessName = in.readString();
            paymentReceipt.cashBackAmount = in.readString();
            paymentReceipt.billNumber = in.readString();
            paymentReceipt.receivingInstitutionCode = in.readString();
            paymentReceipt.applicationId = in.readString();
            paymentReceipt.address1 = in.readString();
            paymentReceipt.tvr = in.readString();
            paymentReceipt.address2 = in.readString();
            paymentReceipt.terminalId = in.readString();
            paymentReceipt.amount = in.readString();
            paymentReceipt.time = in.readString();
            paymentReceipt.merchantId = in.readString();
            paymentReceipt.longitude = in.readString();
            paymentReceipt.deviceId = in.readLong();
            paymentReceipt.tipOption = in.readString();
            paymentReceipt.responseCode = in.readString();
            paymentReceipt.appLabel = in.readString();
            paymentReceipt.offlineCounter = in.readString();
            paymentReceipt.invoiceNumber = in.readString();
            paymentReceipt.cid = in.readString();
            paymentReceipt.cardType = in.readString();
            paymentReceipt.$9F12 = in.readString();
            paymentReceipt.appVersion = in.readString();
            paymentReceipt.$9F11 = in.readString();
            paymentReceipt.acquirerName = in.readString();
            paymentReceipt.tgTransactionID = in.readString();
            paymentReceipt.latitude = in.readString();
            paymentReceipt.issuerCTI = in.readString();
            paymentReceipt.result = in.readString();
            paymentReceipt.transactionId = in.readString();
            paymentReceipt.tsi = in.readString();
            paymentReceipt.creditDebitCardType = in.readString();
            paymentReceipt.date = in.readString();
            paymentReceipt.tgName = in.readString();
            paymentReceipt.appPreName = in.readString();
            paymentReceipt.isPinVerified = in.readByte() != 0;
            paymentReceipt.currency = in.readString();
            paymentReceipt.statusCode = in.readString();
            paymentReceipt.tipAmount = in.readString();
            paymentReceipt.batchNumber = in.readString();
            paymentReceipt.firstName = in.readString();
            paymentReceipt.transactionStatus = in.readString();
            paymentReceipt.cardHolderName = in.readString();
            paymentReceipt.expiryDate = in.readString();
            paymentReceipt.approvalCode = in.readString();
            paymentReceipt.transactionMode = in.readString();
            paymentReceipt.message = in.readString();
            paymentReceipt.$9F06 = in.readString();
            paymentReceipt.transactionType = in.readInt();
            paymentReceipt.stan = in.readString();
            paymentReceipt.retrievalReferenceNumber = in.readString();
            paymentReceipt.ac = in.readString();
            paymentReceipt.cashBack = in.readInt();
            paymentReceipt.cardNumber = in.readString();
            paymentReceipt.isSignatureRequired = in.readByte() != 0;
            paymentReceipt.orderId = in.readString();
            paymentReceipt.shipperId = in.readString();
            paymentReceipt.transType = in.readString();
            paymentReceipt.balanceAmount = in.readString();
            paymentReceipt.applicationName = in.readString();
            paymentReceipt.authCode = in.readString();
            paymentReceipt.balanceInfo = in.readString();
            paymentReceipt.batchNo = in.readString();
            paymentReceipt.companyCode = in.readString();
            paymentReceipt.invoiceNo = in.readString();
            paymentReceipt.mobileNo = in.readString();
            paymentReceipt.rrn = in.readString();
            paymentReceipt.status = in.readString();
            paymentReceipt.statusText = in.readString();
            return paymentReceipt;
        }

        @Override
        public PaymentReceipt[] newArray(int size) {
            return new PaymentReceipt[size];
        }
    };
}
