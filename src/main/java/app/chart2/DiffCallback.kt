/*
 * Diff callback for EntryLabel lists that reports every item pair DiffUtil compares as having
 * changed contents.
 */
package app.chart2

import diff.ParamDiffCallback

class DiffCallback(oldList: ArrayList<EntryLabel>, newList: MutableList<EntryLabel>) : ParamDiffCallback<EntryLabel>(
    oldList,
    newList,
) {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
