package com.zennetec.nowchat.ui.controls.inline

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
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.colorInt

/**
 * Slides and fades content in with delays and durations chosen per greeting element kind. Title,
 * topic items and message use different offsets, so they arrive staggered.
 */
@Composable
fun AnimatedGreetingElement(
    greetingElement: GreetingUiElement,
    content: @Composable () -> Unit,
) {
    // The state starts hidden and targets visible at once, so AnimatedVisibility plays the enter
    // transition. It is created anew on every recomposition, not remembered.
    val visibleState = MutableTransitionState(false)
    visibleState.targetState = true

    var startDelay = 0
    var fadeDuration = 500
    var offsetYDurationMillis = 0
    // The when must assign both of these vals on every branch. A new GreetingUiElement kind has to
    // set them too, or this will not compile.
    val fadeDelay: Int
    val offsetY: Int
    when (greetingElement) {
        GreetingUiElement.Title -> {
            startDelay = 0
            offsetY = LocalDensity.current.run { 100.dp.roundToPx() }
            fadeDelay = 0
            offsetYDurationMillis = 500
        }

        is GreetingUiElement.TopicItem -> {
            // For index 2 the slide starts after 2 * 100 + 200 = 400 ms and the fade after 75 * 2
            // + 200 = 350 ms, so each later topic item enters after the one before it.
            startDelay = greetingElement.index * 100 + 200
            offsetY = LocalDensity.current.run { 50.dp.roundToPx() }
            fadeDelay = 75 * greetingElement.index + 200
            offsetYDurationMillis = 500
            fadeDuration = 250
        }

        GreetingUiElement.Message -> {
            startDelay = 100
            offsetY = LocalDensity.current.run { 50.dp.roundToPx() }
            // The slide keeps offsetYDurationMillis at 0, so the message jumps into place after
            // 100 ms and only the 500 ms fade is seen.
            fadeDelay = 100
        }
    }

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
    // The composition loads asynchronously and is null until ready. Until then LottieAnimation
    // draws nothing, while the 64 dp size keeps the layout steady.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.greeting_sparkle_animation))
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
        // The sparkle, title and their spacers share the Title timing: a 100 dp slide over 500 ms
        // with no delay.
        AnimatedGreetingElement(GreetingUiElement.Title) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(64.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                renderTextView(title, textAppearanceResId = R.style.LargeTitle, textColor = colorInt {
                    it.textPrimary
                })
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        AnimatedGreetingElement(GreetingUiElement.Message) {
            Spacer(modifier = Modifier.height(12.dp))
            renderTextView(message, textAppearanceResId = R.style.Body, textColor = colorInt {
                it.textPrimary
            })
        }
    }
}
