package app.homepage

import androidx.recyclerview.widget.RecyclerView

/**
 * A homepage section holder with its own scrolling list, whose scroll position is kept per
 * section across rebinds and saved instance state.
 */
interface SectionLifecycleAware {

    /** The id the section's scroll state is kept under; null keeps none. */
    fun getSectionId(): String?

    /** The section's own scrolling list. */
    fun getRecyclerView(): RecyclerView

    /** Called once the list has stopped scrolling, after a user scroll or a restored position. */
    fun onScrollSettled() {}

    /** Called when the section is done with; frees timers, listeners and the like. */
    fun releaseResources() {}
}
