/*
 * Wraps a Bundle as a new Bundle holding only the string SkyNowApp.getUtils().save returns for it,
 * stored under bundleCacheKey.
 */
@file:JvmName("BundleCacheKt")

package com.zennetec.mobilesky.utils

import android.os.Bundle
import com.zennetec.mobilesky.SkyNowApp

fun Bundle.toCacheBundle(bundleCacheKey: String): Bundle {
    val bundle = Bundle()
    bundle.putString(bundleCacheKey, SkyNowApp.getUtils().save(this))
    return bundle
}
