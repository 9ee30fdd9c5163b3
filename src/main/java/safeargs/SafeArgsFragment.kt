/*
 * Plain fragment whose safeArguments go through the session's createMatcher() adapter, or
 * FragmentArgsAdapter when the session is null.
 */
package safeargs

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.provider2.SessionHolder

open class SafeArgsFragment : Fragment() {

    private val safeArgsAdapter: ArgsAdapter = SessionHolder.session?.createMatcher() ?: FragmentArgsAdapter()

    var safeArguments: Bundle
        get() = safeArgsAdapter.getArguments(this) ?: Bundle()
        set(value) = safeArgsAdapter.setArguments(this, value)
}
