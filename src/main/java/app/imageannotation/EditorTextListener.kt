/*
 * Receives PhotoEditor callbacks and links them to Compose state and to accessibility setup for
 * text views on the photo. When an existing text view is chosen for editing, it keeps a weak
 * reference to that view and pushes its text into selectedTextValue. Later, updateTextView applies
 * new text and color to that view through PhotoEditor. reset clears the reference. Each time a
 * view is added, onAddView runs. For a text view, the listener also adjusts the newest child's
 * close icon and accessibility properties.
 */
package app.imageannotation

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import app.res.DrawableIds
import app.res.ResourceIds
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.lang.ref.WeakReference
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.R
import ja.burhanrashid52.photoeditor.ViewType

internal open class EditorTextListener(
    private val photoEditor: PhotoEditor,
    private val photoEditorView: PhotoEditorView,
    private val onAddView: () -> Unit,
    private val onTextLongClick: () -> Unit,
    private val selectedTextValue: MutableState<String>
) : OnPhotoEditorListener {
    /**
     * Held weakly so that a text view removed from the editor can still be garbage collected.
     */
    var view: WeakReference<View>? = null
    override fun onEditTextChangeListener(
        rootView: View,
        text: String,
        colorCode: Int,
    ) {
        // Remembers which view later updateTextView calls will edit.
        view = WeakReference(
            rootView,
        )
        //Update Annotation Text box
        selectedTextValue.value = text
        // Runs only after the text state has been updated, so the callback already sees the chosen
        // view's text.
        onTextLongClick.invoke()
    }
    override fun onTouchSourceImage(event: MotionEvent) {}

    override fun onAddViewListener(
        viewType: ViewType,
        numberOfAddedViews: Int,
    ) {
        onAddView.invoke()
        if (viewType == ViewType.TEXT) {
            // Treats the last child of PhotoEditorView as the view just added.
            val childAt =
                photoEditorView.getChildAt(
                    photoEditorView.childCount - 1,
                )
            if (childAt != null) {
                // Throws if the added child has no view with this close-button id.
                val iv = androidx.core.view.ViewCompat.requireViewById<ImageView>(childAt, R.id.imgPhotoEditorClose)
                iv.setImageResource(DrawableIds.text_view_icon)
                iv.contentDescription =
                    childAt.context.resources.getString(
                        ResourceIds.text_view_icon_description,
                    )
                childAt.contentDescription =
                    childAt.context.resources
                        .getString(ResourceIds.text_view_description)
                childAt.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                childAt.isLongClickable = true
            }
        }
    }

    override fun onRemoveViewListener(
        viewType: ViewType,
        numberOfAddedViews: Int,
    ) {
    }

    override fun onStartViewChangeListener(viewType: ViewType) {}

    override fun onStopViewChangeListener(viewType: ViewType) {}

    /**
     * Does nothing if no view was chosen, reset has run, or the view has been collected.
     */
    fun updateTextView(text: String, color: Int) {
        view?.get()?.let { rootView ->
            photoEditor.editText(rootView, text, color)
        }
    }

    /**
     * After this, updateTextView is a no-op until onEditTextChangeListener picks a view again.
     */
    fun reset() {
        photoEditor.clearHelperBox()
        view = null
    }
}
