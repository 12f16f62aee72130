package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.getMatmCharges.
 */
public class MatmCharge implements Parcelable {

    public String chargeType;
    public String minimum_amount;
    public double discount;

    public MatmCharge() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeType);
        dest.writeString(minimum_amount);
        dest.writeDouble(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatmCharge> CREATOR = new Creator<MatmCharge>() {
        @Override
        public MatmCharge createFromParcel(Parcel in) {
            MatmCharge matmCharge = new MatmCharge();
            matmCharge.chargeType = in.readString();
            matmCharge.minimum_amount = in.readString();
            matmCharge.discount = in.readDouble();
            return matmCharge;
        }

        @Override
        public MatmCharge[] newArray(int size) {
            return new MatmCharge[size];
        }
    };
}
