package app.net

import android.content.Context
import android.content.Intent
import vx.a_2

/**
 * Drops every broadcast it receives.
 */
class NoOpIntentReceiver @a_2 constructor() : IntentReceiver {
  override fun onReceive(context: Context, intent: Intent) {
    // Intentionally does nothing
  }
}
