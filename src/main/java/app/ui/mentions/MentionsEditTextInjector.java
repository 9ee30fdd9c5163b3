package app.ui.mentions;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;

import app.model.ThemeColors;

import dagger.MembersInjector;

/**
 * Sets injected fields directly on MentionsEditText; the fields must stay non-private for these
 * setters to compile.
 */
public final class MentionsEditTextInjector implements MembersInjector<MentionsEditText> {

    public static void injectSuggestions(MentionsEditText instance, MentionTokenizer suggestions) {
        // The suggestions binding is stored as the view's mention tokenizer.
        instance.mentionTokenizer = suggestions;
    }

    public static void injectSession(MentionsEditText instance, ThemeColors session) {
        instance.themeColors = session;
    }
}
