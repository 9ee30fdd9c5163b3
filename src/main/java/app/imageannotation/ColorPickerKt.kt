/*
 * Renders a horizontal row of tappable color swatches for the annotation editor, built from a
 * fixed private palette. ImageAnnotationColorPickerView lays out and styles the row, then hands
 * each palette entry to populateColorRow, which draws one circular swatch per color. The caller
 * owns the selection: it passes the currently chosen ARGB int as a State and is told about taps
 * through onColorClick, so a swatch only grows once the caller updates that state. The visible
 * flag only changes drawing opacity.
 */
package app.imageannotation

import android.graphics.Color as AndroidColor
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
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
import app.res.ResourceIds
import app.ui.crossfade.composable as ComposeContainer

// Colors offered by the picker
private val palette =
    listOf(
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#FE3838"))), // Red 
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#FEC400"))), // Amber 
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#00E676"))), // Green 
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#00AFFE"))), // Blue 
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#D500FA"))), // Purple
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#FFFFFF"))), // White 
        ColorItem(AndroidColor.valueOf(AndroidColor.parseColor("#000000"))), // Black 
    )

/**
 * Shows the palette row; selectedColor is read inside each swatch, so a change to it recomposes
 * only the swatches.
 */
@Composable
fun ImageAnnotationColorPickerView(
    selectedColor: State<Int?>,
    visible: Boolean,
    modifier: Modifier = Modifier,
    onColorClick: (item: ColorItem) -> Unit,
){
    LazyRow(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Black)
            .alpha(if (visible) 1f else 0f)
            .semantics {
                // Puts the row after siblings with a lower traversal index when accessibility
                // services move through the screen.
                traversalIndex = 2f
            },
        horizontalArrangement = Arrangement.spacedBy(
            20.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each palette entry becomes one lazy item.
        populateColorRow(selectedColor, onColorClick)
    }
}

private fun LazyListScope.populateColorRow(
    selectedColor: State<Int?>,
    onColorClick: (ColorItem) -> Unit
) {
    // With a null key, items are identified by their position in the palette.
    items(palette, key = null) { item ->
        ComposeContainer {
            // Compares by ARGB int; when selectedColor holds null, no swatch whose color is set
            // counts as current.
            val isCurrentColor = item.color?.toArgb() == selectedColor.value
            val shape = CircleShape
            // Only the entry equal to the color parsed from the same string as the palette's last
            // item gets a 2 dp gray outline; every other swatch gets a zero-width border.
            val border = if (item.color ==  AndroidColor.valueOf(AndroidColor.parseColor("#000000"))){
                2.dp
            }else{
                0.dp
            }
            // Builds the spoken name from the swatch's ARGB value, which is null if the item has
            // no color.
            val colorName = AnnotationLabels.colorName(
                item.color?.toArgb(),
                LocalContext.current
            )
            val selectLabel = stringResource(ResourceIds.select)
            // Animates between 1 and 1.4, so a selected 28 dp swatch is drawn about 39.2 dp wide;
            // graphicsLayer scaling leaves its layout size and the 20 dp spacing unchanged.
            val scale by animateFloatAsState(if (isCurrentColor) 1.4f else 1f)

            Box(
                modifier = Modifier
                    .size(28.dp)
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                    )
                    .border(
                        width = border,
                        color = Color.Gray,
                        shape = shape,
                    )
                    .background(
                        color = Color(item.color?.toArgb() ?: Color.Red.toArgb()),
                        shape = shape,
                    )
                    .clickable {
                        onColorClick.invoke(item)
                    }
                    .padding(20.dp)
                    .semantics {
                        contentDescription = colorName
                        selected = isCurrentColor
                        role = Role.Button
                        toggleableState = ToggleableState.Off
                        onClick(label = selectLabel) {
                            onColorClick.invoke(item)
                            true
                        }
                    },
            )
        }
    }
}
