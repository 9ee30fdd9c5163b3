/*
 * One callback that handles an intent delivered together with a context.
 */
package app.net

import android.content.Context
import android.content.Intent

interface IntentReceiver {
  fun onReceive(context: Context, intent: Intent)
}
