/*
 * Implements ComponentLifecycle with empty hooks and reports the user as authorized straight away.
 */
package app.net

import android.app.Activity
import android.app.Service
import android.content.Intent
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject

class NoOpComponentLifecycle @Inject constructor() : ComponentLifecycle {

  /**
   * Emits Authorized once and then completes, so subscribers never receive UnAuthorized.
   */
  override val authState: Flowable<AuthState> = Flowable.just(AuthState.Authorized)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {}

  override fun onActivityReady(activity: Activity) {}

  override fun onServiceBound(service: Service) {}
}
