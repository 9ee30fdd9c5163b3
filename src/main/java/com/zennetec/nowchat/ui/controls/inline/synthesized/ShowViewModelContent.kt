/*
 * Renders one synthesized-response item in Compose, showing a streaming view while the answer
 * arrives and the final synthesized view afterwards, with AnimatedContent keyed on the view model
 * instance. The final view draws the response through the control, then an optional divider and
 * sources row, then the holder's search results. Citation clicks go to the control. "View all" and
 * card actions go through the chat view model's shared bottom sheet (sheetContent, sheetTitle,
 * sheetState). These handlers share one coroutine scope remembered for this composable.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.R
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.models.StreamingResponseViewModel
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import kotlinx.coroutines.launch

@Composable
internal fun ShowViewModelContent(
    inlineViewModel: SynthesizedResponseViewModel,
    control: SynthesizedResponseInlineControl,
    context: Context,
    chatAndroidViewModel: ChatAndroidViewModel,
    holder: SynthesizedResponseInlineControl.SynthesizedResponseViewHolder,
    activity: AppCompatActivity
) {
    // The scope is tied to this composition, so coroutines it launches, such as the bottom sheet
    // show call, are cancelled when the item leaves composition.
    val scope = rememberCoroutineScope()

    // The fade check compares the target's exact class to SynthesizedResponseViewModel, so a
    // switch from streaming to any subclass of it takes the instant branch rather than the
    // one-second fade.
    AnimatedContent(
        targetState = inlineViewModel,
        transitionSpec = {
            if(targetState::class == SynthesizedResponseViewModel::class && initialState is StreamingResponseViewModel) {
                //fade only when streaming turns into the final synthesized response
                fadeIn(animationSpec = tween(1000), initialAlpha = 0f) togetherWith fadeOut(animationSpec = tween(1000), targetAlpha = 0f)
            } else {
                // Zero-duration specs make the swap instant: the new content starts fully opaque
                // and the old content disappears at once.
                fadeIn(animationSpec = tween(0), initialAlpha = 1f) togetherWith fadeOut(animationSpec = tween(0), targetAlpha = 0f)
            }
        },
        label = "StreamingToSynthesized"
    ) { targetState ->
        Column(Modifier.fillMaxWidth()) {
            if(targetState is StreamingResponseViewModel) {
                control.streamingResponseComposable.StreamingResponse(targetState)
            } else {
                // State remembered inside the AnimatedContent lambda belongs to that target state,
                // so it starts fresh each time the content switches to a new view model.
                var nowRespondsToChanges by remember { mutableStateOf(true) }
                // A null value means no citation is expanded. The same MutableState is passed both
                // to handleCitationClick and as cardSheetState, so the click handler and the
                // response share it.
                val citationsExpanded = remember { mutableStateOf<SynthesizedCitation?>(null) }

                // In onViewAllClick, the sheet content and title are set before show is launched,
                // so the sheet opens with the carousel content already in place.
                control.SynthesizedResponse(
                    model = targetState,
                    outputCards = control.outputCards,
                    setCarouselExpanded = { nowRespondsToChanges = it },
                    onCitationTypeClick = { citationType ->
                        control.handleCitationClick(
                            context,
                            control.nassEnabledProvider.get(),
                            citationsExpanded,
                            citationType.citation,
                            targetState
                        )
                    },
                    onViewAllClick = { carousel ->
                        chatAndroidViewModel.sheetContent.value = {
                            CatalogCarouselContent(control, carousel, holder, chatAndroidViewModel, context, scope)(this)
                        }
                        chatAndroidViewModel.sheetTitle.value = context.getString(R.string.all_related_requests)
                        scope.launch { chatAndroidViewModel.sheetState.show() }
                    },
                    outputSheetCallback = holder.showCardDetailSheet(chatAndroidViewModel, context, scope),
                    onCardAction = { cardAction ->
                        holder.handleCardActionClicked(cardAction, scope, chatAndroidViewModel)
                    },
                    cardSheetState = citationsExpanded
                )

                //sources row
                val sources = remember(targetState){ targetState.citations.filter { it.label != null && (targetState.nassStyling == false || it.type == SynthesizedCitation.CitationType.NUMBERED) } }
                // Sources keep only labeled citations, and only NUMBERED ones unless nassStyling
                // is false. For example, with nassStyling true, a labeled NUMBERED citation, a
                // labeled citation of another type and an unlabeled one leave one source. The list
                // is recomputed only when targetState changes.
                if(sources.isNotEmpty()) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                        thickness = 1.dp,
                        color = color { separatorSecondary }
                    )
                    // Tapping any source sends the sources-tapped analytics event with
                    // addSearchInfo set to true.
                    SynthesizedSourcesRow(
                        sources,
                        control.linkLauncher,
                        control.interactionHandler,
                        targetState.nassStyling,
                        onClick = { control.nowChat.nowChatCallback.trackAnalyticsEvent(TrackEvent.VIRTUAL_AGENT_SEARCH_SOURCES_TAPPED, addSearchInfo = true) })

                }

                //search content
                holder.SearchResultsRow(targetState, activity)

            }
        }
    }
}
