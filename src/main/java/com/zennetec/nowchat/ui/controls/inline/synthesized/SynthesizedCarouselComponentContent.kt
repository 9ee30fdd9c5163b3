package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import textview.renderTextView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseUiComponent

/**
 * A composable that renders the content for the "View All" button in a synthesized catalog carousel.
 *
 * It builds the localized label from the number of carousel items and renders it with
 * [renderTextView] in the theme's primary color and the Subhead1 style.
 *
 * @param component The [SynthesizedResponseUiComponent.Carousel] data model, used here to get the
 * total number of items.
 */
internal class SynthesizedCarouselComponentContent(
    private val component: SynthesizedResponseUiComponent.Carousel,
) : @Composable (RowScope) -> Unit {
    /**
     * The label counts every item in the carousel, not only the visible ones, so an empty carousel
     * still renders a label with zero.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // Get the formatted text from Android resources.
        val viewAll = stringResource(R.string.view_all, component.items.size)

        // The color is taken from the current theme at composition, so the label follows theme
        // changes without rebuilding this object.
        renderTextView(
            text = viewAll,
            textColor = colorInt { primary },
            textStyle = R.style.Subhead1,
        )
    }
}
