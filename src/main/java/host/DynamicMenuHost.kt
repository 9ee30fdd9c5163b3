package host

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import javax.inject.Provider

/**
 * An activity (or its view model) that shows screens in fragment stacks; the provider yields the
 * stack of the current tab, or null when there is none.
 */
interface DynamicMenuHost {
    fun getStackManagerProvider(): Provider<FragmentStackManager>

    /** A screen asks to go back: the current stack drops its top screen. */
    fun onBackRequested() {
        getStackManagerProvider().get()?.popFragment()
    }
}
