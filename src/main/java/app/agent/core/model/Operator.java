package app.agent.core.model;

/**
 * Filled by ResponseParser.getOperator, ResponseParser.parseOperators.
 */
public class Operator {

    public int id;
    public String name;
    public String shortCode;
    public String logoUrl;

    public Operator() {
    }
}
