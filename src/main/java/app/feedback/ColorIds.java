/*
 * Mutable static integer ids of color resources, which snackbar code resolves through
 * ContextCompat for fill, stroke and text.
 */
package app.feedback;

public final class ColorIds {
    public static int colorSnackbarFill = 2131100729;
    public static int colorSnackbarStroke = 2131100730;
    public static int colorSurface = 2131100734;
    public static int colorOnSurface = 2131100739;
    public static int colorSnackbarText = 2131100752;
}
