/*
 * Fills the themeColors field of a VelnoRiaDialogFragment. injectMembers() resolves the
 * ThemeColors provider once per call and passes the result to the static injectHandler(), which
 * writes the field, so injecting again replaces the previous value.
 */
package app.velnoria;

import app.model.ThemeColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandlerInjector implements MembersInjector<VelnoRiaDialogFragment> {
    private final Provider<ThemeColors> themeColorsProvider;

    public HandlerInjector(Provider<ThemeColors> themeColorsProvider) {
        this.themeColorsProvider = themeColorsProvider;
    }

    @Override
    public void injectMembers(VelnoRiaDialogFragment instance) {
        injectHandler(instance, themeColorsProvider.get());
    }

    public static void injectHandler(VelnoRiaDialogFragment velnoRiaDialogFragment, ThemeColors themeColors) {
        velnoRiaDialogFragment.themeColors = themeColors;
    }
}
