package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.network.ProgressMessage
import com.zennetec.nowchat.ui.controls.inline.DynamicLoaderControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

/** View model for dynamic loader */
internal class DynamicLoaderViewModel(
	id: Id,
	senderName: String?,
	alignment: Alignment,
	avatarPath: String?,
	accessibilityString: String,
	val progressMessages: List<ProgressMessage>
) : InlineViewModel(
	id = id,
	alignment = alignment,
	senderName = senderName,
	avatarPath = avatarPath,
	accessibilityString = accessibilityString
) {

	/** Returns control class */
	override val controlClass: KClass<out InlineControl> get() = DynamicLoaderControl::class

	/**
	 * Verifies whether the current view model has the same visual representation i.e. view attributes with the given view model
	 *
	 * @param otherItem InlineViewModel which needs to be compared with
	 * @return returns true if they have the same visual representation
	 */
	override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = ((otherItem is DynamicLoaderViewModel) && otherItem.progressMessages == progressMessages)
}
