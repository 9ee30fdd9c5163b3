// Stand-in for Compose Material (androidx.compose.material:material), which no registry here serves
// at the Compose version used: its components, drawn by their Material 3 counterparts with this
// library's parameters and defaults.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // The colour falls back to the style's and then to LocalContentColor, without the
    // LocalContentAlpha that Material's Text multiplies in.
    androidx.compose.material3.Text(
        text, modifier, if (color != Color.Unspecified) color else if (style.color != Color.Unspecified) style.color else LocalContentColor.current,
        fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
    )
}

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // An empty inline-content map is passed because this stub takes none, while Material's Text
    // accepts an inlineContent parameter.
    androidx.compose.material3.Text(
        text, modifier, if (color != Color.Unspecified) color else if (style.color != Color.Unspecified) style.color else LocalContentColor.current,
        fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        emptyMap(), onTextLayout, style,
    )
}

/**
 * The default tint leaves out the LocalContentAlpha that Material's Icon applies.
 */
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)
}

@Composable
fun Icon(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    androidx.compose.material3.Icon(bitmap, contentDescription, modifier, tint)
}

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) {
    androidx.compose.material3.HorizontalDivider(if (startIndent.value != 0f) modifier.padding(start = startIndent) else modifier, thickness, color)
}

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Elevation becomes only the Material 3 shadow, while Material's Surface also lightens its
    // colour by the elevation overlay in a dark theme, which is not done here.
    androidx.compose.material3.Surface(modifier = modifier, shape = shape, color = color, contentColor = contentColor, shadowElevation = elevation, border = border) {
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit,
) {
    Surface(modifier, shape, backgroundColor, contentColor, border, elevation, content)
}

/** A card that reacts to clicks, drawn by the clickable Material 3 surface. */
@ExperimentalMaterialApi
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    androidx.compose.material3.Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        shadowElevation = elevation,
        border = border,
        interactionSource = interactionSource,
    ) {
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

/** The background and content colours of a button, enabled or not. */
@Immutable
class ButtonColors internal constructor(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
) {
    /**
     * These are plain functions here, while in Material ButtonColors is an interface whose
     * composable functions return State<Color>.
     */
    fun backgroundColor(enabled: Boolean): Color = if (enabled) backgroundColor else disabledBackgroundColor

    fun contentColor(enabled: Boolean): Color = if (enabled) contentColor else disabledContentColor
}

/** The elevations of a button. */
@Immutable
class ButtonElevation internal constructor(val defaultElevation: Dp, val pressedElevation: Dp, val disabledElevation: Dp, val hoveredElevation: Dp, val focusedElevation: Dp)

object ButtonDefaults {
    val ContentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
    val TextButtonContentPadding: PaddingValues = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
    val OutlinedBorderSize: Dp = 1.dp
    /**
     * Not applied to the drawn button, which takes the Material 3 minimum size instead.
     */
    val MinHeight: Dp = 36.dp

    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    ): ButtonColors = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    @Composable
    fun outlinedButtonColors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    ): ButtonColors = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    ): ButtonColors = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    @Composable
    fun elevation(
        defaultElevation: Dp = 2.dp,
        pressedElevation: Dp = 8.dp,
        disabledElevation: Dp = 0.dp,
        hoveredElevation: Dp = 4.dp,
        focusedElevation: Dp = 4.dp,
    ): ButtonElevation = ButtonElevation(defaultElevation, pressedElevation, disabledElevation, hoveredElevation, focusedElevation)

    @Composable
    fun outlinedBorder(): BorderStroke = BorderStroke(OutlinedBorderSize, MaterialTheme.colors.onSurface.copy(alpha = 0.12f))
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(
            containerColor = colors.backgroundColor(true),
            contentColor = colors.contentColor(true),
            disabledContainerColor = colors.backgroundColor(false),
            disabledContentColor = colors.contentColor(false),
        ),
        elevation = elevation?.let {
            androidx.compose.material3.ButtonDefaults.buttonElevation(it.defaultElevation, it.pressedElevation, it.focusedElevation, it.hoveredElevation, it.disabledElevation)
        },
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // Only the content colour is provided, while Material's Button also provides its
        // typography.button text style and the content alpha.
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled)) { content() }
    }
}

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = ButtonDefaults.outlinedBorder(),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit,
) = Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier, enabled = enabled, interactionSource = interactionSource, content = content)
}

@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = CircleShape,
    backgroundColor: Color = MaterialTheme.colors.secondary,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable () -> Unit,
) {
    // No elevation parameter is taken, so Material 3's defaults apply instead of Material's
    // FloatingActionButtonDefaults.elevation.
    androidx.compose.material3.FloatingActionButton(onClick = onClick, modifier = modifier, shape = shape, containerColor = backgroundColor, contentColor = contentColor, interactionSource = interactionSource, content = content)
}

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Square,
) {
    androidx.compose.material3.CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth, trackColor = backgroundColor, strokeCap = strokeCap)
}

@Composable
fun CircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Butt,
) {
    androidx.compose.material3.CircularProgressIndicator(progress = { progress }, modifier = modifier, color = color, strokeWidth = strokeWidth, trackColor = backgroundColor, strokeCap = strokeCap)
}

@Composable
fun LinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.24f),
    strokeCap: StrokeCap = StrokeCap.Butt,
) {
    androidx.compose.material3.LinearProgressIndicator(modifier = modifier, color = color, trackColor = backgroundColor, strokeCap = strokeCap)
}

