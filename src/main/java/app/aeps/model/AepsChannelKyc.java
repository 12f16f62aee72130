package app.aeps.model;

/**
 * Filled by ResponseParser.parseAepsChannelKyc.
 */
public class AepsChannelKyc {

    public String channelId;
    public String status;

    public AepsChannelKyc(String channelId, String status) {
        this.channelId = channelId;
        this.status = status;
    }
}
