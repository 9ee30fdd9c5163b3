package app.net

import android.app.Activity
import android.app.Service
import android.content.Intent
import qw.i

/**
 * Hooks into activity results, activity readiness and service binding, plus an observable auth
 * state.
 */
interface ComponentLifecycle {
  val authState: i<AuthState>
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
  fun onActivityReady(activity: Activity)
  fun onServiceBound(service: Service)
}
