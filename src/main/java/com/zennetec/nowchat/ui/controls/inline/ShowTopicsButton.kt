/*
 * Renders a full-width topics button that switches between a filled style and an outlined style
 * based on the state's promoted flag. ShowTopicsButton is the entry point: it builds a padded,
 * full-width modifier and resolves container and content colors from the theme through colorInt.
 * It then hands the text, colors, modifier and click handler to one of the two styled buttons.
 * Both styled buttons share the corner radius, zero elevation and button text style, and differ
 * only in the Material component and its color defaults.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.LocalNowChatTextStyle
import com.zennetec.nowchat.ui.colorInt

/**
 * ShowTopicsButton: it is a button that shows the list of topics.
 * If it is promoted it shows the text in an outlined button.
 * If it is not promoted (all topics) it shows the text
 */

@Composable
fun AllTopicsButton(
    text: String,
    contentColor: Color,
    containerColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Elevation is zero in both the default and pressed states, so the filled button stays flat
    // when touched.
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(dimensionResource(R.dimen.default_corner_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        )
    ) {
        Text(
            text = text,
            style = LocalNowChatTextStyle.current.nowChatButton
        )
    }
}

@Composable
fun PromotedTopicButton(
    text: String,
    contentColor: Color,
    containerColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The shape, elevation and text style match AllTopicsButton; only the outlined component and
    // its color defaults differ.
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(dimensionResource(R.dimen.default_corner_radius)),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        )
    ) {
        Text(
            text = text,
            style = LocalNowChatTextStyle.current.nowChatButton
        )
    }
}

@Preview
@Composable
internal fun PromotedTopicsButtonControlPreview()
{
    Column {
       // Stacks one unpromoted and one promoted button so both color schemes can be compared in
       // the preview.
       ShowTopicsButton(TopicsButtonState(0, buttonText = "testing default")) {}
       ShowTopicsButton(TopicsButtonState(1, true, "testing promoted")) {}
    }
}

@Composable
//return back a promoted topic button or the topic button
fun ShowTopicsButton(
    buttonState: TopicsButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Use 'indication(' compose feature with a ripple
    val rippleColor = colorResource(android.R.color.darker_gray)
    // remember keeps the same interaction source across recompositions of this call.
    val touchSource = remember { MutableInteractionSource() }
    // The horizontal margins come from a dimension resource, and the button fills the remaining
    // width. This modifier goes to whichever button is chosen, not to the outer Box.
    val finalModifier = Modifier.padding(
            start = dimensionResource(R.dimen.inline_control_button_default_margin),
            end = dimensionResource(R.dimen.inline_control_button_default_margin)
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .indication(touchSource, ripple(color = rippleColor))

    // The promoted flag drives both color choices below. Both providers are keyed on it, so a
    // change in the flag rebuilds them.
    val isPromoted = buttonState.isPromoted
    // Do not reprocess the colors unless isPromoted changes
    val containerColorProvider = remember(isPromoted) {
        { colors: NowChatThemeColors ->
            if (isPromoted)
                // When promoted, the container is backgroundPrimary and the content is primary.
                // When not promoted, the container is primary and the content is textActionable,
                // so the two styles swap the primary color between fill and text.
                colors.backgroundPrimary
            else
                colors.primary
        }
    }

    // colorInt resolves the provider against the theme colors to a color int, which is wrapped in
    // a Color. A null result falls back to Color.Unspecified.
    val containerColor = colorInt(containerColorProvider)?.run { Color( this ) }
        ?: Color.Unspecified

    val contentColorProvider = remember(isPromoted) {
        { colors: NowChatThemeColors ->
            if (isPromoted)
                colors.primary
            else
                colors.textActionable
        }
    }

    val contentColor = colorInt(contentColorProvider)?.run { Color( this ) }
        ?: Color.Unspecified

    // The Box spans the full width and centers the chosen button inside it.
    Column {
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
            contentAlignment = Alignment.Center) {
            // Exactly one of the two buttons is emitted, chosen by the promoted flag.
            if (isPromoted)
                PromotedTopicButton(
                    buttonState.buttonText, contentColor, containerColor, finalModifier,
                    onClick
                )
            else
                AllTopicsButton(
                    buttonState.buttonText, contentColor, containerColor,
                    finalModifier, onClick
                )
        }
    }
}
