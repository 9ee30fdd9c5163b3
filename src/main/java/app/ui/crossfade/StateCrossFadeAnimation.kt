/*
 * Cross-fades between two composables, driven by a flow of progress and target-layout values. Each
 * layout sits in a full-size Box whose layer alpha follows the flow's percentage during a
 * transition. Otherwise the alpha is 1 for the current layout and 0 for the other. One effect
 * collects the flow and writes the shared states that both boxes read.
 */
package app.ui.crossfade

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.crossfade.StateCrossFadeAnimation.CrossFadeLayout as Layout
import app.ui.crossfade.composable as ComposeContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Progress runs from 0 to 1, and values strictly between them mark a transition in progress.
 */
data class StateCrossFadeAnimation(
    val percentage: Float = 0f,
    val currentLayout: CrossFadeLayout = CrossFadeLayout.Layout1) {

    enum class CrossFadeLayout {
        Layout1,
        Layout2
    }
}

@Composable
fun StatefulCrossFadeAnimation(
  initialLayout: Layout,
  state: Flow<StateCrossFadeAnimation>,
  layout1: @Composable () -> Unit,
  layout2: @Composable () -> Unit,
) {
  val layoutState = remember { mutableStateOf(initialLayout) }

  val alpha1 = remember { mutableStateOf(if (initialLayout == Layout.Layout1) 1f else 0f) }
  val transitioning = remember { mutableStateOf(false) }
  ComposeContainer {
    val alpha: Float by remember {
      // Derived, so the box sees a new alpha only when the chosen value changes. It is read inside
      // graphicsLayer, so a change updates the layer without recomposing the content.
      derivedStateOf {
        if (transitioning.value) {
          alpha1.value
        } else if (layoutState.value == Layout.Layout1) {
          1.0f
        } else {
          0.0f
        }
      }
    }
    Box(
      modifier =
        Modifier
          .fillMaxWidth()
          .fillMaxHeight()
          .graphicsLayer {
            this.alpha = alpha
          },
      contentAlignment = Alignment.TopStart,
    ) {
      ComposeContainer {
        // Stays composed during a transition so it can fade, and is dropped once it is neither
        // transitioning nor the current layout.
        if (transitioning.value || layoutState.value == Layout.Layout1) {
          layout1()
        }
      }
    }
  }

  val alpha2 = remember { mutableStateOf(if (initialLayout == Layout.Layout2) 0f else 1f) }
  ComposeContainer {
    val alpha: Float by remember {
      derivedStateOf {
        if (transitioning.value) {
          alpha2.value
        } else if (layoutState.value == Layout.Layout1) {
          0.0f
        } else {
          1.0f
        }
      }
    }
    Box(
      modifier =
        Modifier
          .fillMaxWidth()
          .fillMaxHeight()
          .graphicsLayer {
            this.alpha = alpha
          },
      contentAlignment = Alignment.TopStart,
    ) {
      ComposeContainer {
        if (transitioning.value || layoutState.value == Layout.Layout2) {
          layout2()
        }
      }
    }
  }

  // Keyed on Unit, so the flow is collected once for the life of this composition, and a different
  // flow passed in later is not picked up.
  LaunchedEffect(Unit) {
    state.onEach {
      val progress = it.percentage
      // For example, a percentage of 0.25 gives layout1 an alpha of 0.25 and layout2 an alpha of
      // 0.75.
      alpha2.value = 1.0f - progress
      alpha1.value = progress

      // At exactly 0 or 1, or outside that range, the transition ends and layoutState alone
      // decides which layout is shown.
      val shouldBeTransitioning = !(progress >= 1.0f) && !(progress <= 0.0f)
      if (shouldBeTransitioning != transitioning.value) {
        transitioning.value = shouldBeTransitioning
      }

      if (layoutState.value != it.currentLayout) {
        layoutState.value = it.currentLayout
      }
    }.launchIn(this)
  }
}
