/*
 * Supplies the Application as its Context, an EventMarker that does nothing, and a Handler tied to
 * the main thread.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.net.EventMarker

class ContextModule {
    fun provideContext(application: Application): Context = application

    fun provideLogger(): EventMarker = NoOpLogger()

    /**
     * Each call makes a new Handler, and anything posted to it runs on the main thread's looper.
     */
    fun provideHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    private class NoOpLogger : EventMarker
}
