/*
 * Visualization title first, then field name, else an empty string.
 */
package com.zennetec.mobilesky.ui.params

fun resolveParamTitle(param: Param): String = param.paramField?.visualization?.title ?: param.paramField?.name ?: ""
