/*
 * Holds screen-level state for parameter filtering: which filter fragment is shown, a clear signal
 * and a button flag. It also forwards list-query and dependency lookups to a ParamsQueryStore.
 */
package com.zennetec.mobilesky.ui.params

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.repository.ParamListRepository
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import app.filter.FilterScreen
import javax.inject.Inject
import app.livedata.BoolObservable

class ParamsViewModel @Inject constructor(
    private val listRepository: ParamListRepository
) : ViewModel() {

    private var queryStore: ParamsQueryStore? = null

    val fragmentState = MutableLiveData(FilterScreen.BACKEND_FILTER_STATE_FRAGMENT)

    val clearEvent = MutableLiveData<Void>()

    private val enableButtonState = BoolObservable(true)

    /**
     * Both lookups dereference queryStore with !!, so they throw NullPointerException while it is
     * null.
     */
    fun getLastListQuery2(listId: String?): String = queryStore!!.getLastListQuery(listId)

    fun getDependencyFirstParamValues2(paramFieldModel: ParamFieldModel?): List<ParamValue<*>> =
        queryStore!!.getDependencyFirstParamValues(paramFieldModel)

    fun emitClear() {
        // The event carries no data: assigning null still notifies observers, and setValue must be
        // called on the main thread.
        clearEvent.value = null
    }

    fun setFragmentState(stateLiveData: FilterScreen) {
        fragmentState.value = stateLiveData
    }

    fun setEnableButtonState(shouldShowEnableButton: Boolean) {
        enableButtonState.value = shouldShowEnableButton
    }

}
