package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseUserDetails.
 */
public class DashboardWidget implements Parcelable {

    public String widgetId;
    public String widgetName;

    public DashboardWidget(String widgetId, String widgetName) {
        this.widgetId = widgetId;
        this.widgetName = widgetName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(widgetId);
        dest.writeString(widgetName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DashboardWidget> CREATOR = new Creator<DashboardWidget>() {
        @Override
        public DashboardWidget createFromParcel(Parcel in) {
            return new DashboardWidget(in.readString(), in.readString());
        }

        @Override
        public DashboardWidget[] newArray(int size) {
            return new DashboardWidget[size];
        }
    };
}
