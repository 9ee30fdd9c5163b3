/*
 * One adapter row: the id at submit time, label and string value.
 */
package com.zennetec.mobilesky.ui.params

import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

data class StringParamValueItem(val paramValueWrapperId: Int, val label: String, val stringParamValue: StringParamValue)
