package common;

/** A tile of the instrument grid; isMore marks the tile that leads to more instruments. */
public class InstrumentItem {
    public int iconResId;
    public String title;
    public int id;
    public boolean installed;
    public boolean isMore;

    public static InstrumentItem create(int iconResId, String title, int id) {
        InstrumentItem item = new InstrumentItem();
        item.iconResId = iconResId;
        item.title = title;
        item.id = id;
        item.installed = true;
        return item;
    }
}
