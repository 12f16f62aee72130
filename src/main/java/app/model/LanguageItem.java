package app.model;

/**
 * One language of the language picker, shown under its own name.
 */
public class LanguageItem {
    public String name;

    public LanguageItem(String name) {
        this.name = name;
    }
}
