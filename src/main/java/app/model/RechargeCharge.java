package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseRecharges.
 */
public class RechargeCharge implements Parcelable {

    public String chargeType;
    public String operatorName;
    public double discount;

    public RechargeCharge() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeType);
        dest.writeString(operatorName);
        dest.writeDouble(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RechargeCharge> CREATOR = new Creator<RechargeCharge>() {
        @Override
        public RechargeCharge createFromParcel(Parcel in) {
            RechargeCharge rechargeCharge = new RechargeCharge();
            rechargeCharge.chargeType = in.readString();
            rechargeCharge.operatorName = in.readString();
            rechargeCharge.discount = in.readDouble();
            return rechargeCharge;
        }

        @Override
        public RechargeCharge[] newArray(int size) {
            return new RechargeCharge[size];
        }
    };
}
