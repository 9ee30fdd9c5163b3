/*
 * Turns window attachments into analytics broadcasts. WindowCallbackWrapper stores the attached
 * window and callback here, then calls back into this class for one of three results: a title
 * taken from the callback's class name, a digest of list-view text, or a dialog signature built
 * from the dialog's buttons, message and resolved title. Results are handed to the inherited
 * unsubscribe call as a ScreenBroadcast, a MenuSearchEvent or a ScreenChangeBroadcast, and each
 * path is gated on a ConfigFlags value. The window and callback are held only weakly. When a
 * session starts, the stored pair is fed back into the wrapper, so the layer must be started
 * before session events reach it.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change

import com.zennetec.analytics.constants.ConstantStrings
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer
import com.zennetec.analytics.internal.layers.detection.base.Startable
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuSearchEvent
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags
import com.zennetec.analytics.internal.utils.AnalyticsLogger
import com.zennetec.analytics.internal.utils.CallbackResolver
import com.zennetec.analytics.internal.utils.StringUtils2
import com.zennetec.analytics.internal.utils.ViewUtils
import com.zennetec.analytics.internal.utils.broadcasts.EventBus
import java.lang.ref.WeakReference

/**
 * Detects and tracks changes in the application's screen and content.
 *
 * This detector monitors:
 * - Dialog appearances and their content
 * - Window focus changes
 * - List-based menu searches
 * - Screen transitions
 *
 * It gathers information about UI elements, their content, and state changes
 * to build comprehensive screen change signatures for analytics.
 *
 * @property host Provider of window callbacks for event interception
 */
