package model;

/**
 * One day in the repeat list of a timed job: its title and whether it is chosen.
 */
public class RepeatItem {
    private final String title;
    private final boolean selected;

    public RepeatItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
