package app.client.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseAepsCharges.
 */
public class AepsCharge implements Parcelable {

    public String chargeType;
    public String amountRange;
    public double discount;

    public AepsCharge() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeType);
        dest.writeString(amountRange);
        dest.writeDouble(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AepsCharge> CREATOR = new Creator<AepsCharge>() {
        @Override
        public AepsCharge createFromParcel(Parcel in) {
            AepsCharge aepsCharge = new AepsCharge();
            aepsCharge.chargeType = in.readString();
            aepsCharge.amountRange = in.readString();
            aepsCharge.discount = in.readDouble();
            return aepsCharge;
        }

        @Override
        public AepsCharge[] newArray(int size) {
            return new AepsCharge[size];
        }
    };
}
