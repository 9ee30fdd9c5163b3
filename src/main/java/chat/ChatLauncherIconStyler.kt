package chat

import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.general.IconModel
import javax.inject.Inject

/**
 * Centralizes when the chat launcher should use the NASS icon override.
 */
internal class ChatLauncherIconStyler @Inject constructor(
    private val serverPropertiesRepo: ServerPropertiesStore
) {

    /**
     * If [action] is a NASS-enabled chat launcher, returns a copy of [icon] with the chat launcher
     * palette name and icon code; otherwise returns [icon] unchanged.
     */
    fun applyChatLauncherIcon(action: ActionModel?, icon: IconModel?): IconModel? {
        // Any action that is not a chat launcher with NASS enabled, including a null action,
        // leaves the icon unchanged, even if it is null.
        if (!isChatLauncher(action)) return icon
        // A null icon stays null; otherwise only the palette name and code change on the copy.
        return icon?.copy(fontName = PALETTE_NAME, value = ICON_CODE)
    }

    /** True if [action] is a chat launcher whose channel configuration has NASS enabled. */
    private fun isChatLauncher(action: ActionModel?): Boolean {
        if (action == null || action.type != ActionType.CHAT_LAUNCHER) return false
        // The channel configuration is looked up by the action id; a missing configuration counts
        // as not enabled.
        val config = serverPropertiesRepo.findChannelConfiguration(action.id)
        return config?.nassEnabled ?: false
    }

    companion object {
        private const val PALETTE_NAME = "now-mobile-icons-cards"
        private const val ICON_CODE = "e936"
    }
}
