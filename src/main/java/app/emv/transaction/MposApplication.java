package app.emv.transaction;

/**
 * The card engine's request data: the agent's user id, the session id of the handshake and the
 * device position sent with each request.
 */
public class MposApplication {

    public String userId;
    public String sessionId;
    public String latitude;
    public String longitude;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
