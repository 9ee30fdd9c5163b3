/*
 * Draws a horizontal strip of five preset brush sizes, each shown as an icon inside a 40 dp
 * rounded box. Each item observes the view model's brushSize LiveData to decide whether it gets
 * the gray selection border. Taps and accessibility click actions both go only to the
 * onBrushSizeClick callback; the selection is not changed here. Localized descriptions are built
 * per item from the brush size, so screen readers announce which size is offered and whether it is
 * selected.
 */
package app.imageannotation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.res.DrawableIds2
import app.res.ResourceIds2
import app.ui.crossfade.composable as ComposeContainer

/**
 * Fixed presets in display order. The view model must store these same instances for the selection
 * to show; see the equality check below.
 */
private val brushSizes = listOf(
    BrushSize(4f, DrawableIds2.brushSize4),
    BrushSize(8f, DrawableIds2.brushSize8),
    BrushSize(16f, DrawableIds2.brushSize16),
    BrushSize(24f, DrawableIds2.brushSize24),
    BrushSize(40f, DrawableIds2.brushSize40)
)

@Composable
fun BrushSizeView(
    viewModel: ImageAnnotationViewModel,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onBrushSizeClick: (BrushSize) -> Unit
) {
    LazyRow(
        modifier = modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Black)
            // The row stays in the layout but is fully transparent when not enabled
            .alpha(if (enabled) 1f else 0f)
            .semantics {
                // Places the whole row at position 3 in accessibility traversal among its
                // siblings; lower indices are visited first.
                traversalIndex = 3f
            },
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        items(brushSizes) { brush ->
            ComposeContainer {
                // Each item observes separately. Before the LiveData holds a value this is null,
                // so no item is highlighted.
                val selectedSize by viewModel.brushSize.observeAsState()
                // BrushSize is not a data class, so this compares identity: a BrushSize(8f, ...)
                // built elsewhere would not match the 8f preset here.
                val isSelected = brush == selectedSize
                val shape = RoundedCornerShape(12.dp)
                val resourceId = AnnotationLabels.brushSizeName(
                    brush.size,
                    LocalContext.current
                )
                // The size label is the format argument, which gives each preset its own
                // description.
                val description = stringResource(
                    id = ResourceIds2.brushSizeDescription,
                    resourceId
                )
                val clickActionDescription = stringResource(id = ResourceIds2.brushSizeClickLabel)
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .then(
                            when {
                                // Unselected items get a zero-width border, so only the selected
                                // box shows an outline.
                                isSelected -> Modifier.border(2.dp, Color.Gray, shape)
                                else -> Modifier.border(0.dp, Color.Black, shape)
                            }
                        )
                        .background(Color.Transparent)
                        .clickable { onBrushSizeClick(brush) }
                        .padding(8.dp)
                        .semantics {
                            contentDescription = description
                            role = Role.Button
                            selected = isSelected
                            toggleableState = ToggleableState.Off
                            // Gives accessibility services a labelled click that runs the same
                            // callback as a tap; returning true reports the action as handled.
                            onClick(clickActionDescription) {
                                onBrushSizeClick(brush)
                                true
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The icon has no description of its own because the surrounding Box semantics
                    // already carry it.
                    Icon(
                        painter = painterResource(id = brush.drawableRes),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
