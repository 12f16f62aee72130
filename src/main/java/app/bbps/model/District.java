package app.bbps.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A district (BBPS billers that need one), or a distributor of a district. */
public class District implements Parcelable {
    public String id;
    public String code;
    public String name;
    public boolean active;

    public District() {
    }

    protected District(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<District> CREATOR = new Creator<District>() {
        @Override
        public District createFromParcel(Parcel in) {
            return new District(in);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };
}
