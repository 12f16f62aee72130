package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.getBillerAndCategories, and by the BBPS category list (which also sets
 * highlight and the icon chosen by name). Parcelable: the BBPS screens pass it as "Category".
 */
public class BillerCategory implements Parcelable {

    public String categoryId;
    public String categoryName;
    public String highlight;
    public int iconResId;
    /** BBPS: the billers of this category are per state, so a state is picked first. */
    public boolean stateRequired;

    public BillerCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    protected BillerCategory(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        highlight = in.readString();
        iconResId = in.readInt();
        stateRequired = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(highlight);
        dest.writeInt(iconResId);
        dest.writeByte((byte) (stateRequired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillerCategory> CREATOR = new Creator<BillerCategory>() {
        @Override
        public BillerCategory createFromParcel(Parcel in) {
            return new BillerCategory(in);
        }

        @Override
        public BillerCategory[] newArray(int size) {
            return new BillerCategory[size];
        }
    };
}
