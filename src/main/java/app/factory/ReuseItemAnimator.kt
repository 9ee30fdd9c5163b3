/*
 * Item animator that lets RecyclerView keep the same view holder for change animations whenever
 * the eligibility check accepts the current reuse data.
 */
package app.factory

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import ui.pagereuse.ReuseDataProvider
import ui.pagereuse.ReuseEligibility

class ReuseItemAnimator(
    private val viewHolderReuseDataProvider: ReuseDataProvider,
    private val pageViewHolderReuseManager: ReuseEligibility
) : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        // The passed holder is never inspected; only the provider's current data decides.
        return pageViewHolderReuseManager.canReuse(viewHolderReuseDataProvider.getReuseData())
    }
}
