/*
 * Base page holder; onUnbind is an empty hook that subclasses may override.
 */
package app.factory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun onUnbind() {}
}
