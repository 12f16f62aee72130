package app.agent.core.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseRatings.
 */
public class Rating {

    public String currentRatingName;
    public String criteriaName;
    public String criteriaId;
    public String targetAchieved;
    public String targetGiven;
    public String ratingId;
    public String ratingName;
    public String userId;
    public String termsConditions;
    public ArrayList<RatingBenefit> benefits;

    public Rating(String currentRatingName, String criteriaName, String criteriaId, String targetAchieved, String targetGiven, String ratingId, String ratingName, String userId, String termsConditions, ArrayList<RatingBenefit> benefits) {
        this.currentRatingName = currentRatingName;
        this.criteriaName = criteriaName;
        this.criteriaId = criteriaId;
        this.targetAchieved = targetAchieved;
        this.targetGiven = targetGiven;
        this.ratingId = ratingId;
        this.ratingName = ratingName;
        this.userId = userId;
        this.termsConditions = termsConditions;
        this.benefits = benefits;
    }
}
