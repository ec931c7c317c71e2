package app.vip.model;

/** An item of a list where one item is the chosen one. */
public interface SelectableItem {
    boolean isSelected();

    void setSelected(boolean selected);
}
