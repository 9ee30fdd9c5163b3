package com.zennetec.analytics.internal.layers.detection.base

import android.view.View

/**
 * Touch listener type that the gesture detection layer installs on views
 */
interface ChainedTouchListener : View.OnTouchListener
