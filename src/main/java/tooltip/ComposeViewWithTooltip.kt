/*
 * Wraps caller-supplied content in a Material 3 rich tooltip. The tooltip's title row holds a
 * leading icon, the title and a close icon, with body text and one action button below. A single
 * remembered TooltipState links three paths: the LaunchedEffect opens it when showTooltip becomes
 * true, the close icon dismisses it through a remembered coroutine scope, and TooltipBox reads it
 * to decide whether the tooltip is visible. Colors come from the theme through colorOf, and text
 * styles come from NowComposeTheme.
 */
package tooltip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringResources
import com.zennetec.sdk.rest.models.general.IconModel
import kotlinx.coroutines.launch
import theming.NowComposeTheme
import theming.colorOf
import app.common.toHexColor

/**
 * Opting in is required because TooltipBox, RichTooltip and TooltipState are experimental Material
 * 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeViewWithTooltip(
    title: String,
    content: String,
    actionText: String,
    titleLeadingIcon: IconModel,
    actionIcon: IconModel,
    onTooltipActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    showTooltip: Boolean = false,
    composeView: @Composable () -> Unit
) {
    // The state is remembered so the same instance survives recomposition; creating a new one on
    // each pass would lose whether the tooltip is showing.
    val tooltipState = remember { TooltipState() }
    // show and dismiss are suspend functions, so the close handler needs a scope bound to this
    // composition to call them.
    val scope = rememberCoroutineScope()

    // The effect is keyed on showTooltip, so it reruns only when the flag changes. A false value
    // does nothing, so switching the flag back to false leaves an open tooltip open.
    LaunchedEffect(showTooltip) {
        if (showTooltip) {

            tooltipState.show()

        }
    }

    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        tooltip = {
            RichTooltip(
                colors = RichTooltipColors(
                        containerColor = colorOf { it.dialogBackgroundColor },
                contentColor = colorOf { it.tooltipTextColor },
                        titleContentColor = colorOf { it.titleTextColor },
                actionContentColor = colorOf { it.actionButtonColor }
                        ), action = {
                    TextButton(onClick = onTooltipActionClick) {
                        // The button only invokes onTooltipActionClick; it does not dismiss the
                        // tooltip itself.
                        Text(text = actionText)
                    }
                }, title = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon tint falls back to 0 when the theme has no colors object, and
                        // that number is then converted with toHexColor.
                        ComposableIconView(
                            titleLeadingIcon,
                            fontColor = (NowComposeTheme.colors?.iconTintColor ?: 0).toHexColor(),
                            modifier = Modifier.height(20.dp).width(20.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        val titleTextStyle = NowComposeTheme.textStyle.titleTwo
                        Text(
                            text = title,
                            color = colorOf { it.titleTextColor },
                            style = titleTextStyle
                        )
                        // The weighted spacer takes all remaining row width, which pushes the
                        // close icon to the far end.
                        Spacer(Modifier.weight(1f))

                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(StringResources.close),
                            modifier = Modifier.clickable {
                                // dismiss suspends, so it runs in a coroutine launched from the
                                // remembered scope rather than directly inside the click lambda.
                                scope.launch {
                                    tooltipState.dismiss()
                                }
                            },
                            tint = colorOf { it.tooltipTextColor })
                    }
                }, text = {
                    val textTextStyle = NowComposeTheme.textStyle.body
                    Text(
                        text = content,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = colorOf { it.tooltipTextColor },
                        style = textTextStyle
                    )
                },
                modifier = modifier
            )
        },
        state = tooltipState,
        content = { composeView() }
    )

}
