package com.zennetec.barcode

import android.view.ViewGroup
import app.di.BarcodeResult
import java.lang.ref.WeakReference

/**
 * A camera barcode reader. It shows its preview in the given view and reports codes and errors
 * to the listener set with [setCallback].
 */
abstract class BarcodeDetector {

    interface BarcodeListener {
        fun onBarcodeScanned(barcode: BarcodeResult)

        fun onScannerError(status: ScanStatus)
    }

    /**
     * Held weakly: the listener belongs to the scanner's view model, which the detector must not
     * keep alive.
     */
    protected var callback: WeakReference<BarcodeListener>? = null

    open fun setCallback(callback: BarcodeListener) {
        this.callback = WeakReference(callback)
    }

    abstract fun attachPreview(parentView: ViewGroup)

    abstract fun start()

    abstract fun stop()

    abstract fun setTorch(isOn: Boolean)

    /** Frees the camera; a later use starts again with [setCallback]. */
    abstract fun release()
}
