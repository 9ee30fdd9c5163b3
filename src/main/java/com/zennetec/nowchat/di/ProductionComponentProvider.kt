package com.zennetec.nowchat.di

import amb2.AmbDependencies as AmbClientCallbacks
import ambcomponent.AmbComponent
import ambcomponent.AmbComponentCreator
import android.app.Application
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLogging

/**
 * This class is a production implementation of the [NowChatComponentProvider] interface. It
 * provides the necessary components for the production environment.
 *
 * Methods:
 * provideComponent: This method provides the necessary components for the production environment.
 * It takes the following parameters:
 * - application: The Application object.
 * - baseUrl: The base URL of the backend instance.
 * - disableServerBranding: Whether to disable server branding.
 * - logger: The NowChatLogging object.
 * - currentNowChat: The current NowChat object.
 * - ambClientCallbacks: Callbacks for the AMB client.
 *
 * This method returns a Pair of [NowChatComponent] and [AmbComponent] objects.
 * These are created by DaggerNowChatComponent and [AmbComponentCreator] respectively, using the
 * provided parameters.
 */
class ProductionComponentProvider : NowChatComponentProvider {

    override fun provideComponent(
        application: Application,
        baseUrl: String,
        disableServerBranding: Boolean,
        logger: NowChatLogging,
        currentNowChat: NowChat,
        ambClientCallbacks: AmbClientCallbacks
    ): Pair<NowChatComponent, AmbComponent> {
        // The AMB component is created first because the NowChat component builder needs it.
        val ambComponent = AmbComponentCreator.factory()
            .create(application, baseUrl, ambClientCallbacks, logger)

        // Every builder input is set before build(); omitting one would leave the graph unable to
        // supply it.
        val nowChatComponent = DaggerNowChatComponent.builder().nowChat(currentNowChat)
            .application(application)
            .baseUrl(baseUrl)
            .disableServerBranding(disableServerBranding)
            .logger(logger)
            .ambComponent(ambComponent)
            .build()

        // Both are returned so the caller holds the AMB component alongside the graph that uses
        // it.
        return Pair(nowChatComponent, ambComponent)
    }

}
