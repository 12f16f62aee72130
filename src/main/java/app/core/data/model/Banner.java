package app.core.data.model;

/**
 * Filled by ResponseParser.getBanners.
 */
public class Banner {

    public String clickUrl;
    public String bannerKey;

    public Banner(String clickUrl, String bannerKey) {
        this.clickUrl = clickUrl;
        this.bannerKey = bannerKey;
    }
}
