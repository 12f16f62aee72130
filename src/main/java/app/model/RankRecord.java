package app.model;

/**
 * Filled by ResponseParser.parseRankRecords.
 */
public class RankRecord {

    public String orgId;
    public String userId;
    public String userFullName;
    public String currentRank;
    public String rankDifference;

    public RankRecord(String orgId, String userId, String userFullName, String currentRank, String rankDifference) {
        this.orgId = orgId;
        this.userId = userId;
        this.userFullName = userFullName;
        this.currentRank = currentRank;
        this.rankDifference = rankDifference;
    }
}
