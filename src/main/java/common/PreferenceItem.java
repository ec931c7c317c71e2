package common;

/** A preference row; its id tells which setting it stands for. */
public interface PreferenceItem {
    int getPrefId();
}
