package app.feedback

import android.view.View
import android.view.ViewTreeObserver
import com.zennetec.sdk.mam.ui.views.TextView

class LayoutCallbackListener(
    private val callback: (TextView) -> Unit,
    private val textView: TextView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The callback runs on every global layout pass until the listener is removed, not just
        // once.
        callback(textView)

        // Remove the listener right away when the view is not attached
        if (!textView.isAttachedToWindow) {
            val observer = textView.viewTreeObserver
            observer.removeOnGlobalLayoutListener(this)
        } else {
            // Add an OnAttachStateChangeListener to handle detachment
            textView.addOnAttachStateChangeListener(
                AttachStateListener(textView, textView, this)
            )
        }
    }

    class AttachStateListener(
        private val view: View,
        private val textView: TextView,
        private val listener: LayoutCallbackListener
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // No additional action needed on attachment
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Remove the OnAttachStateChangeListener
            view.removeOnAttachStateChangeListener(this)

            // Remove the OnGlobalLayoutListener when the view is detached
            val observer = textView.viewTreeObserver
            observer.removeOnGlobalLayoutListener(listener)
        }
    }
}
