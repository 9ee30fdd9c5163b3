package app.feedback;

import com.zennetec.mobilesky.R;

/**
 * Text appearance (style) ids of the snackbar's action and message.
 */
public final class TextAppearanceIds {
    public static int actionStyle = R.style.SnackbarActionTextAppearance;
    public static int messageStyle = R.style.SnackbarMessageTextAppearance;
}
