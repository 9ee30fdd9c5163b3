/*
 * Holds the number of entries in the multi-entry value under review, which the review fragment
 * observes to rebuild its menu.
 */
package com.zennetec.mobilesky.ui.params

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import javax.inject.Inject

class ParamsMultiEntryReviewViewModel @Inject constructor() : ViewModel() {

    val count = MutableLiveData<Int>()

    fun updateCount(multiEntryParamValue: MultiEntryParamValue?) {
        // postValue can be called from any thread, and a null argument leaves the count unchanged.
        multiEntryParamValue?.run { count.postValue(value.size) }
    }
}
