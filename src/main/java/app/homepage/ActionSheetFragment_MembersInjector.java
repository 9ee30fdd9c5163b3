/*
 * Assigns the three injected fields of ActionSheetFragment directly, one static method per field.
 * This works only because those fields are package-visible rather than private.
 */
package app.homepage;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import chat.ChatLauncherIconStyler;


public final class ActionSheetFragment_MembersInjector {


    public static void injectOfflineState(ActionSheetFragment instance, LiveData<Boolean> offlineState) {
        instance.offlineState = offlineState;
    }

    public static void injectIconResolver(ActionSheetFragment instance, ChatLauncherIconStyler iconResolver) {
        instance.iconResolver = iconResolver;
    }

    public static void injectTheme(ActionSheetFragment instance, ThemeColors theme) {
        instance.theme = theme;
    }
}
