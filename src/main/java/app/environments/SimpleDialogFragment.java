package app.environments;

import app.alertdialog.ThemedDialogFragment;
import app.res.ResourceIdsF;

/**
 * A simple dialog fragment which display a message and a button
 */
public class SimpleDialogFragment extends ThemedDialogFragment {

    /**
     * Creates the dialog with the given title, message and button text.
     */
    public static SimpleDialogFragment create(String title, String message, String buttonText) {
        // Arguments go through setDialogArgumentsWithTheme, not the constructor, which keeps the
        // fragment rebuildable with its no-argument constructor.
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        // The fourth argument is null, so there is no second button; ResourceIdsF.A picks the
        // theme.
        fragment.setDialogArgumentsWithTheme(title, message, buttonText, null, ResourceIdsF.A);
        return fragment;
    }
}
