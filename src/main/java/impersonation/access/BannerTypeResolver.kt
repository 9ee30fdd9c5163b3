/*
 * Picks which banner to show after an access change, and stores the access state for later use.
 * resolveBannerType branches on whether the auth update brought a new token. A new token yields a
 * welcome variant. Any other update first asks InstanceSwitchHandler to refresh the instance, then
 * yields a full-access or relegated banner. getBannerType reads the current state and compares it
 * with the stored full-access state, which resolveBannerType writes on each call.
 */
package impersonation.access

import logging.Logger
import com.zennetec.sdk.auth.InstanceSwitchReason
import session.AuthUpdateReason
import app.auth.AccessStateHandler
import access.AccessState
import qt.AccessStateRepository

internal class BannerTypeResolver(
    private val accessStateRepository: AccessStateRepository,
    private val accessChanged: InstanceSwitchHandler,
) {
    fun resolveBannerType(
        accessState: AccessState,
        sessionAccessTokenType: AuthUpdateReason,
        zeroTrustManagerListener: AccessStateHandler.IntentListener?,
    ): InstanceSwitchReason.BannerType {
        val bannerType =
            if (sessionAccessTokenType == AuthUpdateReason.NEW_TOKEN) {
                // Unrestricted and FullAccess both count as full access; any other state gives the
                // relegated variant.
                if (accessState is AccessState.Unrestricted || accessState is AccessState.FullAccess) InstanceSwitchReason.BannerType.WELCOME_BANNER
                else InstanceSwitchReason.BannerType.WELCOME_BANNER_WITH_RELEGATED_ACCESS
            } else {
                // The refresh runs before the banner is chosen, and only for updates that are not
                // NEW_TOKEN.
                accessChanged.refreshInstance(zeroTrustManagerListener)
                if (accessState is AccessState.Unrestricted || accessState is AccessState.FullAccess) InstanceSwitchReason.BannerType.FULL_ACCESS
                else InstanceSwitchReason.BannerType.RELEGATED
            }

        //Updating full access
        accessStateRepository.saveFullAccessState(accessState)
        // Store access state
        accessStateRepository.saveAccessState(accessState)
        Logger.d("#ZTA#invoke#bannerType = $bannerType")
        return bannerType
    }

    fun getBannerType(): InstanceSwitchReason.BannerType {
        // The value is cast to nullable; a null state matches no branch below and gives
        // WELCOME_BANNER.
        val accessState = accessStateRepository.accessStateFlow().value as AccessState?

        Logger.d("#ZTA#getBannerType#accessState = $accessState")
        val fullAccessState = accessStateRepository.getFullAccessState()

        val bannerType = when (accessState) {
            is AccessState.Relegated -> {
                InstanceSwitchReason.BannerType.WELCOME_BANNER_WITH_RELEGATED_ACCESS
            }
            is AccessState.FullAccess if (fullAccessState is AccessState.Relegated) -> {
                InstanceSwitchReason.BannerType.WELCOME_BANNER_WITH_FULL_ACCESS
            }

            else -> {
                InstanceSwitchReason.BannerType.WELCOME_BANNER
            }
        }

        // The value just read is written back unchanged, including null.
        accessStateRepository.saveAccessState(accessState)

        Logger.d("#ZTA#getBannerType#bannerType = $bannerType")
        return bannerType
    }
}
