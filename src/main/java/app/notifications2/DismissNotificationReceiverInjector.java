/*
 * Members-injection helper that writes the given IntentFactory into the receiver's field directly,
 * so it has to run before the receiver uses that field.
 */
package app.notifications2;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;
import com.zennetec.mobilesky.utils.IntentFactory;

public final class DismissNotificationReceiverInjector {
  public static void injectIntentFactory(DismissNotificationReceiver dismissNotificationReceiver,
      IntentFactory intentFactory) {
    dismissNotificationReceiver.intentFactory = intentFactory;
  }
}
