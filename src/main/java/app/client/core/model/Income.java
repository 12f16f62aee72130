package app.client.core.model;

/**
 * Filled by ResponseParser.parseIncomes.
 */
public class Income {

    public String incomeId;
    public String income;

    public Income(String incomeId, String income) {
        this.incomeId = incomeId;
        this.income = income;
    }
}
