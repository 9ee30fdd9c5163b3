/*
 * Hosts an Android photo editor view inside Compose, with undo and redo buttons overlaid at the
 * top left. The AndroidView factory builds the PhotoEditorView and its PhotoEditor, then stores
 * the editor in editorState and the EditorTextListener in editorRef. Later steps read these
 * holders instead of capturing the editor directly, so they skip their editor work until the
 * factory has run. The update step decodes the image and applies brush settings, and the text
 * dialog's callbacks add or change text. Effects keyed on the incoming states switch brush mode,
 * recolour text and save a JPEG bitmap, and on disposal the listener is reset.
 */
@file:JvmName("ComposePhotoEditorViewKt")

package app.imageannotation

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zennetec.mobilesky.utils.BitmapUtils
import app.res.DrawableIds2
import app.res.ResourceIds2
import app.ui.crossfade.composable as ComposeContainer
import app.ui.crossfade.LaunchedEffectAvoidRecomposition
import ja.burhanrashid52.photoeditor.PhotoEditorView
import kotlin.jvm.internal.Ref
import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder

/**
 * Returns null until createEditorView has stored an editor, so every caller uses a null check or
 * safe call and skips its editor work before then.
 */
private fun readEditor(state: MutableState<PhotoEditor?>): PhotoEditor? = state.value

/**
 * Adds the confirmed text to the editor in the given style, then notifies both callbacks and
 * clears the shared text state.
 */
private fun onTextDone(
    textStyle: TextStyleBuilder,
    onDone: () -> Unit,
    onChange: () -> Unit,
    textState: MutableState<String>,
    editorState: MutableState<PhotoEditor?>,
    text: String
) {
    // If no editor exists yet, the text is dropped, but onDone and onChange still run and the text
    // is still cleared.
    readEditor(editorState)?.addText(text, textStyle)
    onDone()
    onChange()
    textState.value = ""
}

/**
 * Unlike onTextDone, this rewrites the text view the listener is tracking instead of adding new
 * text; a null text colour falls back to red's ARGB value.
 */
private fun onBrushDone(
    editorRef: Ref.ObjectRef<EditorTextListener?>,
    textColor: State<Int?>,
    onDone: () -> Unit,
    onChange: () -> Unit,
    textState: MutableState<String>,
    text: String
) {
    editorRef.element?.updateTextView(text, textColor.value ?: Color.Red.toArgb())
    onDone()
    onChange()
    textState.value = ""
}

/**
 * Dismissing the dialog clears the shared text but skips the change callback, because nothing in
 * the editor is touched.
 */
private fun dismissTextDialog(onDone: () -> Unit, textState: MutableState<String>) {
    onDone()
    textState.value = ""
}

private fun storeEditor(state: MutableState<PhotoEditor?>, editor: PhotoEditor) {
    state.value = editor
}

/**
 * Builds the view and its editor, and places the listener in editorRef so the edit callback, the
 * colour effect and disposal can reach it.
 */
private fun createEditorView(
    onAddView: () -> Unit,
    onTextLongClick: () -> Unit,
    textState: MutableState<String>,
    editorRef: Ref.ObjectRef<EditorTextListener?>,
    editorState: MutableState<PhotoEditor?>,
    context: Context
): PhotoEditorView {
    val view = PhotoEditorView(context)
    // The builder is configured with pinch-scalable text and a clipped source image before build.
    val editor = PhotoEditor.Builder(context, view)
        .setPinchTextScalable(true)
        .setClipSourceImage(true)
        .build()
    // The listener gets the editor, the view and the shared text state, and calls onAddView and
    // onTextLongClick from editor events.
    val listener = EditorTextListener(editor, view, onAddView, onTextLongClick, textState)
    editorRef.element = listener
    editor.setOnPhotoEditorListener(listener)
    // The editor is stored only after its listener is attached, so code that reads editorState
    // always finds a wired editor.
    storeEditor(editorState, editor)
    return view
}

/**
 * Compose reruns this update when the brush states read here change, so the image is decoded and
 * set again on each rerun as well.
 */
