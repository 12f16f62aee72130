package app.agent.core.model;

/**
 * Filled by ResponseParser.parseRatings.
 */
public class RatingBenefit {

    public String header;
    public String goldBenefit;
    public String diamondBenefit;

    public RatingBenefit(String header, String goldBenefit, String diamondBenefit) {
        this.header = header;
        this.goldBenefit = goldBenefit;
        this.diamondBenefit = diamondBenefit;
    }
}
