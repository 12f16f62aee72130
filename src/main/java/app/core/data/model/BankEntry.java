package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.getBankList.
 *
 * TopUpCategoriesFragment builds net-banking choices and sets bankCode, bankName and logoUrl.
 */
public class BankEntry implements Parcelable {

    public String bankId;
    public String bankName;
    public String ifsc_code;
    public boolean neft;
    public boolean imps;
    public boolean account_verification_available;
    public String bankCode;
    public String logoUrl;

    public BankEntry() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankId);
        dest.writeString(bankName);
        dest.writeString(ifsc_code);
        dest.writeByte((byte) (neft ? 1 : 0));
        dest.writeByte((byte) (imps ? 1 : 0));
        dest.writeByte((byte) (account_verification_available ? 1 : 0));
        dest.writeString(bankCode);
        dest.writeString(logoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankEntry> CREATOR = new Creator<BankEntry>() {
        @Override
        public BankEntry createFromParcel(Parcel in) {
            BankEntry bankEntry = new BankEntry();
            bankEntry.bankId = in.readString();
            bankEntry.bankName = in.readString();
            bankEntry.ifsc_code = in.readString();
            bankEntry.neft = in.readByte() != 0;
            bankEntry.imps = in.readByte() != 0;
            bankEntry.account_verification_available = in.readByte() != 0;
            bankEntry.bankCode = in.readString();
            bankEntry.logoUrl = in.readString();
            return bankEntry;
        }

        @Override
        public BankEntry[] newArray(int size) {
            return new BankEntry[size];
        }
    };
}
