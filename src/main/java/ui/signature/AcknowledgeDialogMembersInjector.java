/*
 * Holds a static setter that assigns the theme color provider to AcknowledgeDialogFragment's
 * package-private injected field.
 */
package ui.signature;

import app.model.ThemeColors;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class AcknowledgeDialogMembersInjector {
    public AcknowledgeDialogMembersInjector() {
    }

    public static void injectProvider(AcknowledgeDialogFragment acknowledgeDialogFragment,
                                                                   Provider<ThemeColors> provider) {
        acknowledgeDialogFragment.provider = provider;
    }
}