private fun bindEditorView(
    imageUri: String,
    editorState: MutableState<PhotoEditor?>,
    brushColor: State<Int?>,
    brushSize: State<BrushSize?>,
    view: PhotoEditorView
) {
    // Decodes the image at imageUri with orientation applied, then scales it by a factor of 0.75
    // before it is shown.
    val bitmap = BitmapUtils.scaleBitmap(BitmapUtils.decodeOriented(imageUri), 0.75f)
    view.source.setImageBitmap(bitmap)
    val editor = readEditor(editorState)
    if (editor != null) {
        editor.setBrushDrawingMode(true)
        // With no colour or size chosen, the stroke is red at size 12.
        val style = ShapeBuilder()
            .withShapeColor(brushColor.value ?: Color.Red.toArgb())
            .withShapeSize(brushSize.value?.size ?: 12.0f)
        editor.setShape(style)
    }
}

/**
 * Wraps editorRef in a result whose dispose resets the listener; the scope argument is not read.
 */
private fun createEditorDisposable(
    editorRef: Ref.ObjectRef<EditorTextListener?>,
    scope: DisposableEffectScope
): EditorDisposableResult {
    return EditorDisposableResult(editorRef)
}

private fun setContentDescriptionSemantics(description: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = description
}

private fun setTraversalGroupSemantics(receiver: SemanticsPropertyReceiver) {
    // Marks the button column as a traversal group, so screen readers visit its buttons together.
    receiver.isTraversalGroup = true
}

/**
 * Callers drive the editor by changing the State objects passed in, and results come back through
 * the callbacks, such as onUndoClicked receiving whether undo succeeded.
 */
