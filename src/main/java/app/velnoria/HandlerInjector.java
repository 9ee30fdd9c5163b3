package app.velnoria;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class HandlerInjector implements MembersInjector<VelnoRiaDialogFragment> {
    /**
     * Assigns the field directly, so it must not be private in the fragment.
     */
    public static void injectHandler(VelnoRiaDialogFragment velnoRiaDialogFragment, ThemeColors themeColors) {
        velnoRiaDialogFragment.themeColors = themeColors;
    }
}
