package model;

/**
 * One language in the language list: its name and whether it is the chosen one.
 */
public class LanguageItem {
    private final String name;
    private final boolean selected;

    public LanguageItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
