package mc;

/**
 * The axis along which a canvas model lays out its items.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
