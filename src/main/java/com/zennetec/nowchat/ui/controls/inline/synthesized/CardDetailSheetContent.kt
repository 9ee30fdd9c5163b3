/*
 * Renders one card's full-screen detail view as a composable function object taking a ColumnScope,
 * so it can be passed to any slot that expects ColumnScope content. Each call supplies the theme
 * colors, image loader, URL utilities, long-click menu manager and accessibility monitor, all
 * taken from the control, before the card is drawn.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.SynthesizedCardFullScreen

internal class CardDetailSheetContent(
  private val control: SynthesizedResponseInlineControl,
  private val cardValues: DefaultCard.CardValues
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
      // The card values are fixed when this object is built, so showing a different card needs a
      // new instance.
      SynthesizedCardFullScreen(values = cardValues)
    }
  }
}
