/*
 * Gathers the bundled font resource ids into static fields; load one with ResourcesCompat.getFont.
 * nowMobileIcons holds the same id as ActivityComponent.primaryFont.
 */
package app.model;

/**
 * Resource ids of the app's bundled fonts (res/font).
 */
public final class FontResources {
    public static int robotoRegular = com.zennetec.mobilesky.R.font.roboto_regular;
    public static int robotoMedium = com.zennetec.mobilesky.R.font.roboto_medium;
    public static int nowMobileIcons = com.zennetec.mobilesky.R.font.now_mobile_icons;
    public static int chart_font = com.zennetec.mobilesky.R.font.chart_font;

    private FontResources() {
    }
}
