/*
 * Draws a black, horizontally centred tool bar with a pencil button and a text button, separated
 * by a 12dp spacer. Each button is drawn by ToolIcon. The bar reads the current tool, brush colour
 * and brush size from State values during composition. A click does not change the selection here;
 * it only reports the chosen DrawTool through onToolClick, so the caller must update selectedTool
 * for the highlight to move. ToolIcon draws each button's look and gives screen readers its
 * description, selected state and a labelled click action.
 */
package app.imageannotation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import app.res.DrawableIds2
import app.res.ResourceIds2
import app.ui.crossfade.composable as ComposeContainer

@Composable
fun ImageAnnotationToolsView(
    selectedTool: State<DrawTool>,
    selectedBrushColor: State<Int>,
    selectedBrushSize: State<BrushSize?>,
    modifier: Modifier = Modifier,
    onToolClick: (DrawTool) -> Unit
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black)
            .padding(top = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        item {
            ComposeContainer {
                // The pencil description is a formatted string that takes the colour name and the
                // brush size name as arguments. When no brush size is set, null is passed to
                // brushSizeName.
                val pencilTitleText = stringResource(
                    ResourceIds2.pencil_tool_description,
                    AnnotationLabels.colorName(selectedBrushColor.value, LocalContext.current),
                    AnnotationLabels.brushSizeName(
                        selectedBrushSize.value?.size,
                        LocalContext.current
                    )
                )
                // A button is highlighted only while selectedTool holds its tool. If selectedTool
                // holds any other value, neither button shows as selected.
                ToolIcon(
                    drawableRes = DrawableIds2.ic_pencil,
                    selected = selectedTool.value == DrawTool.PENCIL,
                    accessibilityText = pencilTitleText,
                    onClick = { onToolClick(DrawTool.PENCIL) }
                )
            }
        }
        item {
            // Add spacing between tools.
            Spacer(modifier = Modifier.width(12.dp))
        }
        item {
            ComposeContainer {

                // Unlike the pencil description, this one takes no arguments, so it does not
                // change with the brush colour or size.
                val textTitleText = stringResource(ResourceIds2.text_tool_description)
                ToolIcon(
                    drawableRes = DrawableIds2.ic_text,
                    selected = selectedTool.value == DrawTool.TEXT,
                    accessibilityText = textTitleText,
                    onClick = { onToolClick(DrawTool.TEXT) }
                )
            }
        }
    }
}

@Composable
fun ToolIcon(
    @DrawableRes drawableRes: Int,
    selected: Boolean,
    accessibilityText: String,
    onClick: () -> Unit
) {
    // The same shape is used for both the border and the fill, so the outline and the tint have
    // matching rounded corners.
    val shape = RoundedCornerShape(12.dp)

    // This text is read out as the name of the custom accessibility click action set below.
    val accessibilityTitleText = stringResource(ResourceIds2.tool_click_label)
    Box(
        modifier = Modifier
            .size(40.dp)
            .then(
                if (selected) {
                    // The selected look is a 2dp gray outline over a translucent white fill.
                    Modifier
                        .border(2.dp, Color.Gray, shape)
                        .background(Color.White.copy(alpha = 0.2f), shape)
                } else {
                    // The unselected look uses a zero-width border, so no outline shows against
                    // the black bar.
                    Modifier
                        .background(Color.Transparent)
                        .border(0.dp, Color.Black, shape)
                }
            )
            .clickable{onClick()}
            .padding(10.dp).semantics {
                contentDescription = accessibilityText
                // Marking the box with the Tab role and setting selected lets screen readers say
                // which tool is active.
                role = Role.Tab
                this.selected = selected
                traversalIndex = 1f
                // The action returns true to report that the click was handled. It calls the same
                // onClick as the touch handler, under the custom label.
                this.onClick(
                    label = accessibilityTitleText,
                    action = {onClick(); true}
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // The image has no description of its own because the enclosing Box's semantics already
        // give one. It is tinted white so it shows on the black bar.
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
