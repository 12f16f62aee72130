package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.getBankBriefs.
 */
public class BankBrief implements Parcelable {

    public String bankId;
    public String bankName;
    public String ifsc_code;

    public BankBrief() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankId);
        dest.writeString(bankName);
        dest.writeString(ifsc_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankBrief> CREATOR = new Creator<BankBrief>() {
        @Override
        public BankBrief createFromParcel(Parcel in) {
            BankBrief bankBrief = new BankBrief();
            bankBrief.bankId = in.readString();
            bankBrief.bankName = in.readString();
            bankBrief.ifsc_code = in.readString();
            return bankBrief;
        }

        @Override
        public BankBrief[] newArray(int size) {
            return new BankBrief[size];
        }
    };
}
