package app.attachment.di

/**
 * Each call yields a factory that passes these three arguments into every
 * AttachmentPickerViewModel it creates.
 */
interface Loader {
    /**
     * Creates a new factory for view models.
     *
     * @param allowMultiSelection whether the data return can include multiple selections.
     * @param finishSelectionButtonTextResId the button text that will be used to select the items
     * @return a factory for AttachmentPickerViewModel.
     */
    fun create(allowMultiSelection: Boolean, allowVideoSelection: Boolean, finishSelectionButtonTextResId: Int): LoadResult
}
