package com.zennetec.mobilesky.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import timber.log.Timber
import com.zennetec.mobilesky.SkyNowApp
import safeargs.ArgsAdapter

/**
 * Handle storing and retrieving arguments on fragments
 *
 * How it works: When [setArguments] is called, instead of storing the passed bundle, the bundle is put into a
 * cache, and the returned key is put into the argument bundle which is then put on the fragment. Then on
 * [getArguments], the key is used to retrieve the original bundle from the cache.
 */
object FragmentArgsStore : ArgsAdapter {

    /**
     * The fragment carries only the store key; the real bundle stays in the app's bundle store.
     */
    private fun cacheArguments(args: Bundle): Bundle = Bundle().apply {
        putString(BUNDLE_CACHE_KEY, SkyNowApp.getUtils().save(args))
    }

    override fun getArguments(fragment: Fragment): Bundle? {
        // With no arguments or no key, the lookup uses an empty key.
        val key = fragment.arguments?.getString(BUNDLE_CACHE_KEY) ?: ""
        return SkyNowApp.getUtils().get(key)
    }

    override fun setArguments(fragment: Fragment, args: Bundle) {
        // Fragment throws IllegalStateException once it is added and its state is saved; the error
        // is logged and earlier arguments stay in place.
        try {
            fragment.arguments = cacheArguments(args)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private const val BUNDLE_CACHE_KEY = "bundle_cache_key"

}
