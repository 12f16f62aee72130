package app.emv.transaction;

/** The offline key and its salt that the server gave (fetchOfflineKey): offline requests are sealed with them. */
public class HandshakeSession {

    private final String key;
    private final String salt;

    public HandshakeSession(String key, String salt) {
        this.key = key;
        this.salt = salt;
    }

    public String getKey() {
        return key;
    }

    public String getSalt() {
        return salt;
    }
}
