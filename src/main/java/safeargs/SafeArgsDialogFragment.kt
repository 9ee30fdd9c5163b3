/*
 * AppCompat dialog fragment that reads and writes safeArguments through an ArgsAdapter taken from
 * the session, or FragmentArgsAdapter without one.
 */
package safeargs

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.provider2.SessionHolder

open class SafeArgsDialogFragment : AppCompatDialogFragment() {

    private val argsAdapter: ArgsAdapter = SessionHolder.session?.createMatcher() ?: FragmentArgsAdapter()

    /**
     * A null Bundle reads as a new empty one.
     */
    var safeArguments: Bundle
        get() = argsAdapter.getArguments(this) ?: Bundle()
        set(value) = argsAdapter.setArguments(this, value)
}
