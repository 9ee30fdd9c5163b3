package com.zennetec.sdk.rest.models.sgv.views

interface OpacitySGV {
  val opacity: Int

  companion object {
    /**
     * Values above 1 are taken as already on the 0–255 scale; 0..1 are scaled, e.g. 0.5 gives 127
     * and exactly 1 gives 255. Null gives -1.
     */
    fun convertOpacityToInt(opacity: Double?): Int = opacity?.let {
      // if opacity is greater than 1 (i.e greater than 100%), return the opacity, else return opacity * 255 to convert to int
      return if (opacity > 1) opacity.toInt() else (opacity * 255).toInt()
    } ?: -1     // If opacity is null, return -1 as default
  }
}
