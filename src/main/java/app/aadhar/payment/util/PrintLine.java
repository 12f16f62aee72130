package app.aadhar.payment.util;

/** One block of a printed receipt: its text, line feed flag, alignment and style command bytes. */
public class PrintLine {
    public String text;
    /** 1 when the block is followed by a line feed. */
    public int newLine;
    /** Command byte sent before the text for its alignment. */
    public int alignment;
    /** Command byte sent before the text for its font style. */
    public int style;
}
