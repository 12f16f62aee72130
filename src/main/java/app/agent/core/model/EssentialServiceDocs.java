package app.agent.core.model;

/**
 * Filled by ResponseParser.parseEssentialServiceDocs.
 */
public class EssentialServiceDocs {

    public String urlCertificate;
    public String urlEssentialServiceIdCard;
    public String urlEssentialServicePosterHindi;
    public String urlEssentialServicePosterEnglish;

    public EssentialServiceDocs(String urlCertificate, String urlEssentialServiceIdCard, String urlEssentialServicePosterHindi, String urlEssentialServicePosterEnglish) {
        this.urlCertificate = urlCertificate;
        this.urlEssentialServiceIdCard = urlEssentialServiceIdCard;
        this.urlEssentialServicePosterHindi = urlEssentialServicePosterHindi;
        this.urlEssentialServicePosterEnglish = urlEssentialServicePosterEnglish;
    }
}
