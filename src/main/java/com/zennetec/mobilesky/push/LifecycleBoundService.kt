package com.zennetec.mobilesky.push

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import dagger.android.DaggerService

/**
 * Extension of [BaseService] that implements LifecycleOwner and dispatches the lifecycle events
 * of the service (onCreate, onBind, onStart, onDestroy).
 * */
abstract class LifecycleBoundService : DaggerService(), LifecycleOwner {
    /**
     * The dispatcher must see every service callback, so each override calls it before super.
     */
    private val lifecycleDispatcher = ServiceLifecycleDispatcher(
        this
    )

    /**
     * Lifecycle driven by the service's lifecycle events.
     * @return Lifecycle
     */
    val serviceLifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    /**
     * Dispatches the bind event; returns no binder.
     * @return IBinder?
     */
    override fun onBind(intent: Intent?): IBinder? {
        // Subclasses that need a binder call super first for the event and return their own
        // binder.
        lifecycleDispatcher.onServicePreSuperOnBind()
        return null
    }

    /**
     * Dispatches the create event before calling super.
     */
    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    /**
     * Dispatches the destroy event before calling super.
     */
    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * Dispatches the start event before calling super.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    /**
     * Lifecycle start events are dispatched from onStart, which the default onStartCommand calls;
     * overriding without calling super would skip them.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
