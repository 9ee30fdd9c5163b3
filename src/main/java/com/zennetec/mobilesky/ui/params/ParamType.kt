/*
 * The three param kinds: single, multi and grouped.
 */
package com.zennetec.mobilesky.ui.params

enum class ParamType {
  SINGLE, MULTI, GROUPED
}
