/*
 * Items match when their keys are equal. Contents count as the same only for two equal PageSection
 * values, so a matched PageTitle is always reported as changed and rebound.
 */
package app.factory

import androidx.recyclerview.widget.DiffUtil

object SectionDiffCallback : DiffUtil.ItemCallback<SectionElement>() {
    override fun areItemsTheSame(
        oldItem: SectionElement,
        newItem: SectionElement
    ): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(
        oldItem: SectionElement,
        newItem: SectionElement
    ): Boolean =
        when {
            oldItem is SectionElement.PageSection && newItem is SectionElement.PageSection ->
                oldItem == newItem

            else -> false
        }
}
