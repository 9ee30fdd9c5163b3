/*
 * Reads and writes a fragment's argument Bundle through a replaceable strategy.
 */
package safeargs

import android.os.Bundle
import androidx.fragment.app.Fragment

interface ArgsAdapter {
    fun getArguments(fragment: Fragment): Bundle?
    fun setArguments(fragment: Fragment, args: Bundle)
}
