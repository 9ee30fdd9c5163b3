/*
 * Renders one server chat message as a recycler row, either as Markdown text in a themed bubble or
 * as an animated greeting drawn with Compose. ServerMessageInlineControl builds a
 * ServerMessageViewHolder that shares the injected link, Markdown and menu helpers. The holder
 * needs theme() before bind() because bind reads the stored ThemingManager. On each bind, the
 * showAnimatedMessage flag decides which view is visible: the Markdown TextView with its subtype
 * margins, padding and listeners, or a ComposeView running AnimatedMessageDisplay.
 * AnimatedMessageDisplay wraps its title and message in AnimatedGreetingElement, which sets enter
 * timings for each kind of greeting element.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.key
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlServerMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.textStyleProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.dpToPx
import com.zennetec.nowchat.utilities.handleUrlClicks
import com.zennetec.sdk.mam.ui.views.TextView
import javax.inject.Inject
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import textview.renderTextView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zennetec.nowchat.ui.colorInt

/**
 * Manages the rendering of server messages in the chat [RecyclerView].
 *
 * Supports two display modes:
 *  - **Static text** — rendered as a Markdown [TextView] with click and long-click menu handling.
 *  - **Animation** — rendered via [AnimatedMessageDisplay] inside a [ComposeView]
 *    when [ServerMessageViewModel.showAnimatedMessage] is `true`.
 *
 * Agent messages get extra margins and padding. Link taps are opened through [LinkLauncher].
 */
class ServerMessageInlineControl @Inject constructor(
    private val linkLauncher: LinkLauncher,
    private val markdownUtils: MarkdownUtils,
    private val longClickMenuManager: LongClickMenuManager
) : InlineControl {

    /**
     * Each call returns a new holder, but every holder shares the same injected LinkLauncher,
     * MarkdownUtils and LongClickMenuManager instances.
     */
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView): ServerMessageViewHolder {
        return ServerMessageViewHolder(inlineControlContainerBinding, composeView, linkLauncher, markdownUtils, longClickMenuManager)
    }

    open class ServerMessageViewHolder(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView, val linkLauncher: LinkLauncher, val markdownUtils: MarkdownUtils, val longClickMenuManager: LongClickMenuManager) :
        InflatedLayoutInlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_server_message, composeView, longClickMenuManager = longClickMenuManager) {

        private lateinit var themingManager: ThemingManager
        private var senderName: String? = null

        /**
         * Binds the server-message layout's views from the holderView supplied by the base holder,
         * so the text view and the inner compose view are looked up once per holder.
         */
        private val binding = InlineControlServerMessageBinding.bind(holderView)

        /**
         * Must run before bind, because bind reads themingManager in applyTheme, in the link
         * colour and in the Compose providers, and an unset lateinit throws
         * UninitializedPropertyAccessException.
         */
        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }

        /**
         * Calls super.bind first, then does nothing more when the model is not a
         * ServerMessageViewModel. Rebinding a recycled holder overwrites visibility, Compose
         * content, padding and listeners, so state from the previous row does not carry over.
         */
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            super.bind(inlineViewModel, recyclerView, onClick)
            val serverMsgViewModel = inlineViewModel as? ServerMessageViewModel ?: return
            // Runs before the mode check, so the bubble theme is set on the text view even when
            // that view is hidden for the animated mode.
            applyTheme(serverMsgViewModel)
            val textView = binding.textView
            val animatedComposeView = binding.composeView
            // The two visibility assignments are exclusive, so exactly one of the text view and
            // the compose view is shown.
            textView.visibility = if (serverMsgViewModel.showAnimatedMessage()) View.GONE else View.VISIBLE
            animatedComposeView.visibility = if (serverMsgViewModel.showAnimatedMessage()) View.VISIBLE else View.GONE
            senderName = (inlineViewModel as ServerMessageViewModel).senderName
            if (serverMsgViewModel.showAnimatedMessage()) {
                animatedComposeView.setContent {
                    WithProviders(
                        listOf(
                            themeColorsProvider(themingManager.themeColorsComposableState()),
                            textStyleProvider(),
                        )
                    ) {
                        // Compose throws away remembered state under this key when
                        // animationRefreshKey changes, so the Lottie progress and enter
                        // transitions restart from the beginning.
                        key((inlineViewModel as ServerMessageViewModel).animationRefreshKey) {
                            // A missing animatedMessage shows empty title and subtitle strings
                            // rather than skipping the display.
                            AnimatedMessageDisplay(
                                serverMsgViewModel.animatedMessage?.title ?: "",
                                serverMsgViewModel.animatedMessage?.subtitle ?: ""
                            )
                        }
                    }
                }
            } else {
                val subType = serverMsgViewModel.subtype
                applyTextViewMargins(subType, textView)
                applyPadding(subType, textView)
                // Takes layout direction from the first strong directional character, so a message
                // that starts in a right-to-left script lays out right-to-left.
                textView.textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                markdownUtils.showMarkdown(textView, serverMsgViewModel.message)
                // Color.parseColor throws IllegalArgumentException if linkPrimary is not a colour
                // string it can parse. A tapped link first runs the row's onClick callback and
                // then opens the URL in the item view's context.
                textView.handleUrlClicks(Color.parseColor(themingManager.themeColors.linkPrimary)) { url ->
                    onClick()
                    linkLauncher.launch(itemView.context, url)
                }

                textView.setOnClickListener {
                    longClickMenuManager.onClicked(binding.root.context, serverMsgViewModel)
                }
                // Returns whatever onLongClicked returns, which tells Android whether the long
                // press was consumed.
                textView.setOnLongClickListener {
                    longClickMenuManager.onLongClicked(binding.root.context, serverMsgViewModel)
                }
            }
        }

        /**
         * For AGENT the end margin is 32dp and the start margin is 16dp. For any other subtype
         * both are 0. If the layout params are not MarginLayoutParams, the safe cast yields null
         * and nothing changes.
         */
        private fun applyTextViewMargins(subType: ServerMessageViewModel.Subtype, textView: View) {
            val margin = if (subType == ServerMessageViewModel.Subtype.AGENT) 32.dpToPx else 0
            val startMargin = if (subType == ServerMessageViewModel.Subtype.AGENT) 16.dpToPx else 0
            with(textView.layoutParams as? ViewGroup.MarginLayoutParams) {
                this?.apply {
                    marginEnd = margin
                    topMargin = topMargin
                    bottomMargin = bottomMargin
                    marginStart = startMargin
                }
            }
        }

        /**
         * Keeps the current left and right padding. For AGENT, top and bottom padding become 12dp
         * each, and for other subtypes both are set to 0.
         */
        private fun applyPadding(subType: ServerMessageViewModel.Subtype, textView: TextView) {
            val extraVerticalPadding = if (subType == ServerMessageViewModel.Subtype.AGENT) 12.dpToPx else 0
            val extraHorizontalPadding = if (subType == ServerMessageViewModel.Subtype.AGENT) 12.dpToPx else 0
            textView.setPadding(textView.paddingLeft, extraVerticalPadding, textView.paddingRight, extraHorizontalPadding)
        }

        private fun applyTheme(chatModel: ServerMessageViewModel) {
            // The when covers every Subtype, so REGULAR maps to the bot theme, AGENT to the agent
            // theme and ERROR to the error theme.
            val theme = when (chatModel.subtype) {
                ServerMessageViewModel.Subtype.AGENT -> ThemingManager.Companion.ChatBubbleTheme.AGENT_THEME
                ServerMessageViewModel.Subtype.REGULAR -> ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
                ServerMessageViewModel.Subtype.ERROR -> ThemingManager.Companion.ChatBubbleTheme.ERROR_THEME
            }
            // The model's isSelected state is passed on so the bubble can be themed differently
            // when it is selected.
            themingManager.themeChatBubbleTextView(binding.textView, theme, chatModel.isSelected)
        }

    }

}

