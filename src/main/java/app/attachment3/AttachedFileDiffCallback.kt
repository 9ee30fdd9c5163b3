/*
 * Tells ListAdapter how to diff attached files: two rows are the same item when their fileKey
 * matches, and a row is rebound when AttachedFile's equals reports a difference.
 */
package app.attachment3

import androidx.recyclerview.widget.DiffUtil
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile

object AttachedFileDiffCallback : DiffUtil.ItemCallback<AttachedFile>() {
    override fun areItemsTheSame(oldItem: AttachedFile, newItem: AttachedFile): Boolean {
        return oldItem.fileKey == newItem.fileKey
    }

    override fun areContentsTheSame(oldItem: AttachedFile, newItem: AttachedFile): Boolean {
        return oldItem == newItem
    }
}
