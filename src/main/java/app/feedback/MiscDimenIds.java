/*
 * Holds a single mutable static dimension resource id for prompt spacing.
 */
package app.feedback;

public final class MiscDimenIds {
    public static int dimenPromptSpacing = 2131034125;
}
