package app.money.transfer.dmt.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A DMT sender (remitter). */
public class Sender implements Parcelable {
    public String mobileNo;
    public String firstName;
    public String lastName;
    public String address;

    public Sender() {
    }

    protected Sender(Parcel in) {
        mobileNo = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobileNo);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sender> CREATOR = new Creator<Sender>() {
        @Override
        public Sender createFromParcel(Parcel in) {
            return new Sender(in);
        }

        @Override
        public Sender[] newArray(int size) {
            return new Sender[size];
        }
    };
}
