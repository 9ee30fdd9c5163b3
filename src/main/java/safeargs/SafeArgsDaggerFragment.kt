/*
 * Dagger dialog fragment that routes safeArguments through the session's createMatcher() adapter,
 * or FragmentArgsAdapter when no session exists.
 */
package safeargs

import android.os.Bundle
import app.provider2.SessionHolder

/**
 * The adapter is fixed when the fragment is constructed.
 */
open class SafeArgsDaggerFragment : dagger.android.support.DaggerDialogFragment() {

    private val safeArgsAdapter: ArgsAdapter = SessionHolder.session?.createMatcher() ?: FragmentArgsAdapter()

    var safeArguments: Bundle
        get() = safeArgsAdapter.getArguments(this) ?: Bundle()
        set(value) = safeArgsAdapter.setArguments(this, value)
}
