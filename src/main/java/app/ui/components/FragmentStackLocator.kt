package app.ui.components

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import host.DynamicMenuHost
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener

/**
 * Null when the activity is not a DynamicMenuHost or the provider yields nothing.
 */
fun Fragment.getDynamicMenuHost(): FragmentStackManager? {
    return (activity as? DynamicMenuHost)?.getStackManagerProvider()?.get()
}

/**
 * Once the view exists, a TabEventListener gets onSecondaryAction once, after its first layout
 * pass.
 */
fun Fragment.awaitLayout() {
    viewLifecycleOwnerLiveData.observe(this, object : Observer<LifecycleOwner?> {
        override fun onChanged(owner: LifecycleOwner?) {
            // The owner is null before the view is created and after it is destroyed, so those
            // emissions are skipped.
            if (owner == null) {
                return
            }

            if (this@awaitLayout is TabEventListener) {
                // Ensure the view has been laid out before calling onSecondaryAction
                this@awaitLayout.view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so later layout passes do not call onSecondaryAction
                        // again.
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        this@awaitLayout.onSecondaryAction()
                    }
                })
            }

            // Only the first non-null owner is handled.
            viewLifecycleOwnerLiveData.removeObserver(this)
        }
    })
}

fun Fragment.shouldShowNavigationIcon(): Boolean {
    // Shown unless the host reports this tag as root, and also when there is no host. A
    // SingleTabActivity always shows it.
    return getDynamicMenuHost()?.isRootFragment(tag) != true || activity is SingleTabActivity
}

/**
 * The stack manager of a fragment's host: find it, pop the top screen, or tell whether the
 * fragment sits above the stack's root.
 */
object FragmentStackLocator {
    /** Null when the activity is not a DynamicMenuHost. */
    @JvmStatic
    fun locate(fragment: Fragment): FragmentStackManager? = fragment.getDynamicMenuHost()

    /** Dismisses the current screen; nothing happens without a stack manager. */
    @JvmStatic
    fun pop(fragment: Fragment) {
        locate(fragment)?.popFragment()
    }

    /** False without a stack manager and for the root screen. */
    @JvmStatic
    fun isNested(fragment: Fragment): Boolean = locate(fragment)?.isRootFragment(fragment.tag) == false
}
