package app.homepage

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Keeps the scroll position of each homepage section (by section id) while its holder is
 * recycled, and across saved instance state.
 */
class SectionStateManager {

    companion object {
        private const val KEY_SECTION_STATES = "homepage_section_states"
    }

    private val states = mutableMapOf<String, Parcelable>()

    private val holders = mutableListOf<WeakReference<SectionLifecycleAware>>()

    /** Called once per holder, at creation: its list's position is recorded whenever it settles. */
    fun registerHolder(holder: SectionLifecycleAware) {
        holders.add(WeakReference(holder))
        holder.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    save(holder)
                    holder.onScrollSettled()
                }
            }
        })
    }

    /** Called on every bind: puts back the position last recorded for the holder's section. */
    fun bindHolder(holder: SectionLifecycleAware) {
        val sectionId = holder.getSectionId() ?: return
        val state = states[sectionId] ?: return
        holder.getRecyclerView().layoutManager?.onRestoreInstanceState(state)
        holder.onScrollSettled()
    }

    fun saveState(outState: Bundle) {
        holders.removeAll { it.get() == null }
        holders.forEach { ref -> ref.get()?.let { save(it) } }
        val bundle = Bundle()
        states.forEach { (sectionId, state) -> bundle.putParcelable(sectionId, state) }
        outState.putBundle(KEY_SECTION_STATES, bundle)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        val bundle = savedInstanceState?.getBundle(KEY_SECTION_STATES) ?: return
        bundle.classLoader = javaClass.classLoader
        for (sectionId in bundle.keySet()) {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(sectionId)?.let { states[sectionId] = it }
        }
    }

    private fun save(holder: SectionLifecycleAware) {
        val sectionId = holder.getSectionId() ?: return
        holder.getRecyclerView().layoutManager?.onSaveInstanceState()?.let { states[sectionId] = it }
    }
}
