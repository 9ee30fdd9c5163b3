/*
 * Creates a NowChatComponent and an AmbComponent from one set of inputs. Callers receive both
 * objects together as a Pair.
 */
package com.zennetec.nowchat.di

import amb2.AmbDependencies as AmbClientCallbacks
import ambcomponent.AmbComponent
import android.app.Application
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLogging

interface NowChatComponentProvider {
    fun provideComponent(
        application: Application,
        baseUrl: String,
        disableServerBranding: Boolean,
        logger: NowChatLogging,
        currentNowChat: NowChat,
        ambClientCallbacks: AmbClientCallbacks
    ): Pair<NowChatComponent, AmbComponent>
}
