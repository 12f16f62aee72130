package app.printer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The byte stream to a connected receipt printer: single command bytes, text lines and line
 * feeds.
 */
public class PrinterStream {

    public final OutputStream out;

    public PrinterStream(OutputStream out) {
        this.out = out;
    }

    /** Sends one command byte (only the low 8 bits of value are sent). */
    public void write(int value) throws IOException {
        out.write(value);
        out.flush();
    }

    /** Same as write. */
    public void writeCommand(int value) throws IOException {
        write(value);
    }

    /** Feeds the paper by one empty line. */
    public void feedLine() throws IOException {
        out.write('\n');
        out.flush();
    }

    /** Same as feedLine. */
    public void newLine() throws IOException {
        feedLine();
    }

    /**
     * Prints the text; a line feed is added when the text does not already end with one, since
     * the printer prints its buffer on a line feed.
     */
    public void printText(String text) throws IOException {
        String value = text == null ? "" : text;
        out.write(value.getBytes(StandardCharsets.UTF_8));
        if (!value.endsWith("\n")) {
            out.write('\n');
        }
        out.flush();
    }

    /** Same as printText. */
    public void printLine(String text) throws IOException {
        printText(text);
    }

    public void close() throws IOException {
        out.close();
    }
}
