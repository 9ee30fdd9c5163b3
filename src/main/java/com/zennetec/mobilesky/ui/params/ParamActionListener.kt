/*
 * Callbacks from a param row to its host, each carrying the param and its row position: edits,
 * taps, QR input and clearing.
 */
package com.zennetec.mobilesky.ui.params

import android.view.View

interface ParamActionListener {
  fun onParamChanged(param: Param, position: Int, shouldCheckFieldsFilled: Boolean)
  fun onParamViewClicked(param: Param, position: Int, view: View)
  fun onQrCameraIconClicked(param: Param, position: Int)
  fun onQrEditTextFocused(param: Param, position: Int)
  fun onParamClearClicked(param: Param, position: Int)
}