@Composable
internal fun AnimatedGreetingElement(
    greetingElement: GreetingUiElement,
    content: @Composable () -> Unit,
) {
    // The state starts hidden and targets visible, so AnimatedVisibility plays the enter animation
    // on first composition instead of appearing at once.
    val visibleState = MutableTransitionState(false)
    visibleState.targetState = true

    var startDelay = 0
    var fadeDuration = 500
    var offsetYDurationMillis = 0
    val fadeDelay: Int
    val offsetY: Int
    // Each element kind sets the slide duration, the delays and the fade length. For TopicItem at
    // index 2, the slide starts after 2*100+200 = 400ms and runs 500ms, and the 250ms fade starts
    // after 75*2+200 = 350ms.
    when (greetingElement) {
        GreetingUiElement.Title -> {
            startDelay = 0
            offsetY = LocalDensity.current.run { 100.dp.roundToPx() }
            fadeDelay = 0
            offsetYDurationMillis = 500
        }

        is GreetingUiElement.TopicItem -> {
            startDelay = greetingElement.index * 100 + 200
            offsetY = LocalDensity.current.run { 50.dp.roundToPx() }
            fadeDelay = 75 * greetingElement.index + 200
            offsetYDurationMillis = 500
            fadeDuration = 250
        }

        // Message leaves offsetYDurationMillis at 0, so the slide completes at once after its
        // 100ms delay, while the fade keeps the default 500ms after a 100ms delay.
        GreetingUiElement.Message -> {
            startDelay = 100
            offsetY = LocalDensity.current.run { 50.dp.roundToPx() }
            fadeDelay = 100
        }
    }

    // The slide and fade are combined with +, so both run together, each with its own delay and
    // duration.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = offsetYDurationMillis,
                delayMillis = startDelay,
                easing = CubicBezierEasing(0.04f, 0.67f, 0.37f, 0.99f),
            ),
        ) + fadeIn(
            animationSpec = tween(
                durationMillis = fadeDuration,
                delayMillis = fadeDelay
            )
        ),
    ) {
        content()
    }
}

@Composable
internal fun AnimatedMessageDisplay(
    title: String,
    message: String,
) {
    // Loads the sparkle composition from a raw resource. It is null until loading finishes, and
    // LottieAnimation draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.greeting_sparkle_animation))
    // Plays the composition once, clipped to end at frame 112 inclusive, so the animation stops on
    // that frame rather than running to the last frame.
    val progress by animateLottieCompositionAsState(
        composition,
        clipSpec = LottieClipSpec.Frame(max = 112, maxInclusive = true)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = dimensionResource(id = R.dimen.inline_start_end_padding),
                vertical = dimensionResource(id = R.dimen.inline_server_top_bottom_padding),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title gets no delays and a 500ms slide, so the icon and title enter first. The message
        // below enters 100ms later.
        AnimatedGreetingElement(GreetingUiElement.Title) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Progress is passed as a lambda, so each frame reads the animated value when it
                // draws.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(64.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                renderTextView(title, textStyle = R.style.LargeTitle, textColor = colorInt {
                    textPrimary
                })
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // The 12dp spacer sits inside the animated block, so it enters with the message, adding to
        // the 12dp spacer that closes the title block.
        AnimatedGreetingElement(GreetingUiElement.Message) {
            Spacer(modifier = Modifier.height(12.dp))
            renderTextView(message, textStyle = R.style.Body, textColor = colorInt {
                textPrimary
            })
        }
    }
}
