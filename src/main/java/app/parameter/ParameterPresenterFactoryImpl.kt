/*
 * Builds a new presenter around each supplied view model and keeps no state of its own.
 */
package app.parameter

import com.zennetec.mobilesky.parameter.ParameterViewModel

class ParameterPresenterFactoryImpl : ParameterPresenterFactory {

    override fun createPresenter(parameterViewModel: ParameterViewModel): ParameterPresenter {
        return ParameterPresenter(
            parameterViewModel = parameterViewModel
        )
    }
}
