/*
 * Base holder whose content is applied by a parameterless bind().
 */
package app.search.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind()
}
