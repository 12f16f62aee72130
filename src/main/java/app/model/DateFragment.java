package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place chosen on ChooseLocationScreen: its address line and coordinates, returned to the
 * caller under the key "Location".
 */
public class DateFragment implements Parcelable {
    public String address;
    public double latitude;
    public double longitude;

    public DateFragment() {
    }

    protected DateFragment(Parcel in) {
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<DateFragment> CREATOR = new Creator<DateFragment>() {
        @Override
        public DateFragment createFromParcel(Parcel in) {
            return new DateFragment(in);
        }

        @Override
        public DateFragment[] newArray(int size) {
            return new DateFragment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
