package app.agent.core.login.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by ResponseParser.parseChannels.
 *
 * The DMT screens build it with the no-argument constructor and set only id.
 */
public class Channel implements Parcelable {

    public String channelId;
    public String channelName;
    public String rank;
    public String resendOtpFlag;
    public String forLogin;
    public String isXml;
    public String fType;
    public String id;
    /** DMT channel code sent with sender requests. */
    public String code;

    public Channel() {
    }

    public Channel(String channelId, String channelName, String rank, String resendOtpFlag, String forLogin, String isXml, String fType) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.rank = rank;
        this.resendOtpFlag = resendOtpFlag;
        this.forLogin = forLogin;
        this.isXml = isXml;
        this.fType = fType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(rank);
        dest.writeString(resendOtpFlag);
        dest.writeString(forLogin);
        dest.writeString(isXml);
        dest.writeString(fType);
        dest.writeString(id);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            Channel channel = new Channel();
            channel.channelId = in.readString();
            channel.channelName = in.readString();
            channel.rank = in.readString();
            channel.resendOtpFlag = in.readString();
            channel.forLogin = in.readString();
            channel.isXml = in.readString();
            channel.fType = in.readString();
            channel.id = in.readString();
            channel.code = in.readString();
            return channel;
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
