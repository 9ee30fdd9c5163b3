package app.chart2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.ResourceIds
import app.res.ResourceIds2
import com.zennetec.sdk.utils.pxToDp
import theming.NowComposeTheme
import theming.color

/*
 * Composable functions for rendering the empty state(s) of widgets.
 */

/**
 * The default empty state, showing only the tap-to-view text.
 */
@Composable
fun DefaultEmptyState() {
    // Top-start alignment keeps the single line of hint text in the same corner as in the
    // informational state.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TapToViewText()
    }
}

/**
 * An empty state showing [text] in a rounded box of the given [height],
 * followed by the tap-to-view text at the bottom.
 *
 * @param text            String
 * @param height          [Int]
 */
@Composable
fun InformationalEmptyState(text: String, height: Int) {
    // Height is fixed from the caller's value, so long text is not allowed to grow the box;
    // padding is applied after the background so the rounded fill covers the padded area.
    Column(
        modifier = Modifier
            .height(height.pxToDp.dp)
            .background(
                color { backgroundColor },
                RoundedCornerShape(dimensionResource(ResourceIds.quarter_padding)),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = text,
            color = color { titleTextColor },
            style = NowComposeTheme.textStyle.titleTwo,
        )
        // The weighted spacer takes all height left after the title, pushing the tap-to-view text
        // to the bottom edge of the fixed-height box.
        Spacer(modifier = Modifier.weight(1F))
        TapToViewText()
    }
}

/**
 * The text to be displayed at the end of [InformationalEmptyState]
 */
@Composable
private fun TapToViewText() {
    // Shared by both empty states so their hint wording, color and style stay identical.
    Text(
        text = stringResource(id = ResourceIds2.tap_to_view_on),
        color = color { hintTextColor },
        style = NowComposeTheme.textStyle.captionOne,
    )
}
