package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A state (or any named row shown by StateListAdapter). */
public class State implements Parcelable {
    public String id;
    public String name;

    public State() {
    }

    public State(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected State(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };
}
