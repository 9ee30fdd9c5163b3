package app.model;

/**
 * Resource ids of the two icon fonts whose glyphs {@link ui.icons.IconMapping} names: the app's
 * icon font and the second (outline) icon font.
 */
public final class ActivityComponent {
    public static int primaryFont = com.zennetec.mobilesky.R.font.now_mobile_icons;
    /** res/font/secondary_icons.xml is a placeholder standing on the app icon font (the font's art is missing). */
    public static int secondaryFont = com.zennetec.mobilesky.R.font.secondary_icons;

    private ActivityComponent() {
    }
}