@Composable
fun LinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.24f),
    strokeCap: StrokeCap = StrokeCap.Butt,
) {
    androidx.compose.material3.LinearProgressIndicator(progress = { progress }, modifier = modifier, color = color, trackColor = backgroundColor, strokeCap = strokeCap)
}

/** The colours of a radio button. */
@Immutable
class RadioButtonColors internal constructor(val selectedColor: Color, val unselectedColor: Color, val disabledColor: Color)

object RadioButtonDefaults {
    @Composable
    fun colors(
        selectedColor: Color = MaterialTheme.colors.secondary,
        unselectedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
        disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    ): RadioButtonColors = RadioButtonColors(selectedColor, unselectedColor, disabledColor)
}

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
) {
    androidx.compose.material3.RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = androidx.compose.material3.RadioButtonDefaults.colors(
            selectedColor = colors.selectedColor,
            unselectedColor = colors.unselectedColor,
            disabledSelectedColor = colors.disabledColor,
            disabledUnselectedColor = colors.disabledColor,
        ),
        interactionSource = interactionSource,
    )
}

/** The colours of a text field. */
@Immutable
class TextFieldColors internal constructor(
    val textColor: Color,
    val disabledTextColor: Color,
    val backgroundColor: Color,
    val cursorColor: Color,
    val errorCursorColor: Color,
    val focusedIndicatorColor: Color,
    val unfocusedIndicatorColor: Color,
    val disabledIndicatorColor: Color,
    val errorIndicatorColor: Color,
    val focusedLabelColor: Color,
    val unfocusedLabelColor: Color,
    val placeholderColor: Color,
)

object TextFieldDefaults {
    @Composable
    fun textFieldColors(
        textColor: Color = LocalContentColor.current,
        disabledTextColor: Color = textColor.copy(alpha = 0.38f),
        backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        cursorColor: Color = MaterialTheme.colors.primary,
        errorCursorColor: Color = MaterialTheme.colors.error,
        focusedIndicatorColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.87f),
        unfocusedIndicatorColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.42f),
        disabledIndicatorColor: Color = unfocusedIndicatorColor.copy(alpha = 0.38f),
        errorIndicatorColor: Color = MaterialTheme.colors.error,
        focusedLabelColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.87f),
        unfocusedLabelColor: Color = MaterialTheme.colors.onSurface.copy(0.6f),
        placeholderColor: Color = MaterialTheme.colors.onSurface.copy(0.6f),
    ): TextFieldColors = TextFieldColors(textColor, disabledTextColor, backgroundColor, cursorColor, errorCursorColor, focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, errorIndicatorColor, focusedLabelColor, unfocusedLabelColor, placeholderColor)
}

/**
 * The default shape keeps all four corners of shapes.small rounded, whereas Material's TextField
 * defaults to a shape with square bottom corners.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    // Icon, error-label and error-text colours are not carried over, so Material 3's own defaults
    // colour them.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = androidx.compose.material3.TextFieldDefaults.colors(
            focusedTextColor = colors.textColor,
            unfocusedTextColor = colors.textColor,
            disabledTextColor = colors.disabledTextColor,
            focusedContainerColor = colors.backgroundColor,
            unfocusedContainerColor = colors.backgroundColor,
            disabledContainerColor = colors.backgroundColor,
            errorContainerColor = colors.backgroundColor,
            cursorColor = colors.cursorColor,
            errorCursorColor = colors.errorCursorColor,
            focusedIndicatorColor = colors.focusedIndicatorColor,
            unfocusedIndicatorColor = colors.unfocusedIndicatorColor,
            disabledIndicatorColor = colors.disabledIndicatorColor,
            errorIndicatorColor = colors.errorIndicatorColor,
            focusedLabelColor = colors.focusedLabelColor,
            unfocusedLabelColor = colors.unfocusedLabelColor,
            focusedPlaceholderColor = colors.placeholderColor,
            unfocusedPlaceholderColor = colors.placeholderColor,
        ),
    )
}

/** The same text field over a [TextFieldValue], which also carries the selection. */
@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = androidx.compose.material3.TextFieldDefaults.colors(
            focusedTextColor = colors.textColor,
            unfocusedTextColor = colors.textColor,
            disabledTextColor = colors.disabledTextColor,
            focusedContainerColor = colors.backgroundColor,
            unfocusedContainerColor = colors.backgroundColor,
            disabledContainerColor = colors.backgroundColor,
            errorContainerColor = colors.backgroundColor,
            cursorColor = colors.cursorColor,
            errorCursorColor = colors.errorCursorColor,
            focusedIndicatorColor = colors.focusedIndicatorColor,
            unfocusedIndicatorColor = colors.unfocusedIndicatorColor,
            disabledIndicatorColor = colors.disabledIndicatorColor,
            errorIndicatorColor = colors.errorIndicatorColor,
            focusedLabelColor = colors.focusedLabelColor,
            unfocusedLabelColor = colors.unfocusedLabelColor,
            focusedPlaceholderColor = colors.placeholderColor,
            unfocusedPlaceholderColor = colors.placeholderColor,
        ),
    )
}

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    properties: DialogProperties = DialogProperties(),
) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        title = title,
        text = text,
        shape = shape,
        containerColor = backgroundColor,
        titleContentColor = contentColor,
        textContentColor = contentColor,
        properties = properties,
    )
}

/** A ripple indication; the same as Material 3's. */
fun ripple(bounded: Boolean = true, radius: Dp = Dp.Unspecified, color: Color = Color.Unspecified): IndicationNodeFactory =
    androidx.compose.material3.ripple(bounded, radius, color)
