package app.imageannotation

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import app.res.DrawableIds
import app.res.ResourceIds
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.lang.ref.WeakReference
import tx.a0_2
import tx.i
import tx.k_2
import tx.s

/**
 * Listens to photo editor events: it remembers the last text view that was long-pressed and sets
 * up accessibility for newly added text views.
 */
internal open class EditorTextListener(
    private val photoEditor: k_2,
    private val photoEditorView: PhotoEditorView,
    private val onAddView: () -> Unit,
    private val onTextLongClick: () -> Unit,
    private val selectedTextValue: MutableState<String>
) : i {
    /**
     * A weak reference, so a text view that has been removed from the editor can still be garbage
     * collected.
     */
    var view: WeakReference<View>? = null
    override fun a(
        rootView: View,
        text: String,
        colorCode: Int,
    ) {
        view = WeakReference(
            rootView,
        )
        //Update Annotation Text box
        selectedTextValue.value = text
        onTextLongClick.invoke()
    }
    override fun c(event: MotionEvent) {}

    override fun e(
        viewType: a0_2,
        numberOfAddedViews: Int,
    ) {
        onAddView.invoke()
        if (viewType == a0_2.TEXT) {
            // Assumes the new text view was added as the last child of photoEditorView.
            val childAt =
                photoEditorView.getChildAt(
                    photoEditorView.childCount - 1,
                )
            if (childAt != null) {
                val iv = childAt.findViewById<ImageView>(s.b)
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

    override fun f(
        viewType: a0_2,
        numberOfAddedViews: Int,
    ) {
    }

    override fun b(viewType: a0_2) {}

    override fun d(viewType: a0_2) {}

    /**
     * If no text view was recorded, or it has been collected, nothing happens.
     */
    fun updateTextView(text: String, color: Int) {
        view?.get()?.let { rootView ->
            photoEditor.f(rootView, text, color)
        }
    }

    fun reset() {
        photoEditor.b()
        // The reference is cleared so later updateTextView calls do nothing.
        view = null
    }
}
