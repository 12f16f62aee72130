package app.aadhar.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An Aadhaar Pay transaction as shown on its receipt (argument "Transaction"). */
public class Transaction implements Parcelable {
    public String transactionId;
    public String mobileNumber;
    public String aadhaarNumber;
    public double balance;
    public String amount;
    public String bankName;
    public String rrn;
    /** "date time", split on the space by the receipt. */
    public String dateTime;

    public Transaction() {
    }

    protected Transaction(Parcel in) {
        transactionId = in.readString();
        mobileNumber = in.readString();
        aadhaarNumber = in.readString();
        balance = in.readDouble();
        amount = in.readString();
        bankName = in.readString();
        rrn = in.readString();
        dateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(mobileNumber);
        dest.writeString(aadhaarNumber);
        dest.writeDouble(balance);
        dest.writeString(amount);
        dest.writeString(bankName);
        dest.writeString(rrn);
        dest.writeString(dateTime);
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
