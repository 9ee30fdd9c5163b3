/*
 * Callbacks a component gets from activities and services (results, readiness and service
 * binding), plus a Flowable of authorization states.
 */
package app.net

import android.app.Activity
import android.app.Service
import android.content.Intent
import io.reactivex.rxjava3.core.Flowable

interface ComponentLifecycle {
  val authState: Flowable<AuthState>
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
  fun onActivityReady(activity: Activity)
  fun onServiceBound(service: Service)
}
