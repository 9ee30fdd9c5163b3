/*
 * Field injector for MentionsEditText that assigns a MentionTokenizer and the theme colors
 * directly to the view's fields. injectMembers resolves each provider once per call and sets the
 * tokenizer before the colors.
 */
package app.ui.mentions;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;

import app.model.ThemeColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentionsEditTextInjector implements MembersInjector<MentionsEditText> {
    private final Provider<MentionTokenizer> suggestionsProvider;

    private final Provider<ThemeColors> sessionProvider;

    public MentionsEditTextInjector(Provider<MentionTokenizer> suggestionsProvider,
            Provider<ThemeColors> sessionProvider) {
        this.suggestionsProvider = suggestionsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(MentionsEditText instance) {
        injectSuggestions(instance, suggestionsProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Static setters let a single field be injected without an injector instance; they overwrite
     * any earlier value.
     */
    public static void injectSuggestions(MentionsEditText instance, MentionTokenizer suggestions) {
        instance.mentionTokenizer = suggestions;
    }

    public static void injectSession(MentionsEditText instance, ThemeColors session) {
        instance.themeColors = session;
    }
}
