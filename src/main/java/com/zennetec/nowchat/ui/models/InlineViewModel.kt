/*
 * Defines the abstract base for each inline chat item, holding identity, layout, accessibility and
 * selection data plus the feedback properties. Subclasses name the control class that renders
 * them, answer hasSameVisualRepresentation and may return a change payload; the nested Id is
 * serializable and read and written as JSON.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.menu.DefaultFeedbackId
import com.zennetec.nowchat.ui.menu.FeedbackId
import com.zennetec.nowchat.ui.menu.FeedbackItem
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Base view model used for making inline control UIs.
 */
abstract class InlineViewModel(
    val id: Id,
    val alignment: Alignment = Alignment.START,
    var senderName: String? = null,
    var avatarPath: String? = null,
    var date: Long? = null,
    val accessibilityString: String?,
    val accessibilityStringRes: Int? = null,
    val isHidden: Boolean = false,
    var isSelected: Boolean = false,
    var animationRefreshKey: UUID = UUID.randomUUID(),
    override var feedbackState: FeedbackState = FeedbackState.FeedbackDisabled()
) : Serializable, FeedbackItem {
    open val overrideIsAvatarVisible: Boolean? = null

    abstract fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean

    abstract val controlClass: KClass<out InlineControl>

    /**
     * Null means no partial-update payload; LlmTypingIndicatorViewModel overrides this to return
     * its new latency text.
     */
    open fun getChangePayload(newItem: InlineViewModel): Any? = null

    @JsonClass(generateAdapter = true)
    data class Id(
        val messageId: String? = null,
        val otherId: String? = null
    ) : Serializable

    override val messageId: String? get() = id.messageId
    override val stringRepresentation: String? get() = null
    /**
     * Feedback is keyed on the message id alone, so an item whose Id has no messageId gets no
     * feedbackId.
     */
    override val feedbackId: FeedbackId? get() = messageId?.let { DefaultFeedbackId(it) }
}
