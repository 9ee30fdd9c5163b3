package app.action

import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.parameter.ParameterFragmentType

/**
 * Shows one child screen of the parameter screen at a time, in the template container of its
 * layout.
 */
class FragmentSwitcher(private val fragmentManager: FragmentManager) {

    /**
     * Shows the screen of [type], created on first use and found again by its tag afterwards; the
     * other child screens are hidden, not destroyed, so their state stays.
     */
    fun showFragment(type: ParameterFragmentType) {
        if (fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments
            .filter { it.tag != type.fragmentTag && !it.isHidden }
            .forEach { transaction.hide(it) }
        val existing = fragmentManager.findFragmentByTag(type.fragmentTag)
        if (existing == null) {
            transaction.add(R.id.parameterTemplateContainer, type.fragmentProvider(), type.fragmentTag)
        } else {
            transaction.show(existing)
        }
        transaction.commitNow()
    }

    /** Removes every child screen; [onRemoved] runs once they are gone. */
    fun removeAllFragments(onRemoved: (() -> Unit)? = null) {
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { transaction.remove(it) }
        onRemoved?.let { transaction.runOnCommit(it) }
        transaction.commitAllowingStateLoss()
    }
}