@Composable
fun ComposePhotoEditorView(
    imageUri: String,
    brushColorState: State<Int?>,
    brushSizeState: State<BrushSize?>,
    textColorState: State<Int?>,
    onPostImage: State<Any?>,
    selectedTool: State<DrawTool>,
    undoAvailable: State<Boolean>,
    redoAvailable: State<Boolean>,
    textColorChanged: State<Boolean>,
    textDialogAction: State<TextAction>,
    onSaveBitmap: Function1<Bitmap, Unit>,
    onTextLongClick: Function0<Unit>,
    onAddTextClick: Function0<Unit>,
    onTextDone: Function0<Unit>,
    onAddView: Function0<Unit>,
    onEditTextChange: Function0<Unit>,
    onUndoClicked: Function1<Boolean, Unit>,
    onRedoClicked: Function1<Boolean, Unit>,
    onTextColorUpdated: Function0<Unit>,
    onTextColorClick: Function1<ColorItem, Unit>
) {
    // Holds the editor built by the AndroidView factory; it stays null until the factory runs.
    val editorState = androidx.compose.runtime.remember { mutableStateOf<PhotoEditor?>(null) }
    // Text shared by the dialog, the listener and the colour effect; every dialog outcome resets
    // it to empty.
    val textState = androidx.compose.runtime.remember { mutableStateOf("") }
    val editorRef = Ref.ObjectRef<EditorTextListener?>()
    val undoDescription = stringResource(ResourceIds2.undoDescription)
    val redoDescription = stringResource(ResourceIds2.redoDescription)
    val containerDescription = stringResource(ResourceIds2.photoEditorDescription)
    val shape = RoundedCornerShape(12.dp)

    // Merging descendants presents the editor area to accessibility services as a single node with
    // one description.
    Box(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                setContentDescriptionSemantics(containerDescription, this)
            },
        androidx.compose.ui.Alignment.TopStart
    ) {
        ComposeContainer {
            val textStyle = TextStyleBuilder()
            // The text style is rebuilt each time this block runs, and onAddTextDone captures it;
            // with no colour chosen, text is red at size 44.
            val color = textColorState.value ?: Color.Red.toArgb()
            textStyle.withTextColor(color)
            textStyle.withTextSize(44.0f)

            AndroidView(
                factory = { context ->
                    createEditorView(onAddView, onTextLongClick, textState, editorRef, editorState, context)
                },
                Modifier.fillMaxWidth(),
                update = { view ->
                    bindEditorView(imageUri, editorState, brushColorState, brushSizeState, view)
                }
            )

            // Add places new text in textStyle, edit rewrites the tracked text in the chosen
            // colour, and dismiss only clears the text.
            ImageAnnotationTextDialog(
                onAddTextDone = { text ->
                    onTextDone(textStyle, onTextDone, onEditTextChange, textState, editorState, text)
                },
                onEditTextDone = { text ->
                    onBrushDone(editorRef, textColorState, onTextDone, onEditTextChange, textState, text)
                },
                onDismissText = {
                    dismissTextDialog(onTextDone, textState)
                },
                dialogAction = textDialogAction,
                textColorState = textColorState,
                text = textState,
                onColorClick = onTextColorClick
            )

            // Applies a newly chosen text colour to the text being edited while the text tool is active.
            LaunchedEffectAvoidRecomposition(textColorChanged) {
                // A colour change is ignored outside the text tool, and onTextColorUpdated is then
                // not called.
                if (selectedTool.value == DrawTool.TEXT) {
                    editorRef.element?.updateTextView(
                        textState.value,
                        textColorState.value ?: Color.Red.toArgb()
                    )
                    onTextColorUpdated()
                }
            }

            LaunchedEffectAvoidRecomposition(selectedTool) {
                // The text tool turns brush drawing off and asks the caller to start adding text;
                // any other tool turns brush drawing back on.
                if (selectedTool.value == DrawTool.TEXT) {
                    readEditor(editorState)?.setBrushDrawingMode(false)
                    onAddTextClick()
                } else {
                    readEditor(editorState)?.setBrushDrawingMode(true)
                }
            }
        }

        Column(
            Modifier
                .align(Alignment.TopStart)
                .padding(20.dp)
                .semantics {
                    setTraversalGroupSemantics(this)
                },
            Arrangement.Top,
            androidx.compose.ui.Alignment.Start
        ) {
            ComposeContainer {
                Box(
                    Modifier
                        .size(50.dp)
                        .clip(shape)
                        .clickable(enabled = undoAvailable.value == true) {
                            // undo() returns whether anything was undone, and a missing editor
                            // reports false, so the callback always gets a Boolean.
                            onUndoClicked(readEditor(editorState)?.undo() ?: false)
                        }
                        .semantics(mergeDescendants = false) {
                            contentDescription = undoDescription
                            role = Role.Companion.Button
                            traversalIndex = 0.5f
                        },
                    androidx.compose.ui.Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            if (undoAvailable.value == true) DrawableIds2.undoEnabled else DrawableIds2.undoDisabled
                        ),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize()
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            ComposeContainer {
                Box(
                    Modifier
                        .size(50.dp)
                        .clip(shape)
                        .clickable(enabled = redoAvailable.value == true) {
                            // Same as undo: the Boolean from redo(), or false without an editor,
                            // goes to the callback.
                            onRedoClicked(readEditor(editorState)?.redo() ?: false)
                        }
                        .semantics(mergeDescendants = false) {
                            contentDescription = redoDescription
                            role = Role.Companion.Button
                            traversalIndex = 0.5f
                        },
                    androidx.compose.ui.Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            if (redoAvailable.value == true) DrawableIds2.redoEnabled else DrawableIds2.redoDisabled
                        ),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize()
                    )
                }
            }
        }
    }

    LaunchedEffectAvoidRecomposition(onPostImage) {
        // Only a non-null value starts a save, so setting onPostImage back to null does not write
        // anything.
        if (onPostImage.value != null) {
            // The editor is saved as a JPEG at quality 80, and the bitmap it produces is passed to
            // onSaveBitmap.
            readEditor(editorState)?.saveAsBitmap(
                SaveSettings.Builder()
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setCompressQuality(80)
                    .build(),
                object : OnSaveBitmap {
                    override fun onBitmapReady(saveBitmap: Bitmap) {
                        onSaveBitmap(saveBitmap)
                    }
                }
            )
        }
    }

    // With Unit as its key, this effect is set up once and disposes only when the composable
    // leaves composition.
    androidx.compose.runtime.DisposableEffect(Unit) {
        createEditorDisposable(editorRef, this)
    }
}
