package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

/** A model shown through an empty inline control */
class EmptyViewModel(messageId: String) : InlineViewModel(
	id = Id(messageId),
	alignment = Alignment.NONE,
	accessibilityString = null
) {

	/** Returns control class */
	override val controlClass: KClass<out InlineControl> get() = EmptyInlineControl::class

	/**
	 * Verifies whether the current view model has the same visual representation i.e. view attributes with the given view model
	 *
	 * @param otherItem InlineViewModel which needs to be compared with
	 * @return returns true if they have the same visual representation
	 */
	override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = true
}
