/*
 * Single callback reporting which param was selected.
 */
package com.zennetec.mobilesky.ui.params

interface ParamSelectionListener {
  fun onParamSelected(param: Param)
}
