package com.zennetec.mobilesky.utils

import android.content.Intent

/**
 * Wrapper class of two params received from onActivityResult.
 */
class ActivityResultData(
    requestCode: Int,
    resultData: Intent?
) {
    /**
     * The requestCode provided to [android.app.Activity.startActivityForResult].
     */
    val requestCode: Int

    /**
     * The result [Intent] delivered to onActivityResult.
     */
    val resultData: Intent?

    init {
        // Stores the constructor arguments unchanged; resultData may be null, for example when the
        // result carries no data.
        this.requestCode = requestCode
        this.resultData = resultData
    }
}
