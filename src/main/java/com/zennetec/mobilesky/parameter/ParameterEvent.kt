package com.zennetec.mobilesky.parameter

/**
 * A message the parameter view model raises for its screen to show.
 */
class ParameterEvent(val message: String)
