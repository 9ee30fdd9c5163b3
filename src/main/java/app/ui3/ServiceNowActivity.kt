package app.ui3

import android.os.Bundle
import com.zennetec.nowviews.baseactivity.BaseActivity
import dagger.android.AndroidInjection
import app.filter2.PinLockManager
import javax.inject.Inject

/**
 * Base activity that checks the PIN lock whenever it is restarted.
 */
open class ServiceNowActivity : BaseActivity() {

    @Inject
    lateinit var pinManager: PinLockManager

    /**
     * Injects this activity (and the fields of its subclasses) before the base class is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * onRestart runs only when returning from the stopped state, so a first launch skips this
     * check.
     */
    override fun onRestart() {
        super.onRestart()
        pinManager.checkLock()
    }
}
