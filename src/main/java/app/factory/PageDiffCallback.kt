/*
 * DiffUtil callback that matches pages by page id alone and counts them unchanged only when the
 * whole PageWithData is equal.
 */
package app.factory

import androidx.recyclerview.widget.DiffUtil

object PageDiffCallback : DiffUtil.ItemCallback<PageWithData>() {

    override fun areItemsTheSame(oldItem: PageWithData, newItem: PageWithData): Boolean =
        oldItem.page.id == newItem.page.id

    override fun areContentsTheSame(oldItem: PageWithData, newItem: PageWithData): Boolean =
        oldItem == newItem
}
