package app.ui3

import com.zennetec.nowviews.baseactivity.BaseActivity
import app.filter2.PinLockManager
import javax.inject.Inject

/**
 * Base activity that checks the PIN lock whenever it is restarted.
 */
open class ServiceNowActivity : BaseActivity() {

    @Inject
    lateinit var pinManager: PinLockManager

    /**
     * onRestart runs only when returning from the stopped state, so a first launch skips this
     * check.
     */
    override fun onRestart() {
        super.onRestart()
        pinManager.checkLock()
    }
}
