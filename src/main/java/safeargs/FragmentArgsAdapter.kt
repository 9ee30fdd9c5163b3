/*
 * Default ArgsAdapter that reads and writes the fragment's own arguments property directly.
 */
package safeargs

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgsAdapter : ArgsAdapter {
    override fun getArguments(fragment: Fragment) = fragment.arguments
    override fun setArguments(fragment: Fragment, args: Bundle) {
        fragment.arguments = args
    }
}
