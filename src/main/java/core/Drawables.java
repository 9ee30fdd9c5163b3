package core;

/**
 * Drawable ids the offline attachment images fall back to.
 */
public final class Drawables {
    public static int ic_image_gray_disabled = com.zennetec.mobilesky.R.drawable.ic_image_gray_disabled;

    private Drawables() {
    }
}
