/*
 * Reveals a streaming chat response word by word and renders it as markdown through the
 * inline-citation response view. StreamingResponse collects the model's string flow, and each
 * emission restarts an effect that writes longer prefixes into local state, pausing by
 * getTypingDelay. Each prefix change broadcasts a scroll to bottom, and StreamingResponseText
 * shows the prefix with expansion tracked per message id in the shared ContentExpandedManager.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager
import com.zennetec.nowchat.ui.inlinecitations.MessageWithCitation
import com.zennetec.nowchat.ui.inlinecitations.ResponseWithInlineCitation
import com.zennetec.nowchat.ui.inlinecitations.TextType
import com.zennetec.nowchat.ui.models.StreamingResponseViewModel
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster
import java.text.BreakIterator
import java.text.StringCharacterIterator
import javax.inject.Inject
import kotlinx.coroutines.delay

class StreamingResponseComposable @Inject constructor(
	private val contentExpandedManager: ContentExpandedManager,
	private val scrollToBottomBroadcaster: ScrollToBottomBroadcaster,
) {
	@Composable
	internal fun StreamingResponse(model: StreamingResponseViewModel) {
		// Update the text value progressively with a typewriter effect
		val streamingMessageFlow = model.streamingMessageFlow ?: return
		val streamingMessage =
			streamingMessageFlow.collectAsState(initial = "")
		val text = streamingMessage.value
		val wordIterator = remember(text) {
			BreakIterator.getWordInstance()
		}
		val textState = remember { mutableStateOf("") }

		// Keyed on the emitted value, so a new emission cancels a running loop mid-delay and the
		// next run resumes from the prefix already shown; an empty or shorter value is shown at
		// once.
		LaunchedEffect(streamingMessage.value) {
			if (streamingMessage.value.isEmpty() || streamingMessage.value.length < textState.value.length) {
				textState.value = streamingMessage.value
			} else {
				wordIterator.setText(
					StringCharacterIterator(
						streamingMessage.value,
						textState.value.length,
					),
				)
				// Moves the iterator past the shown prefix, so with 5 characters shown every
				// boundary the loop reaches lies beyond index 5.
				wordIterator.following(textState.value.length)

				var boundary = wordIterator.next()
				while (boundary != BreakIterator.DONE &&
					boundary <= streamingMessage.value.length
				) {
					// Typewriter effect: Progressively update the text
					textState.value = streamingMessage.value.subSequence(0, boundary).toString()
					boundary = wordIterator.next()
					// The pause comes after each reveal, so it depends on the character just
					// shown.
					delay(getTypingDelay(textState.value))
				}
			}
		}
		// Runs on every prefix change so the newest text stays in view.
		LaunchedEffect(textState.value) {
			scrollToBottomBroadcaster.scrollToBottom()
		}

		Column(
			modifier = Modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Nothing renders while the message id is null.
			model.id.messageId?.let {
				StreamingResponseText(
					messageId = model.id.messageId,
					text = textState.value,
					manager = contentExpandedManager,
					nassStyling = model.nassStyling,
				)
			}
		}
	}

	/**
	 * Picks the pause from the last character: "Hi," gives 0 ms, "Done." or a line break 200 ms,
	 * "word" 35 ms.
	 */
	fun getTypingDelay(text: String): Long {
		return if (text.isEmpty() || (text.last() in charArrayOf(',', '!', '?', ':', ';'))) {
			0 // No delay
		} else if (text.last() in charArrayOf('.', '\n')) {
			200 // Longer delay
		} else {
			35 // Standard delay
		}
	}
}

@Composable
internal fun StreamingResponseText(
	messageId: String,
	text: String,
	manager: ContentExpandedManager,
	nassStyling: Boolean,
) {
	// Wraps the prefix with no citations or carousel items; nassStyling becomes the
	// inline-citation flag.
	val citation = MessageWithCitation(
		message = text,
		messageType = TextType.MARKDOWN, // streaming text is always markdown type
		citationsMappingList = emptyList(),
		carouselItems = emptyList(),
		citationIndex = emptyList(),
		inlineCitationsEnabled = nassStyling,
	)

	ResponseWithInlineCitation(
		message = citation,
		isExpanded = manager.isExpanded(messageId),
		onExpandedChange = { manager.toggleExpanded(messageId) },
		onClick = null,
		onCitationClick = {},
	)
}
