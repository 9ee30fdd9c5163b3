/*
 * Mutable static drawable resource ids for icons, the snackbar and dialog backgrounds, and
 * collapse and expand icons. The snackbar builder and progress dialog cast both background
 * drawables to GradientDrawable, so those resources must stay shape drawables. The last two fields
 * copy ids from a generated R class, not literals.
 */
package app.feedback;

public final class DrawableIds {
    public static int drawableIconError = 2131231490;
    public static int drawableIconSuccess = 2131231491;
    public static int drawableIconWarning = 2131231492;
    public static int drawableIconInfo = 2131231493;
    public static int drawableClose = 2131231494;
    public static int drawableSearch = 2131231495;
    public static int drawableClear = 2131231496;
    public static int drawableCheck = 2131231497;
    public static int drawableChevron = 2131231498;
    public static int drawableSnackbarBackground = 2131231500;
    public static int drawableDialogBackground = 2131231502;
    public static int collapseIcon = com.zennetec.mobilesky.R.drawable.network_metrics_collapse;
    public static int expandIcon = com.zennetec.mobilesky.R.drawable.network_metrics_expand;
}
