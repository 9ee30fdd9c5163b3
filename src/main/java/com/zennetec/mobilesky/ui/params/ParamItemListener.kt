package com.zennetec.mobilesky.ui.params

/**
 * Reports param deletion and row removal by position.
 */
interface ParamItemListener {
  fun onParamDeleted(param: Param)
  fun onItemRemoved(position: Int)
}
