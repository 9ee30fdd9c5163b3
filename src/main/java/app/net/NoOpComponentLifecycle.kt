package app.net

import android.app.Activity
import android.app.Service
import android.content.Intent
import qw.i
import javax.inject.Inject

class NoOpComponentLifecycle @Inject constructor() : ComponentLifecycle {

  /**
   * Always reports Authorized, so anything that waits for authorization is never blocked.
   */
  override val authState: i<AuthState> = i.Y(AuthState.Authorized)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {}

  override fun onActivityReady(activity: Activity) {}

  override fun onServiceBound(service: Service) {}
}
