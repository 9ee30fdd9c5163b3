/*
 * Supplies values for the chat's coroutine and timing setup: a message delay read from branding
 * settings, the three standard dispatchers, a supervisor scope and the display density. The nested
 * annotations distinguish the dispatchers and the scope.
 */
package com.zennetec.nowchat.di

import android.content.Context
import androidx.compose.ui.unit.Density
import com.zennetec.nowchat.NowChat
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.TimeUnit

object NowChatModule {
    const val MESSAGE_DELAY_INTERVAL = "message_delay_interval"

    /**
     * Sums the message delay and the typing-presence delay, taking each from branding properties
     * as a string. A missing, null or non-numeric value falls back to its default. For example,
     * msg_delay "300" with no type_presence_delay gives 300 + 1000 = 1300 ms; with no branding at
     * all the result is 1500 ms.
     */
    fun provideMessageDelayInterval(nowChat: NowChat): Pair<Long, TimeUnit> {
        val delay = nowChat.startSessionInformation?.brandingSettings?.brandingProperties
        val msDelay = delay?.msg_delay?.toLongOrNull() ?: 500L
        val typeDelay = delay?.type_presence_delay?.toLongOrNull() ?: 1000L

        return Pair(msDelay+typeDelay, TimeUnit.MILLISECONDS)
    }

    @CoroutineDispatcher(DispatcherType.Main)
    fun provideMainDispatcher(): MainCoroutineDispatcher {
        return Dispatchers.Main
    }

    @CoroutineDispatcher(DispatcherType.IO)
    fun provideIoDispatcher(): Dispatcher {
        return Dispatchers.IO
    }

    @CoroutineDispatcher(DispatcherType.Default)
    fun provideCpuDispatcher(): Dispatcher {
        return Dispatchers.Default
    }

    @NowChatSupervisorScope
    fun provideNowChatCoroutineScope(): CoroutineScope {
        val context = SupervisorJob().plus(CoroutineName("NowChatSupervisor"))
        return CoroutineScope(context)
    }

    /**
     * Provides display density of the device
     */
    fun providesDensity(context: Context): Density {
        return Density(context)
    }

    enum class DispatcherType {
        IO, Default, Main
    }

    /**
     * Retained at runtime; its value states which of the three dispatchers a declaration supplies.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CoroutineDispatcher(val value: DispatcherType)

    @Retention(AnnotationRetention.RUNTIME)
    annotation class NowChatSupervisorScope
}
