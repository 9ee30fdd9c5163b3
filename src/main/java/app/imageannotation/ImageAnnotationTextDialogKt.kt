/*
 * Shows a full-screen dialog for typing or editing an annotation's text, with a color picker
 * docked above the soft keyboard. ImageAnnotationTextDialog appears only while dialogAction is not
 * NONE. It seeds a local editable value from text, focuses the field and opens the keyboard. On
 * Done it hands the text to the add or edit callback, or dismisses when the text is empty. The
 * pixel height from keyboardAsState sets both the field's bottom padding and the height of
 * CustomBottomSheet, which hosts the picker, so the text stays centered above the sheet.
 */
package app.imageannotation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.crossfade.LaunchedEffectAvoidRecomposition as StateEffect
import app.keyboard.keyboardAsState
import app.res.ResourceIds2

/**
 * Draws a black panel with rounded top corners whose height is the given pixel height plus 250,
 * converted to dp with the current density; for example, height 800 at density 2 gives 1050 px,
 * which is 525 dp.
 */
@Composable
fun CustomBottomSheet(
    visible: Boolean,
    height: Int,
    content: @Composable () -> Unit
) {
    // The height check hides the panel whenever the keyboard reports zero height, even though the
    // dialog always passes visible = true.
    if (visible && height > 0) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { (height+250).toDp() })
                .background(
                    Color.Black,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}


/**
 * A null textColorState value falls back to red for both the text and the cursor.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ImageAnnotationTextDialog(
    onAddTextDone: (String) -> Unit,
    onEditTextDone: (String) -> Unit,
    onDismissText: () -> Unit,
    dialogAction: State<TextAction>,
    textColorState: State<Int?>,
    text: State<String>,
    onColorClick:(ColorItem) -> Unit,
) {
    if (dialogAction.value != TextAction.NONE) {
        // Back press and outside clicks do not dismiss the dialog itself, so the BackHandler below
        // is the only back path; usePlatformDefaultWidth = false lets the content span the whole
        // screen.
        Dialog(
            onDismissRequest = {
                onDismissText()
            },
            properties = DialogProperties(
                dismissOnClickOutside = false,
                dismissOnBackPress = false,
                usePlatformDefaultWidth = false
            ),
        ) {

            val localContext = LocalContext.current
            // Builds the accessibility description from a string resource filled with the current
            // color's name, and sets it on the text field's semantics below.
            val text1 = stringResource(ResourceIds2.textFieldDescription, AnnotationLabels.colorName(textColorState.value,localContext))
            // Keyboard height in pixels
            val isKeyboardVisible = keyboardAsState()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.4f)),
                contentAlignment = Alignment.TopStart
            ) {

                val keyboardController = LocalSoftwareKeyboardController.current
                // Seeded once from text.value with the cursor at the end, so "Hi" starts with the
                // caret at index 2. Later changes to text do not reset it while this composition
                // lives.
                var editableText by remember { mutableStateOf(TextFieldValue(text.value, selection = TextRange(text.value.length))) }


                val focusRequester = FocusRequester()
                // Keyed on dialogAction; whenever the action is not NONE it focuses the field and
                // asks for the keyboard.
                StateEffect(dialogAction) {
                    if (dialogAction.value != TextAction.NONE) {
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                }
                // Frees focus and hides the keyboard before calling onDismissText, since the
                // dialog's own back dismissal is turned off.
                BackHandler(true) {
                    focusRequester.freeFocus()
                    keyboardController?.hide()
                    onDismissText()
                }
                TextField(
                    value = editableText,
                    onValueChange = { editableText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(top = 50.dp, bottom = with(LocalDensity.current) { (isKeyboardVisible.value+250).toDp()} )
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .focusRequester(focusRequester)
                        .semantics(mergeDescendants = true) {
                            contentDescription = text1
                        },
                    singleLine = false,
                    textStyle = TextStyle(
                        fontSize = 44.sp,
                        textAlign = TextAlign.Center),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            when {
                                // The empty check comes first, so blank text dismisses in either
                                // mode instead of adding or saving an empty annotation.
                                editableText.text.isEmpty() -> {
                                    onDismissText()
                                }
                                // Any action other than ADD reaches the else branch and is treated
                                // as an edit.
                                dialogAction.value == TextAction.ADD -> {
                                    onAddTextDone(editableText.text)
                                }
                                else -> {
                                    onEditTextDone(editableText.text)
                                }
                            }
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = textColorState.value?.let { Color(it) } ?: Color.Red,
                        backgroundColor = Color.Transparent,
                        cursorColor = textColorState.value?.let { Color(it) } ?: Color.Red,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )


                // Pushes the sheet to the bottom edge of the dialog, where it fills the area left
                // free by the text field's bottom padding.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight(align = Alignment.Bottom),
                    contentAlignment = Alignment.TopStart){
                    CustomBottomSheet(visible = true, height = isKeyboardVisible.value) {
                        // The picker reads the same textColorState, so once the caller updates it
                        // through onColorClick, the text and cursor colors change with it.
                        ImageAnnotationColorPickerView(textColorState, true, onColorClick = onColorClick)
                    }
                }
            }
        }
    }
}
