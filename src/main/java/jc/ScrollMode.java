package jc;

/**
 * How a canvas model scrolls: plainly, or with the drop effect that needs extra room around the
 * items.
 */
public enum ScrollMode {
    NONE,
    DROP
}
