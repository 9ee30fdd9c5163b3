/*
 * Text size multipliers, from 0.85 for Small to 1.30 for Largest.
 */
package app.ui.components

public enum class FontScale(
    public val value: Float
) {
    Small(0.85f), Default(1.00f), Large(1.15f), Largest(1.30f)
}
