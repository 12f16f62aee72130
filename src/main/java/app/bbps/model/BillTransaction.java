package app.bbps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A paid BBPS bill as its receipt shows it, passed as the "Transaction" argument. billParams are
 * the biller's input fields with the values the customer gave.
 */
public class BillTransaction implements Parcelable {

    /** One biller input field and its value. */
    public static class BillParam {
        public String name;
        public String value;

        public BillParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public String transactionId;
    public String category;
    public String billerName;
    public String consumerName;
    public String customerMobile;
    public String billDate;
    public String serviceCharge;
    public double amount;
    public ArrayList<BillParam> billParams = new ArrayList<>();

    public BillTransaction() {
    }

    protected BillTransaction(Parcel in) {
        transactionId = in.readString();
        category = in.readString();
        billerName = in.readString();
        consumerName = in.readString();
        customerMobile = in.readString();
        billDate = in.readString();
        serviceCharge = in.readString();
        amount = in.readDouble();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            billParams.add(new BillParam(in.readString(), in.readString()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(category);
        dest.writeString(billerName);
        dest.writeString(consumerName);
        dest.writeString(customerMobile);
        dest.writeString(billDate);
        dest.writeString(serviceCharge);
        dest.writeDouble(amount);
        dest.writeInt(billParams.size());
        for (BillParam param : billParams) {
            dest.writeString(param.name);
            dest.writeString(param.value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillTransaction> CREATOR = new Creator<BillTransaction>() {
        @Override
        public BillTransaction createFromParcel(Parcel in) {
            return new BillTransaction(in);
        }

        @Override
        public BillTransaction[] newArray(int size) {
            return new BillTransaction[size];
        }
    };
}
