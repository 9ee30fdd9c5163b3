/*
 * Shows a list of attached files in a RecyclerView. ListAdapter diffs each submitted list with
 * AttachedFileDiffCallback. onCreateViewHolder inflates one item binding per holder and gives it
 * the shared view model and vault. onBindViewHolder passes the item at that position to the
 * holder.
 */
package app.attachment3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.AttachedFileItemBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.storage.SecureStorage

class AttachedFileAdapter(
    private val fileVault: SecureStorage,
    private val viewModel: ParameterViewModel,
    private val themeColors: javax.inject.Provider<ThemeColors>
) : ListAdapter<AttachedFile, AttachedFileViewHolder>(
    AttachedFileDiffCallback,
) {
    override fun onBindViewHolder(holder: AttachedFileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachedFileViewHolder {
        val binding =
            AttachedFileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        // The view model and vault are set once per created holder, because they stay the same for
        // every item the holder later binds.
        binding.setViewModel(viewModel)
        binding.setFileVault(fileVault)
        return AttachedFileViewHolder(binding, themeColors)
    }
}
