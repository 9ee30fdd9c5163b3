/*
 * Holds a static setter that assigns the theme LiveData to TextInputDialogFragment's
 * package-private field, which onCreateView then binds.
 */
package ui.signature;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class TextInputDialogMembersInjector {
    public TextInputDialogMembersInjector() {
    }

    public static void injectViewState(TextInputDialogFragment textInputDialogFragment,
                                                                    LiveData<ThemeColors> liveData) {
        textInputDialogFragment.viewState = liveData;
    }
}
