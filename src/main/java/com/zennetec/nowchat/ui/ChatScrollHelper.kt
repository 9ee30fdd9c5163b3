/*
 * Keeps a chat RecyclerView scrolled to its newest messages, treating adapter position 0 as the
 * bottom of the list. bind stores the view, layout manager and view model, then collects the
 * broadcaster's flow, and each emission calls scrollToBottom. Until bind runs, scrollToBottom
 * returns at once and posted runnables are dropped. After a delay, scrollToBottom reads
 * lockedToBottom and either snaps a new client message to the top, which clears the flag, or
 * scrolls to position 0. A forced call sets the flag again.
 */
package com.zennetec.nowchat.ui

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LlmTypingIndicatorViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import com.zennetec.nowchat.ui.models.SpinnerViewModel
import com.zennetec.nowchat.ui.models.StreamingResponseViewModel
import com.zennetec.nowchat.ui.models.TypingIndicatorViewModel
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ChatScrollHelper @Inject constructor(
    private val scrollToBottomBroadcaster: ScrollToBottomBroadcaster
) {
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var chatAndroidViewModel: ChatAndroidViewModel? = null

    // Controls whether new messages will force the user to scroll to bottom
    internal var lockedToBottom: Boolean = true

    // List of view models to ignore when autoscrolling.
    private val viewModelTypesToIgnore = listOf(
        SeparatorViewModel::class,
        SpinnerViewModel::class,
        TypingIndicatorViewModel::class,
        StreamingResponseViewModel::class,
        LlmTypingIndicatorViewModel::class
    )

    internal fun bind(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        chatAndroidViewModel: ChatAndroidViewModel
    ) {
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
        this.chatAndroidViewModel = chatAndroidViewModel

        // Subscribe to broadcaster
        recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Collection runs in the view tree owner's lifecycle scope and stops with it; if the
            // view has no owner, nothing is collected.
            scrollToBottomBroadcaster.scrollToBottomFlow.collect {
                scrollToBottom()
            }
        }
    }

    internal val isScrolledToBottom: Boolean
        get() = recyclerView?.canScrollVertically(1) == false || layoutManager?.findFirstCompletelyVisibleItemPosition() == 0

    internal fun scrollToBottom(forceToBottom: Boolean = false, bypassDelay: Boolean = false) {
        // Returns when bind has not run or the LiveData has no value yet; the delayed block
        // inspects this captured list.
        val viewModelList = chatAndroidViewModel?.getViewModelListLiveData()?.value ?: return

        NowChatLog.v("ScrollToBottom - force: $forceToBottom; locked: $lockedToBottom")

        if (forceToBottom) {
            lockedToBottom = true
        }

        // The checks run 50 ms later with bypassDelay, otherwise 200 ms later.
        runDelayed({
            val indexOfFirstVisibleItem = getIndexOfFirstVisibleItem(viewModelList)
            // getOrNull gives null for index -1 or an out-of-range index, which fails the first
            // branch.
            val firstVisibleItemViewModel = viewModelList.getOrNull(indexOfFirstVisibleItem)
            val secondVisibleItemViewModel = viewModelList.getOrNull(indexOfFirstVisibleItem + 1)

            NowChatLog.v(
                "ScrollToBottom - first visible index: $indexOfFirstVisibleItem " +
                        "item: $firstVisibleItemViewModel; second item: $secondVisibleItemViewModel"
            )
            val firstCompletelyVisibleItemIndex = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
            // Example: index 3 is a shown text item, index 4 is a ClientMessageViewModel and
            // position 0 is not fully shown, so item 4 is scrolled to the top and the lock clears;
            // the ignore list matches exact classes only.
            if (lockedToBottom &&
                !forceToBottom &&
                secondVisibleItemViewModel is ClientMessageViewModel &&
                firstVisibleItemViewModel != null &&
                !viewModelTypesToIgnore.contains(firstVisibleItemViewModel::class) &&
                firstCompletelyVisibleItemIndex != 0
            ) {
                NowChatLog.v("Scrolling to top of utterance, pos ${indexOfFirstVisibleItem + 1}")

                runDelayed(
                    {
                        smoothScrollToPositionTop(indexOfFirstVisibleItem + 1)
                    },
                    if (bypassDelay) Delay.NONE else Delay.LONG
                )
                // While the lock is clear, unforced calls skip both branches until a forced call
                // sets it again.
                lockedToBottom = false
                return@runDelayed
            }
            if (lockedToBottom) {
                // If there are items offscreen and we're locked to the bottom, scroll to the bottom
                val canScrollVertically = recyclerView?.canScrollVertically(1) ?: false

                NowChatLog.v("Scroll to bottom? canScrollVertically: $canScrollVertically")

                if (canScrollVertically) {
                    NowChatLog.v(
                        "Scrolling to bottom; first fully visible item is at position " +
                                "$firstCompletelyVisibleItemIndex; index of first visible: $indexOfFirstVisibleItem"
                    )
                    // Forced scrolls jump straight to the bottom; otherwise scroll there smoothly.
                    if (forceToBottom) {
                        runDelayed({
                            // Jumps without animation to position 0 with a fixed 5000-pixel
                            // offset.
                            layoutManager?.scrollToPositionWithOffset(0, 5000)
                        })
                    } else {
                        runDelayed({
                            recyclerView?.smoothScrollToPosition(0)
                        })
                    }
                }
            }
        }, if (bypassDelay) Delay.SHORT else Delay.LONG)
    }

    /**
     * The block is posted to the view's message queue; when unbound, the call does nothing.
     */
    private fun runDelayed(runnable: Runnable, delay: Delay = Delay.SHORT) {
        recyclerView?.postDelayed(runnable, delay.valueMs)
    }

    /**
     * Returns the index of the first visible item that is not hidden
     */
    private fun getIndexOfFirstVisibleItem(items: List<InlineViewModel>): Int {
        // Scans from the first visible position toward the end for an item not marked hidden. If
        // positions 2 and 3 are hidden and 4 is not, it returns 4. If all items from there are
        // hidden, or the position is -1, it returns that position unchanged.
        val firstVisibleIndex = layoutManager?.findFirstVisibleItemPosition() ?: -1
        // Starting at this index, look for the first item that is not hidden; fall back to this index
        var nonViewModelIndex = firstVisibleIndex
        if (nonViewModelIndex > -1) {
            for (i in firstVisibleIndex until items.size) {
                val viewModelAtIndex = items[i]
                if (!viewModelAtIndex.isHidden) {
                    return i
                }
            }
        }
        return nonViewModelIndex
    }

    /**
     * NONE still posts the block rather than running it inline.
     */
    enum class Delay(val valueMs: Long) {
        NONE(0L),
        SHORT(50L),
        LONG(200L)
    }

    /**
     * SNAP_TO_START ends the scroll with the target's top aligned to the list's top edge.
     */
    private fun smoothScrollToPositionTop(position: Int) {
        recyclerView?.let { recyclerView ->
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(recyclerView.context) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }

            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
}
