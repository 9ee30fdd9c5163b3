/*
 * Static setters that fill six fields of InputActionAttachmentModalFragment, each assigning one
 * dependency directly to a field visible to this package. Use the target field rather than the
 * parameter name when changing these. For example, injectStatus sets themeColors, injectLiveFlag
 * sets isDarkThemeLiveData, and injectNavigator sets parameterDialogHelper. Values are stored as
 * passed, with no checks.
 */
package app.inputaction.attachment;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import app.model.ThemeColors;

import app.common.DialogBuilder;

public final class ServiceMembersInjector {
    public static void injectDelegate(InputActionAttachmentModalFragment instance,
            InputActionAttachmentAccessibility delegate) {
        instance.inputActionAttachmentAccessibility = delegate;
    }

    public static void injectConfig(InputActionAttachmentModalFragment instance,
            InputActionAttachmentViewHolderBinder config) {
        instance.inputActionAttachmentViewHolderBinder = config;
    }

    public static void injectLiveFlag(InputActionAttachmentModalFragment instance,
            LiveData<Boolean> liveFlag) {
        instance.isDarkThemeLiveData = liveFlag;
    }

    public static void injectNavigator(InputActionAttachmentModalFragment instance,
            DialogBuilder navigator) {
        instance.parameterDialogHelper = navigator;
    }

    public static void injectStatus(InputActionAttachmentModalFragment instance,
            LiveData<ThemeColors> status) {
        instance.themeColors = status;
    }

    public static void injectState(InputActionAttachmentModalFragment instance,
            ViewModelFactory state) {
        instance.viewModelFactory = state;
    }
}
