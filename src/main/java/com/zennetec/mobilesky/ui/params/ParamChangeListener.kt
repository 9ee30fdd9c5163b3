package com.zennetec.mobilesky.ui.params

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/** Told each time the params list takes a new value for one of its params. */
interface ParamChangeListener {
    fun onParamValueChanged(paramValue: ParamValue<*>)
}
