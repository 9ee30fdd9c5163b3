package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;
import app.model.ThemeColors;

/**
 * Sets the theme colors LiveData field on a FileActionsBottomSheet.
 */
public final class AttachmentOptionsFragment_MembersInjector_Extra {
  public static void injectThemeColors(FileActionsBottomSheet instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColorsLiveData = themeColors;
  }
}
