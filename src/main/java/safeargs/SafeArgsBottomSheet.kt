/*
 * Bottom sheet whose safeArguments go through an ArgsAdapter chosen once when the fragment is
 * constructed.
 */
package safeargs

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.provider2.SessionHolder

open class SafeArgsBottomSheet : BottomSheetDialogFragment() {
    private val argsAdapter = SessionHolder.session?.createMatcher() ?: FragmentArgsAdapter()

    /**
     * A null result becomes a new empty Bundle that is not stored, so changes to it are lost
     * unless assigned back.
     */
    var safeArguments: Bundle
        get() = argsAdapter.getArguments(this) ?: Bundle()
        set(value) = argsAdapter.setArguments(this, value)
}
