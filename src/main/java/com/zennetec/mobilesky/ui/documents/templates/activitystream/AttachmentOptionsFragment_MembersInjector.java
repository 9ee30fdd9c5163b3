/*
 * Two static helpers store a LiveData<Boolean> in stateFlag and a ThemeColors in theme of an
 * AttachmentOptionsFragment; each assigns directly and checks nothing.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;
import app.model.ThemeColors;

public final class AttachmentOptionsFragment_MembersInjector {
  public static void injectStateFlag(AttachmentOptionsFragment instance,
      LiveData<Boolean> stateFlag) {
    instance.stateFlag = stateFlag;
  }

  public static void injectTheme(AttachmentOptionsFragment instance, ThemeColors theme) {
    instance.theme = theme;
  }
}
