package app.data;

/**
 * A list item holding one text.
 */
public class TextItem {
    public String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
