package app.injection.root

import com.zennetec.nowchat.ui.controls.SingleLiveEvent

/**
 * The notice that a refresh could not run for want of a network; the item sections screen
 * observes [shown] and shows it.
 */
object OfflineMessage {
    val shown = SingleLiveEvent<Unit>()

    fun show() {
        shown.postValue(Unit)
    }
}
