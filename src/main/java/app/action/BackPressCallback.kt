package app.action

import androidx.activity.OnBackPressedCallback
import com.zennetec.mobilesky.parameter.ParameterViewModel

/**
 * Back handling of the parameter screen: while enabled, a back press goes to the view model, which
 * closes the open modal or asks before leaving a form with unsaved changes. Disabled, the press
 * passes on to the next callback.
 */
class BackPressCallback(private val parameterViewModel: ParameterViewModel) : OnBackPressedCallback(true) {

    fun setBackEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun handleOnBackPressed() {
        parameterViewModel.handleBackNavigation()
    }
}
