package app.attachment.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for [AttachmentPickerViewModel].
 */
class LoadResult(
    private val repository: AttachmentRepository,
    private val allowMultiSelection: Boolean,
    private val allowVideoSelection: Boolean,
    private val finishSelectionButtonTextResId: Int,
) : ViewModelProvider.Factory {
    /**
     * @param modelClass the requested view model class
     * @return a new instance of [AttachmentPickerViewModel]
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttachmentPickerViewModel(repository, allowMultiSelection, allowVideoSelection, finishSelectionButtonTextResId) as T

    /**
     * Declared empty so companion extension functions can be called as LoadResult.name().
     */
    companion object
}
