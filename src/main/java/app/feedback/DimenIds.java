/*
 * Mutable static dimension resource ids for snackbar spacing, radius and stroke; snackbar defaults
 * use the padding id.
 */
package app.feedback;

public final class DimenIds {
    public static int dimenSnackbarMargin = 2131166465;
    public static int dimenSnackbarPadding = 2131166467;
    public static int dimenSnackbarRadius = 2131166470;
    public static int dimenSnackbarStroke = 2131166471;
}