internal class ScreenChangeDetector2(
    bus: EventBus,
    private val host: WindowCallbackHost
) : DetectionLayer(bus) {

    /**
     * Wrapper for window callback methods to intercept UI events.
     */
    private val callbackWrapper =
        WindowCallbackWrapper(this, host)

    /**
     * Weak reference to prevent memory leaks.
     * Used for maintaining window reference across callbacks.
     */
    internal var windowRef: WeakReference<Window>? = null

    /**
     * Weak reference to the current window callback.
     * Used for maintaining callback reference across events.
     */
    internal var callbackRef: WeakReference<Window.Callback>? = null

    /**
     * Builds a DIALOG-type ScreenBroadcast that carries the given title, passes null for the next
     * two arguments and true for the last.
     */
    internal fun emitScreenTitle(title: String) {
        if (!ConfigFlags.IS_DEBUG.value) {
            return
        }

        val eventBroadcast =
            ScreenBroadcast(
                ScreenChangeType.DIALOG,
                title,
                null,
                null,
                true
            )
        // Runs only when IS_DEBUG is set; otherwise the title is dropped without any broadcast.
        unsubscribe(eventBroadcast)
        // Publish the newly created ScreenBroadcast for transmitting
    }

    /**
     * Wraps the signature in a ScreenChangeBroadcast under the same IS_DEBUG gate as
     * emitScreenTitle.
     */
    internal fun emitScreenSignature(signature: ScreenSignature) {
        if (!ConfigFlags.IS_DEBUG.value) {
            return
        }

        unsubscribe(ScreenChangeBroadcast(signature))
    }

    /**
     * The wrapper calls this when its window loses focus; after that, a STARTED session event has
     * nothing to replay.
     */
    internal fun clearRefs() {
        windowRef = null
        callbackRef = null
    }

    /**
     * Only STARTED acts. It re-runs the wrapper's onWindowAttached when both weak references still
     * resolve. Any other state, or a collected window or callback, does nothing.
     */
    private fun onSessionChange(event: SessionChangeBroadcast) {
        when (event.state) {
            SessionState.STARTED -> {
                windowRef?.get()?.let { window ->
                    callbackRef?.get()?.let { callback ->
                        callbackWrapper.onWindowAttached(
                            window = window,
                            callback = callback
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Publishes a MenuSearchEvent whose title embeds a hex digest of every TextView's text inside
     * the rows of each shown AbsListView with non-zero size. It does nothing when IS_CONNECTED is
     * off.
     */
    internal fun scanListViews(window: Window) {
        if (
            !ConfigFlags.IS_CONNECTED.value
        ) {
            return
        }
        // Find ListView
        val listViews =
            ViewUtils.findViewsOfType(
                view = window.decorView,
                clazz =
                    android.widget.AbsListView::class.java
            )
        // With no AbsListView in the tree, it logs and returns before anything is built or
        // published.
        ViewUtils.firstOrNull(listViews) ?: run {
            AnalyticsLogger.log(0, TouchGestureHub.decodeString(""))
            return
        }

        val words = mutableListOf<String>()

        // Extract the text of every visible list view's children
        listViews.forEach { listView ->
            if (listView.isShown && listView.width > 0 && listView.height > 0) {
                // childCount covers only the rows currently laid out, so items scrolled off screen
                // do not add to the digest.
                for (i in 0 until listView.childCount) {
                    val child = listView.getChildAt(i)
                    val textViews =
                        ViewUtils.findViewsOfType(
                            child,
                            TextView::class.java
                        )
                    textViews.forEach { textView ->
                        val text = textView.text.toString()
                        words.add(text)
                    }
                }
            }
        }

        // Generate hash using StringBuilder for efficiency
        val contentSize = words.size
        // The capacity is only a sizing hint. With no words it is 0, and the content becomes "0".
        val contentBuilder =
            StringBuilder(contentSize * 50) // Rough estimate: avg 50 chars per word
        // The word count is put before the texts, so ["ab","c"] gives "2abc" while ["abc"] gives
        // "1abc", and the two lists digest differently.
        contentBuilder.append(words.size)
        words.forEach { contentBuilder.append(it) }
        val content = contentBuilder.toString()
        val hash = StringUtils2.digestStringHex(content)

        // Inserts the hex digest into a decoded format string to form the event title.
        val title = String.format(com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub.decodeString(""), hash)

        // Publish the newly created MenuSearchEvent broadcast for transmitting
        val eventBroadcast =
            MenuSearchEvent(title)
        unsubscribe(eventBroadcast)
    }

    /**
     * Starts from the callback's runtime class name. A blank name returns a decoded fallback.
     */
    internal fun resolveCallbackName(
        callback: Window.Callback,
        view: View
    ): String {
        var title = callback::class.java.name
        if (
            StringUtils2.isBlank(title)
        ) {
            return com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub.decodeString("")
        }
        // When a decoded marker occurs after index 0, the name is cut to the text following the
        // first occurrence of the ConstantStrings marker.
        if (title.indexOf(
                com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub.decodeString("")
            ) > 0
        ) {
            title = title.substring(
                title.indexOf(
                    ConstantStrings.decodeString("")
                ) + 1
            )
        }
        return title
    }

    /**
     * The wrapper is this layer's single child, so it starts together with the layer.
     */
    override fun createChildren(): Array<Startable> =
        arrayOf(callbackWrapper)

    /**
     * After the base start, onSessionChange listens for SessionChangeBroadcast at priority 0.
     */
    override fun onStarted() {
        super.onStarted()
        listenWithPriority(
            SessionChangeBroadcast::class.java,
            ::onSessionChange,
            0
        )
    }

    /**
     * Returns null when the tree holds no Button. Otherwise it builds a signature from the
     * resolved callback title, the android.R.id.message text and the visible button labels.
     */
    fun extractDialogInfo(
        callback: Window.Callback,
        view: View
    ): ScreenSignature? {
        val listViews =
            ViewUtils.findViewsOfType(
                view = view,
                clazz = android.widget.Button::class.java
            )
        ViewUtils.firstOrNull(listViews) ?: run {
            AnalyticsLogger.log(0, TouchGestureHub.decodeString(""))
            return null
        }

        val chronicle = CallbackResolver.resolve(callback)
        val balancer = CallbackResolver.titleOf(chronicle)
        // Any title that is not a CharSequence, null included, becomes an empty string.
        val serialized = if (balancer is CharSequence) balancer.toString() else ""

        val messageView =
            view.findViewById<android.widget.TextView>(
                android.R.id.message
            )
        // A dialog without a standard message view gets an empty message.
        val message = messageView?.text?.toString() ?: ""

        val buttons = mutableListOf<String>()
        // Labels keep the order in which findViewsOfType returned the buttons. Hidden buttons and
        // buttons with zero size are skipped, so the list can be empty.
        for (listView in listViews) {
            if (listView is Button &&
                listView.isShown &&
                listView.width > 0 &&
                listView.height > 0
            ) {
                val buttonText = listView.text.toString()
                buttons.add(buttonText)
            }
        }
        return ScreenSignature(
            serialized,
            message,
            buttons
        )
    }
}
