package app.aeps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An AEPS transaction as the receipts show it (withdrawal, balance enquiry, mini statement),
 * passed to them as the "Transaction" argument. miniStatementJson holds the statement rows as
 * [{date, txn_type, amount, narration}].
 */
public class Transaction implements Parcelable {
    public String txnId;
    public String bankName;
    public String terminalId;
    public String aadhaar;
    public String mobile;
    public String customerMobile;
    public String agentId;
    public String stan;
    public String rrn;
    public String accountBalance;
    public String amount;
    public String dateTime;
    public String miniStatementJson;

    public Transaction() {
    }

    protected Transaction(Parcel in) {
        txnId = in.readString();
        bankName = in.readString();
        terminalId = in.readString();
        aadhaar = in.readString();
        mobile = in.readString();
        customerMobile = in.readString();
        agentId = in.readString();
        stan = in.readString();
        rrn = in.readString();
        accountBalance = in.readString();
        amount = in.readString();
        dateTime = in.readString();
        miniStatementJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txnId);
        dest.writeString(bankName);
        dest.writeString(terminalId);
        dest.writeString(aadhaar);
        dest.writeString(mobile);
        dest.writeString(customerMobile);
        dest.writeString(agentId);
        dest.writeString(stan);
        dest.writeString(rrn);
        dest.writeString(accountBalance);
        dest.writeString(amount);
        dest.writeString(dateTime);
        dest.writeString(miniStatementJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
