/*
 * Looks up a page row's image and progress views once, at construction. The !! makes a layout
 * missing either id throw right away.
 */
package app.pdfpreview

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.res.IdResources

class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById<ImageView>(IdResources.pageImage)!!
    val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(IdResources.pageProgress)!!
}
