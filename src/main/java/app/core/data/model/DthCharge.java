package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseDthCharges.
 */
public class DthCharge implements Parcelable {

    public String chargeAddingType;
    public String operator;
    public double charge;
    public String settopbox;
    public String duration;

    public DthCharge() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeAddingType);
        dest.writeString(operator);
        dest.writeDouble(charge);
        dest.writeString(settopbox);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DthCharge> CREATOR = new Creator<DthCharge>() {
        @Override
        public DthCharge createFromParcel(Parcel in) {
            DthCharge dthCharge = new DthCharge();
            dthCharge.chargeAddingType = in.readString();
            dthCharge.operator = in.readString();
            dthCharge.charge = in.readDouble();
            dthCharge.settopbox = in.readString();
            dthCharge.duration = in.readString();
            return dthCharge;
        }

        @Override
        public DthCharge[] newArray(int size) {
            return new DthCharge[size];
        }
    };
}
