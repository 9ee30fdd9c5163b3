package com.zennetec.mobilesky.ui.params

/**
 * Reports a tap on a param row: the row position and the param.
 */
interface ParamItemListener {
  fun onParamClicked(param: Param)
  fun onItemRemoved(position: Int)
}
