package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.squareup.moshi.JsonClass

/** Model class holding the feedback state */
sealed class FeedbackState {

	/** FeedbackDisabled view model - Feedback control is disabled */
	@JsonClass(generateAdapter = true)
	class FeedbackDisabled : FeedbackState() {

		/**
		 * Every FeedbackDisabled instance is equal to every other, since the class carries no
		 * state.
		 */
		override fun equals(other: Any?) = (other is FeedbackDisabled)

		/**
		 * Constant hash keeps hashCode consistent with equals, which treats all instances as
		 * equal.
		 */
		override fun hashCode(): Int = 0
	}

	/** FeedbackEnabled view model - Feedback control is enabled */
	abstract class FeedbackEnabled : FeedbackState() {

		/** Selected feedback type */
		abstract val feedbackType: FeedbackType
	}

	/** FeedbackSingle view model - single feedback type */
	@JsonClass(generateAdapter = true)
	data class FeedbackSingle(override val feedbackType: FeedbackType) : FeedbackEnabled()

	/** FeedbackMultiple view model - feedback type together with feedback types keyed by index */
	@JsonClass(generateAdapter = true)
	data class FeedbackMultiple(
		override val feedbackType: FeedbackType,
		val feedbackTypes: Map<Int, FeedbackType>
	) : FeedbackEnabled()
}
