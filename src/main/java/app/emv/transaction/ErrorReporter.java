package app.emv.transaction;

/**
 * Reports an exception of the card engine: logged, and the running transaction ends with a failed
 * result naming where it happened.
 */
public class ErrorReporter {

    public ErrorReporter(Exception exception, String where, MposApplication engine) {
        AppLogger.error(exception);
        engine.setResultOfData(where.trim(), false, "NA", String.valueOf(exception), "NA", "NA", null);
    }
}
