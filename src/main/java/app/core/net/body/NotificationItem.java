package app.core.net.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseNotifications2.
 *
 * The notification screens read notificationId, shortDesc, promotional, isRead and read, which
 * the parser does not set (it sets notificationMessageId, shortDescription, isPromotional and
 * notificationReadStatus).
 */
public class NotificationItem implements Parcelable {

    public String message;
    public int notificationMessageId;
    public String notificationImage;
    public boolean notificationReadStatus;
    public String title;
    public String expireOn;
    public String encryptedId;
    public boolean isPromotional;
    public String serviceName;
    public String insertedOn;
    public String shortDescription;
    public String buttonText;
    public String buttonFlag;
    public String buttonUrl;
    public String buttonServiceId;
    public int notificationId;
    public String shortDesc;
    public boolean promotional;
    public boolean isRead;
    public boolean read;

    public NotificationItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(notificationMessageId);
        dest.writeString(notificationImage);
        dest.writeByte((byte) (notificationReadStatus ? 1 : 0));
        dest.writeString(title);
        dest.writeString(expireOn);
        dest.writeString(encryptedId);
        dest.writeByte((byte) (isPromotional ? 1 : 0));
        dest.writeString(serviceName);
        dest.writeString(insertedOn);
        dest.writeString(shortDescription);
        dest.writeString(buttonText);
        dest.writeString(buttonFlag);
        dest.writeString(buttonUrl);
        dest.writeString(buttonServiceId);
        dest.writeInt(notificationId);
        dest.writeString(shortDesc);
        dest.writeByte((byte) (promotional ? 1 : 0));
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            NotificationItem notificationItem = new NotificationItem();
            notificationItem.message = in.readString();
            notificationItem.notificationMessageId = in.readInt();
            notificationItem.notificationImage = in.readString();
            notificationItem.notificationReadStatus = in.readByte() != 0;
            notificationItem.title = in.readString();
            notificationItem.expireOn = in.readString();
            notificationItem.encryptedId = in.readString();
            notificationItem.isPromotional = in.readByte() != 0;
            notificationItem.serviceName = in.readString();
            notificationItem.insertedOn = in.readString();
            notificationItem.shortDescription = in.readString();
            notificationItem.buttonText = in.readString();
            notificationItem.buttonFlag = in.readString();
            notificationItem.buttonUrl = in.readString();
            notificationItem.buttonServiceId = in.readString();
            notificationItem.notificationId = in.readInt();
            notificationItem.shortDesc = in.readString();
            notificationItem.promotional = in.readByte() != 0;
            notificationItem.isRead = in.readByte() != 0;
            notificationItem.read = in.readByte() != 0;
            return notificationItem;
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };
}
