package app.feedback;

import com.zennetec.mobilesky.R;

/**
 * String resource ids for the selection, required-field and prompt texts read out to
 * accessibility services.
 */
public final class StringIds {
    public static int selectedState = R.string.selected;
    public static int notSelectedState = R.string.not_selected;
    public static int selectAction = R.string.select;
    public static int deselectAction = R.string.deselect;
    public static int select = R.string.select;
    public static int dismiss = R.string.dismiss;
    public static int mandatoryLabelFormat = R.string.mandatory_label_format;
    public static int snackbarMessageDescription = R.string.snackbar_message_description;
}
