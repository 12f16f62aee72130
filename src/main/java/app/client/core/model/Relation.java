package app.client.core.model;

/**
 * Filled by ResponseParser.parseRelations.
 */
public class Relation {

    public String relationId;
    public String relation;

    public Relation(String relationId, String relation) {
        this.relationId = relationId;
        this.relation = relation;
    }
}
