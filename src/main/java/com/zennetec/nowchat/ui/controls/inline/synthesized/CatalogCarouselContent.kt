/*
 * Renders the whole catalog carousel as a vertically scrolling column, under the same five
 * composition providers taken from the control. The view holder supplies two callbacks, both bound
 * to the given view model and coroutine scope: one opens a card's detail sheet and one handles
 * card actions. The control's output cards, the carousel component and these callbacks then go to
 * the control's list renderer with showAll set.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardAction
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseUiComponent
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel

import kotlinx.coroutines.CoroutineScope

internal class CatalogCarouselContent(
    private val control: SynthesizedResponseInlineControl,
    private val component: SynthesizedResponseUiComponent.Carousel,
    private val holder: SynthesizedResponseInlineControl.SynthesizedResponseViewHolder,
    private val model: ChatAndroidViewModel,
    private val context: Context,
    private val scope: CoroutineScope
) : @Composable (ColumnScope) -> Unit {

  @Composable
  override fun invoke(columnScope: ColumnScope) {
    WithProviders(
      listOf(
        themeColorsProvider(control.themingManager.themeColorsComposableState()),
        picassoProvider(control.picasso),
        urlUtilProvider(control.urlUtils),
        longClickMenuManagerProvider(control.longClickMenuManager),
        accessibilityStateMonitorProvider(control.accessibilityStateMonitor),
      )
    ) {
      // fillMaxSize with verticalScroll lets a long list scroll within the space it is given, and
      // the remembered scroll state keeps its position across recompositions.
      Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        val outputCardsList = control.outputCards
        // This callback is not wrapped in remember, so the holder rebuilds it on every
        // recomposition.
        val onShowCardDetailSheet = holder.showCardDetailSheet(model, context, scope)
        // Keyed on holder, scope and model, so the same lambda is reused until one of them
        // changes.
        val onCardActionClickedWithBottomSheetHandling = remember(holder, scope, model) {
          { item: CardAction -> holder.handleCardActionClicked(item, scope, model) }
        }

        control.InitializeSynthesizedCatalogCardList(component, outputCardsList,
          showAll = true, outputSheetCallback = onShowCardDetailSheet,
          onCardAction = onCardActionClickedWithBottomSheetHandling)
      }
    }
  }
}
