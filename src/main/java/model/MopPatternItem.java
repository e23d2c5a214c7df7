package model;

/**
 * One mop route in the mopping dialog: its icons when chosen and not, its name, and whether it is chosen.
 */
public class MopPatternItem {
    private final int selectedIcon;
    private final int normalIcon;
    private final String name;
    private boolean selected;

    public MopPatternItem(int selectedIcon, int normalIcon, String name, boolean selected) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.name = name;
        this.selected = selected;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "MopPatternItem{name=" + name + ", selected=" + selected + "}";
    }
}
