/*
 * Feeds a RecyclerView with attachment entries, one row per AttachmentActivityModel. Each row
 * inflates DownloadFileItemBinding2 and fills its downloadView with the URL, name, size, content
 * type and current theme colors. Callers load data through replaceItems. Rows are then created in
 * onCreateViewHolder and filled in onBindViewHolder from the same items list.
 */
package activitystream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DownloadFileItemBinding2
import app.model.ThemeColors
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.zennetec.sdk.utils.FileType

class AttachmentAdapter(
    private val context: Context,
    private val themeColors: LiveData<ThemeColors>
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    private var items: MutableList<AttachmentActivityModel> = mutableListOf()

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(items[position], themeColors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DownloadFileItemBinding2.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(binding)
    }

    /**
     * Clears the list first, so a null argument leaves the adapter empty rather than keeping the
     * old rows. It sends no change notification itself, so the RecyclerView only redraws when the
     * caller notifies it.
     */
    fun replaceItems(data: List<AttachmentActivityModel>?) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class AttachmentViewHolder(private val binding: DownloadFileItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads themeColors.value once at bind time, so a later color change reaches a row only
         * when that row is bound again. The content description joins the file name, the described
         * type and the formatted size with single spaces.
         */
        fun bind(item: AttachmentActivityModel, themeColors: LiveData<ThemeColors>) {
            binding.downloadView.bind(
                    item.url,
                    item.fileName,
                    item.fileSize.toLong(),
                    item.contentType,
                    themeColors.value
            )
            binding.downloadView.contentDescription = item.fileName + " " + FileType.describe(
                    item.contentType
            ) + " " + DownloadFileView.formatFileSize(item.fileSize.toLong())
        }

    }
}
