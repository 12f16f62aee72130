package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.getBbpsCharges.
 */
public class BbpsCharge implements Parcelable {

    public String chargeType;
    public String category_name;
    public double discount;

    public BbpsCharge() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeType);
        dest.writeString(category_name);
        dest.writeDouble(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BbpsCharge> CREATOR = new Creator<BbpsCharge>() {
        @Override
        public BbpsCharge createFromParcel(Parcel in) {
            BbpsCharge bbpsCharge = new BbpsCharge();
            bbpsCharge.chargeType = in.readString();
            bbpsCharge.category_name = in.readString();
            bbpsCharge.discount = in.readDouble();
            return bbpsCharge;
        }

        @Override
        public BbpsCharge[] newArray(int size) {
            return new BbpsCharge[size];
        }
    };
}
