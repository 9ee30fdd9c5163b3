/*
 * Declares the dependency graph's entry points: injecting into NowChat and exposing the logger and
 * Application. The nested Builder takes application, base URL, branding flag, logger, NowChat and
 * AmbComponent before build().
 */
package com.zennetec.nowchat.di

import ambcomponent.AmbComponent
import android.app.Application
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLogging
import com.zennetec.nowchat.NowChatScope

@NowChatScope
interface NowChatComponent {

    fun inject(nowChat: NowChat)

    fun provideLogger(): NowChatLogging

    fun provideApplication(): Application

    interface Builder {
        fun application(application: Application): Builder

        fun baseUrl(baseUrl: String): Builder

        fun disableServerBranding(disableServerBranding: Boolean): Builder

        fun logger(logging: NowChatLogging): Builder

        fun nowChat(nowChat: NowChat): Builder

        fun ambComponent(ambComponent: AmbComponent): Builder

        fun build(): NowChatComponent
    }
}
