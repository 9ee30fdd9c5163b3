/*
 * Static setters that assign an IntentFactory, an AppLogger, a ThemeColors LiveData and a
 * ThemedActivityHelper directly to public fields of a StackTraceActivity, overwriting whatever
 * each field held.
 */
package app.environments;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;
import com.zennetec.mobilesky.utils.IntentFactory;
import app.logging.AppLogger;


import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

public final class StackTraceActivityInjector {
  /**
   * Nothing here checks for null, so passing null simply clears the field.
   */
  public static void setIntentFactory(StackTraceActivity instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void setLogger(StackTraceActivity instance, AppLogger logger) {
    instance.logger = logger;
  }

  public static void setLiveState(StackTraceActivity instance, LiveData<ThemeColors> liveState) {
    instance.liveState = liveState;
  }

  public static void setStateHolder(StackTraceActivity instance, ThemedActivityHelper stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
