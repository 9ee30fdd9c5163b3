/*
 * Callback contract that multi-entry rows use to report an edited string value or a value the user
 * chose.
 */
package com.zennetec.mobilesky.ui.params

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper

interface MultiEntryParamValueListener {
    fun onStringParamValueUpdated(
        stringParamValueItem: StringParamValueItem,
        paramValueToUpdate: String
    )

    fun onParamValueChosen(paramValueWrapper: ParamValueWrapper)
}
