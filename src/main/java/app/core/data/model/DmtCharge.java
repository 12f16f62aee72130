package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseDmtCharges.
 */
public class DmtCharge implements Parcelable {

    public String chargeAddingType;
    public String amountRange;
    public String channel;
    public double charge;

    public DmtCharge() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeAddingType);
        dest.writeString(amountRange);
        dest.writeString(channel);
        dest.writeDouble(charge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DmtCharge> CREATOR = new Creator<DmtCharge>() {
        @Override
        public DmtCharge createFromParcel(Parcel in) {
            DmtCharge dmtCharge = new DmtCharge();
            dmtCharge.chargeAddingType = in.readString();
            dmtCharge.amountRange = in.readString();
            dmtCharge.channel = in.readString();
            dmtCharge.charge = in.readDouble();
            return dmtCharge;
        }

        @Override
        public DmtCharge[] newArray(int size) {
            return new DmtCharge[size];
        }
    };
}
