package app.checklist;

import android.widget.TextView;

import app.model.ThemeColors;

/**
 * Theme helper of the checklist labels (TintedLabelBinding).
 */
public final class ChecklistHelper {
    private ChecklistHelper() {
    }

    /** Gives the label the theme's text colour; without a theme it is left as it is. */
    public static void applyTheme(TextView label, ThemeColors colors) {
        if (colors != null) {
            label.setTextColor(colors.getTextColor());
        }
    }
}
