/*
 * Implements IntentReceiver by ignoring every intent passed to it.
 */
package app.net

import android.content.Context
import android.content.Intent
import javax.inject.Inject

class NoOpIntentReceiver @Inject constructor() : IntentReceiver {
  override fun onReceive(context: Context, intent: Intent) {
    // Intentionally does nothing
  }
}
