package app.model;

/**
 * One line of a 32-column printer receipt: lineType 1 marks a text line, sent after its two format
 * bytes.
 */
public class ReceiptLine {
    public String text;
    public int lineType;
    public int primaryFormat;
    public int secondaryFormat;
}
