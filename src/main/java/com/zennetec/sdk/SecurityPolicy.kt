package com.zennetec.sdk

import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zennetec.sdk.properties.ServerPropertiesStore
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The instance's "blur in background" security setting applied to the app's windows: while it is
 * on, the windows are marked secure, so their content is hidden in the recent apps and cannot be
 * captured. The setting may change with each properties sync, so the windows seen so far are
 * brought up to date each time the app comes to the foreground.
 */
@Singleton
class SecurityPolicy @Inject constructor(
    private val serverPropertiesProvider: Provider<ServerPropertiesStore>,
) : DefaultLifecycleObserver {

    private val windows = mutableListOf<WeakReference<Window>>()

    private fun isBlurredInBackground(): Boolean =
        serverPropertiesProvider.get()?.isSecurityBlurredInBackground ?: false

    /**
     * Marks [window] secure when the setting is on, and keeps it to follow later changes.
     */
    fun applyToWindow(window: Window) {
        synchronized(windows) {
            windows.removeAll { it.get() == null || it.get() === window }
            windows.add(WeakReference(window))
        }
        apply(window, isBlurredInBackground())
    }

    override fun onStart(owner: LifecycleOwner) {
        val secure = isBlurredInBackground()
        val live = synchronized(windows) {
            windows.removeAll { it.get() == null }
            windows.mapNotNull { it.get() }
        }
        live.forEach { apply(it, secure) }
    }

    private fun apply(window: Window, secure: Boolean) {
        if (secure) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
