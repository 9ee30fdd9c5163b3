package com.zennetec.analytics.internal.layers.detection.base;

import android.view.View;

/**
 * An interface that can be implemented to track down View.OnTouchListener for
 * View.setOnTouchListener(View.OnTouchListener) calls.
 */
public interface TouchListener extends View.OnTouchListener {

}
