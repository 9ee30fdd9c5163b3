package app.attachment.di

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.attachments2.AttachmentFailureMetadata
import com.zennetec.sdk.utils.FileUtils
import app.logging.logError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * ViewModel to handle items selection.
 *
 * @param attachmentsFailureRepository repository for files
 * @param allowMultiSelection whether the data returned can include multiple selections
 */
class AttachmentPickerViewModel(
    private val attachmentsFailureRepository: AttachmentRepository,
    private val allowMultiSelection: Boolean,
    private val allowVideoSelection: Boolean,
    val finishSelectionButtonTextResId: Int,
) : ViewModel() {

    /**
     * A live data of [FailureCenterAttachmentItem] to be presented in the view.
     */
    private val mutableItems = MutableLiveData<List<FailureCenterAttachmentItem>>(emptyList())

    /**
     * A live data of [FailureCenterAttachmentItem] to be presented in the view.
     */
    val items: LiveData<List<FailureCenterAttachmentItem>> = mutableItems

    private val selectionSubject: PublishSubject<FailureCenterAttachmentItem> = PublishSubject.create()

    /**
     * A trigger for finish sending/updating attachments.
     */
    val resetSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * A publication for the selected image's paths.
     */
    val imageSelections: PublishSubject<Array<String>> = PublishSubject.create()

    /**
     * A publication for the selected image's paths.
     */
    val videoSelections: PublishSubject<Array<String>> = PublishSubject.create()

    /**
     * Whether an item has been selected. When used in the view it allows to enable/disable the send/update button.
     */
    val hasSelection = items.map { it.any(FailureCenterAttachmentItem::isSelected) }

    /**
     * Convenience to dispose of all observable disposables.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs once per view model. The predicate passes every entry when allowVideoSelection is true,
     * otherwise only entries whose isValidFile is false. The first callback replaces mutableItems,
     * and ErrorLogger only logs.
     */
    init {
        val disposable = attachmentsFailureRepository
            .listFailures()
            .flatMapObservable(ItemsFlattener)
            .filter { allowVideoSelection || !it.isValidFile() }
            .map(ItemWrapper)
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mutableItems.value = it },
                ErrorLogger,
            )
        disposables.add(disposable)
    }

    /**
     * Types other than the two listed publish nothing.
     */
    fun emitImagePaths(type: String, files: Array<String>) {
        when (type) {
            "video/*" -> {} // noop
            "image/*" -> videoSelections.onNext(files)
        }
    }

    /**
     * Adjusts selection based on `selected` for the item at the selected [itemIndex].
     *
     * @param itemIndex the item's index
     * @param isSelected the new state of the item's selection
     */
    fun setItemSelected(itemIndex: Int, isSelected: Boolean) {
        // if multiselection isn't enabled, then only the latest selection will be kept
        val items = items.value?.takeIf { allowMultiSelection }?.toMutableList() ?:
            items.value?.map { it.copy(isSelected = false) }?.toMutableList() ?:
                mutableListOf()

        // itemIndex must be a valid index into the current items. When multi-selection is off,
        // every item is unselected first, so at most one stays selected.
        items[itemIndex] = items[itemIndex].copy(isSelected = isSelected)
        // Assigning a new list notifies observers, including hasSelection. LiveData requires this
        // setter to run on the main thread.
        mutableItems.value = items
    }

    /**
     * Publishes `false` to [resetSubject].
     */
    fun resetFinish() {
        resetSubject.onNext(false)
    }

    fun getFilePaths(it: AttachmentFailureMetadata): Array<String> {
        return attachmentsFailureRepository.getFilePaths(it)
    }

    /**
     * @return All selected items' metadata.
     */
    private fun getSelectedAttachments(): List<AttachmentFailureMetadata> = items.value
        ?.filter(FailureCenterAttachmentItem::isSelected)
        ?.map(FailureCenterAttachmentItem::attachmentMetadata) ?: emptyList()

    /**
     * @return All the selected paths grouped by attached selected by the user.
     */
    @SuppressLint("PlaintextFileIssue")
    fun getSelectedPathLists(): List<List<String>> = getSelectedAttachments()
        .map { attachmentsFailureRepository.getFilePaths(it).toList() }

    private fun AttachmentFailureMetadata.isValidFile(): Boolean = FileUtils.isVideo(originalFileName)

    /**
     * Maps attachment metadata to items.
     */
    private object ItemWrapper : Function<AttachmentFailureMetadata, FailureCenterAttachmentItem> {
        // Every item starts unselected. Selection only changes through setItemSelected.
        override fun apply(t: AttachmentFailureMetadata): FailureCenterAttachmentItem = FailureCenterAttachmentItem(t, isSelected = false)
    }

    /**
     * Flattens the list of item metadata into an observable.
     */
    private object ItemsFlattener : Function<List<AttachmentFailureMetadata>, ObservableSource<AttachmentFailureMetadata>> {
        override fun apply(t: List<AttachmentFailureMetadata>): ObservableSource<AttachmentFailureMetadata> = Observable.fromIterable(t)
    }

    /**
     * Helper that logs errors when they're thrown.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) = logError(t)
    }
}
