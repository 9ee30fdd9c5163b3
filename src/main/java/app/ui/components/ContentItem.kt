/*
 * Chooses the banner type and text shown for the current instance and access state. bannerContent
 * reads the banner type from the access handler. Unless the property store disables that banner,
 * it maps each type to a string and mixes in the welcome text from buildWelcomeMessage where the
 * type calls for it. The welcome text needs multi-instance sync enabled and a current environment.
 * Otherwise it is null, and the combined types fall back to the plain access strings.
 */
package app.ui.components

import android.content.res.Resources
import app.auth.AccessStateHandler
import app.environment.MultiInstanceSwitchManager
import app.res.ResourceIds2
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.properties.UserRepo
import javax.inject.Inject
import javax.inject.Provider

public class ContentItem @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val zeroTrustAccessManager: AccessStateHandler,
    private val userRepository: Provider<UserRepo>,
    private val instanceSwitchManager: MultiInstanceSwitchManager,
    private val resources: Resources
) {

    /**
     * The user's name is included only when a display name exists and the environment does not
     * hide it. Otherwise the environment-only welcome string is used, so an environment with a
     * hidden name still gets a greeting.
     */
    private fun buildWelcomeMessage(): String? {
        if (!instanceSwitchManager.syncMultiInstanceEnabled()) {
            return null
        }

        val environment = serviceNow.environment ?: return null

        val userName = userRepository.get()?.getUserDisplayName()
        return if (userName != null && !environment.hidesUserName()) {
            resources.getString(
                ResourceIds2.instance_welcome_with_user, environment.name, userName
            )
        } else resources.getString(ResourceIds2.instance_welcome, environment.name)
    }

    /**
     * Used when the banner is disabled. The type is always reported as WELCOME_BANNER. The text is
     * null for RELEGATED and FULL_ACCESS, and for every other type it is the welcome message,
     * which may itself be null.
     */
    private fun bannerWithText(bannerType: InstanceSwitchReason.BannerType): Pair<InstanceSwitchReason.BannerType, String?> {
        val message =
            if (bannerType == InstanceSwitchReason.BannerType.RELEGATED || bannerType == InstanceSwitchReason.BannerType.FULL_ACCESS) null else buildWelcomeMessage()
        return Pair(
            InstanceSwitchReason.BannerType.WELCOME_BANNER, message
        )
    }

    public val bannerContent: Pair<InstanceSwitchReason.BannerType, String?>
        get() {
            val bannerType = zeroTrustAccessManager.getBannerType()
            val propertyStore = serviceNow.propertyStore
            // A missing property store counts as not disabled, so the full mapping below applies.
            if (propertyStore != null && propertyStore.isDisableZtaBanner) {
                return bannerWithText(bannerType)
            }

            val welcomeText = when (bannerType) {
                // The text is null here when no welcome message can be built.
                InstanceSwitchReason.BannerType.WELCOME_BANNER -> buildWelcomeMessage()
                InstanceSwitchReason.BannerType.WELCOME_BANNER_WITH_RELEGATED_ACCESS -> {
                    val welcome = buildWelcomeMessage()
                    if (welcome != null) resources.getString(
                        ResourceIds2.relegated_access_with_welcome,
                        welcome
                    ) else resources.getString(ResourceIds2.relegated_access)
                }

                InstanceSwitchReason.BannerType.WELCOME_BANNER_WITH_FULL_ACCESS -> {
                    val welcome = buildWelcomeMessage()
                    if (welcome != null) resources.getString(
                        ResourceIds2.full_access_with_welcome,
                        welcome
                    ) else resources.getString(
                        ResourceIds2.full_access
                    )
                }

                InstanceSwitchReason.BannerType.FULL_ACCESS -> resources.getString(ResourceIds2.full_access)
                InstanceSwitchReason.BannerType.RELEGATED -> resources.getString(ResourceIds2.relegated_access)
            }
            return Pair(
                bannerType, welcomeText
            )
        }
}
