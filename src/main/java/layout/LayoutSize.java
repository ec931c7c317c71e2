package layout;

/**
 * How a sprite is sized: WRAP_CONTENT takes the size of its content.
 */
public enum LayoutSize {
    WRAP_CONTENT
}
