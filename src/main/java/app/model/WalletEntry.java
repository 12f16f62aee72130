package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseWalletEntries.
 *
 * TopUpCategoriesFragment builds wallet choices with the no-argument constructor and sets
 * walletName, walletcode and logoUrl.
 */
public class WalletEntry implements Parcelable {

    public String referenceId;
    public String serviceCharge;
    public String gst;
    public String email;
    public String mobile;
    public String updatedOnWallet;
    public String transactionId;
    public String date;
    public String userName;
    public String status;
    public String remark;
    public String amount;
    public String source;
    public String commission;
    public String rrnNumber;
    public String walletName;
    public String walletcode;
    public String logoUrl;

    public WalletEntry() {
    }

    public WalletEntry(String referenceId, String serviceCharge, String gst, String email, String mobile, String updatedOnWallet, String transactionId, String date, String userName, String status, String remark, String amount, String source, String commission, String rrnNumber) {
        this.referenceId = referenceId;
        this.serviceCharge = serviceCharge;
        this.gst = gst;
        this.email = email;
        this.mobile = mobile;
        this.updatedOnWallet = updatedOnWallet;
        this.transactionId = transactionId;
        this.date = date;
        this.userName = userName;
        this.status = status;
        this.remark = remark;
        this.amount = amount;
        this.source = source;
        this.commission = commission;
        this.rrnNumber = rrnNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceId);
        dest.writeString(serviceCharge);
        dest.writeString(gst);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(updatedOnWallet);
        dest.writeString(transactionId);
        dest.writeString(date);
        dest.writeString(userName);
        dest.writeString(status);
        dest.writeString(remark);
        dest.writeString(amount);
        dest.writeString(source);
        dest.writeString(commission);
        dest.writeString(rrnNumber);
        dest.writeString(walletName);
        dest.writeString(walletcode);
        dest.writeString(logoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalletEntry> CREATOR = new Creator<WalletEntry>() {
        @Override
        public WalletEntry createFromParcel(Parcel in) {
            WalletEntry walletEntry = new WalletEntry();
            walletEntry.referenceId = in.readString();
            walletEntry.serviceCharge = in.readString();
            walletEntry.gst = in.readString();
            walletEntry.email = in.readString();
            walletEntry.mobile = in.readString();
            walletEntry.updatedOnWallet = in.readString();
            walletEntry.transactionId = in.readString();
            walletEntry.date = in.readString();
            walletEntry.userName = in.readString();
            walletEntry.status = in.readString();
            walletEntry.remark = in.readString();
            walletEntry.amount = in.readString();
            walletEntry.source = in.readString();
            walletEntry.commission = in.readString();
            walletEntry.rrnNumber = in.readString();
            walletEntry.walletName = in.readString();
            walletEntry.walletcode = in.readString();
            walletEntry.logoUrl = in.readString();
            return walletEntry;
        }

        @Override
        public WalletEntry[] newArray(int size) {
            return new WalletEntry[size];
        }
    };
}
