/*
 * Creates a parameter presenter bound to a given view model.
 */
package app.parameter

import com.zennetec.mobilesky.parameter.ParameterViewModel

//@formatter:off
interface ParameterPresenterFactory {

    fun createPresenter(parameterViewModel: ParameterViewModel): ParameterPresenter
}
