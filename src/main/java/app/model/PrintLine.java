package app.model;

/**
 * One line of a 32-column printer receipt: its text and the printer settings sent before it.
 * The receipt screens name the settings differently (fontStyle/fontSize/alignment,
 * printStyle/fontSizeStyle/printerDeviceType, newLine/style/align); type marks a text line.
 */
public class PrintLine {
    public String text;
    public int type;
    public int lineCount;
    public int fontStyle;
    public int fontSize;
    public int alignment;
    public int align;
    public int printStyle;
    public int fontSizeStyle;
    public int printerDeviceType;
    public int newLine;
    public int style;
}
