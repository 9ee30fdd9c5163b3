/*
 * Gathers fixed colour resource ids from the app's R class into static fields, so Java and Kotlin
 * code in app.model can name them without reaching for that R class. Each field holds an id, not a
 * colour: turn it into an ARGB value with ContextCompat.getColor or Resources.getColor, which
 * resolve it against the current configuration, such as night mode.
 */
package app.model;

/**
 * Resource ids of the app's fixed colours, read where no theme colour is set.
 */
public final class ColorResources {
    /**
     * The fields are static but not final, so they are not compile-time constants and cannot serve
     * as switch case labels or annotation arguments.
     */
    public static int NEUTRAL_COLOR = com.zennetec.mobilesky.R.color.NEUTRAL_COLOR;
    public static int POSITIVE_BUTTON_COLOR = com.zennetec.mobilesky.R.color.POSITIVE_BUTTON_COLOR;
    public static int accent = com.zennetec.mobilesky.R.color.accent;
    public static int barcodeAccent = com.zennetec.mobilesky.R.color.barcodeAccent;
    public static int chart_grey = com.zennetec.mobilesky.R.color.chart_grey;
    public static int chart_highlight = com.zennetec.mobilesky.R.color.chart_highlight;
    public static int chart_secondary = com.zennetec.mobilesky.R.color.chart_secondary;
    public static int chart_text_secondary = com.zennetec.mobilesky.R.color.chart_text_secondary;
    public static int defaultSolidColor = com.zennetec.mobilesky.R.color.defaultSolidColor;
    public static int error = com.zennetec.mobilesky.R.color.error;
    public static int excel = com.zennetec.mobilesky.R.color.excel;
    public static int favorite_icon_default = com.zennetec.mobilesky.R.color.favorite_icon_default;
    public static int highlightBlue = com.zennetec.mobilesky.R.color.highlightBlue;
    public static int highlightGray = com.zennetec.mobilesky.R.color.highlightGray;
    public static int image = com.zennetec.mobilesky.R.color.image;
    public static int negativeButton = com.zennetec.mobilesky.R.color.negativeButton;
    public static int pdf = com.zennetec.mobilesky.R.color.pdf;
    public static int positiveButton = com.zennetec.mobilesky.R.color.positiveButton;
    public static int powerPoint = com.zennetec.mobilesky.R.color.powerPoint;
    /**
     * This primaryColor is a resource id, while primaryColor in DefaultThemeColors is an already
     * resolved colour value, so one cannot stand in for the other.
     */
    public static int primaryColor = com.zennetec.mobilesky.R.color.primaryColor;
    public static int swatchDefaultColor = com.zennetec.mobilesky.R.color.swatchDefaultColor;
    public static int thumbFill = com.zennetec.mobilesky.R.color.thumbFill;
    public static int thumbShadow = com.zennetec.mobilesky.R.color.thumbShadow;
    public static int thumbStroke = com.zennetec.mobilesky.R.color.thumbStroke;
    public static int video = com.zennetec.mobilesky.R.color.video;
}
