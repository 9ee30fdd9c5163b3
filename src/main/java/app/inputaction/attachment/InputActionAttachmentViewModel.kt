/*
 * Turns captured, recovered or picked images for one form input into cached attachment state and
 * publishes the result to a screen. Most public calls launch a coroutine in viewModelScope and
 * validate the Input. They then build a cache key from the record id, the parameter document id
 * and the input id, call InputActionAttachmentCache and fold its Result. Successes replace the
 * uiState StateFlow with ReadyStateSuccess, while validation and cache failures go out once on the
 * events SharedFlow. The save and delete calls also set the shared processing flag after their
 * cache call returns.
 */
package app.inputaction.attachment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.attachment.AttachmentUploadViewModel
import app.res.ResourceIds
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureCenterActivity
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.UrlModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Uses pendingUploadId, copyToAttachmentsFolder, getAttachmentFile, serviceClient and sessionStore
 * from AttachmentUploadViewModel, and keeps per-input attachment data in the injected cache.
 */
class InputActionAttachmentViewModel @Inject constructor(
  application: Application,
  private val inputActionAttachmentCache: InputActionAttachmentCache
) : AttachmentUploadViewModel(application) {

  /**
   * Starts in ReadyStateLoading so collectors see a loading state until the first successful cache
   * result. Being a StateFlow, it replays only the latest state to new collectors.
   */
  private val uiStateFlow = MutableStateFlow<InputActionAttachmentState.ReadyState>(InputActionAttachmentState.ReadyState.ReadyStateLoading)

  /**
   * Created with no replay and no buffer. emit suspends until every current collector has received
   * the event, and an event sent while nobody collects is dropped.
   */
  private val eventFlow = MutableSharedFlow<InputActionAttachmentState.SideEffect>()

  /** Ui state. */
  val uiState: StateFlow<InputActionAttachmentState.ReadyState> = uiStateFlow

  /** Side effects emitted to the screen. */
  val events: SharedFlow<InputActionAttachmentState.SideEffect> = eventFlow

  /**
   * Not reset in this class. It becomes true once a save or delete reaches the cache call, whether
   * that call succeeded or failed. It stays untouched when validation returns early or when
   * initialize runs.
   */
  @JvmField var processing: Boolean = false

  /**
   * The checks run in order and only the first failing one emits. For example, an input with a
   * null id and an empty name emits only CameraIdMissing.
   */
  fun saveCameraCaptureToCache(
    parameterDocumentId: String,
    recordId: String,
    input: Input?,
    hiddenAttachmentSources: String?,
    breadcrumbs: List<String>,
  ) {
    viewModelScope.launch {
      if (input == null) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.CameraInputMissing)
        return@launch
      }

      val id = input.id
      if (id.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.CameraIdMissing)
        return@launch
      }

      if (input.name.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.CameraNameMissing)
        return@launch
      }

      val cacheKey = inputActionAttachmentCache.buildCacheKey(
        recordId = recordId,
        parameterDocumentId = parameterDocumentId,
        inputId = id,
      )

      // pendingUploadId is read when the coroutine runs, not when the method was called. A null or
      // empty value emits CaptureFailed before anything is cached.
      val uri = pendingUploadId
      if (uri.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.CaptureFailed)
        return@launch
      }

      // The pending capture is copied into the attachments folder, and the cache receives a file
      // Uri for that copy rather than the pending path. Saves emit isDirty = true, unlike delete
      // and initialize.
      inputActionAttachmentCache.saveCameraCaptureToCache(
        key = cacheKey,
        input = input,
        photoUri = Uri.fromFile(copyToAttachmentsFolder(Uri.parse(uri))!!),
        hiddenAttachmentSources = hiddenAttachmentSources,
        breadcrumbs = breadcrumbs,
      ).fold(
        onSuccess = { cache ->
          uiStateFlow.emit(InputActionAttachmentState.ReadyState.ReadyStateSuccess(cache, isDirty = true))
        },
        onFailure = { error ->
          eventFlow.emit(InputActionAttachmentState.SideEffect.CaptureFailed)
        },
      )

      processing = true
    }
  }

  /**
   * Validation matches the camera path but emits FailureCenter side effects. Files that cannot be
   * found are dropped before the cache call, so the list passed on may be empty.
   */
  fun saveFailureCenterImagesToCache(
    parameterDocumentId: String,
    recordId: String,
    input: Input?,
    data: Intent,
    hiddenAttachmentSources: String?,
    breadcrumbs: List<String>,
  ) {
    viewModelScope.launch {
      if (input == null) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.FailureCenterInputMissing)
        return@launch
      }

      val id = input.id
      if (id.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.FailureCenterIdMissing)
        return@launch
      }

      if (input.name.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.FailureCenterNameMissing)
        return@launch
      }

      val cacheKey = inputActionAttachmentCache.buildCacheKey(
        recordId = recordId,
        parameterDocumentId = parameterDocumentId,
        inputId = id,
      )

      // Extract all URIs from failure center intent
      val uris = extractFailureCenterUris(data)

      inputActionAttachmentCache.saveFailureCenterImagesToCache(
        key = cacheKey,
        input = input,
        listOfUris = uris,
        hiddenAttachmentSources = hiddenAttachmentSources,
        breadcrumbs = breadcrumbs,
      ).fold(
        onSuccess = { cache ->
          uiStateFlow.emit(InputActionAttachmentState.ReadyState.ReadyStateSuccess(cache, isDirty = true))
        },
        onFailure = { error ->
          eventFlow.emit(InputActionAttachmentState.SideEffect.FailureCenterSaveFailed)
        },
      )

      processing = true
    }
  }

  /**
   * A result Intent with neither clipData nor data yields an empty list, which is still passed to
   * saveGalleryImagesToCache rather than treated as an error.
   */
  fun saveGalleryImageToCache(
    parameterDocumentId: String,
    recordId: String,
    input: Input?,
    data: Intent,
    hiddenAttachmentSources: String?,
    breadcrumbs: List<String>,
  ) {
    viewModelScope.launch {
      if (input == null) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.GalleryInputMissing)
        return@launch
      }

      val id = input.id
      if (id.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.GalleryIdMissing)
        return@launch
      }

      if (input.name.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.GalleryNameMissing)
        return@launch
      }

      val cacheKey = inputActionAttachmentCache.buildCacheKey(
        recordId = recordId,
        parameterDocumentId = parameterDocumentId,
        inputId = id,
      )

      val uris = extractSelectedUris(data)

      inputActionAttachmentCache.saveGalleryImagesToCache(
        key = cacheKey,
        input = input,
        listOfUris = uris,
        hiddenAttachmentSources = hiddenAttachmentSources,
        breadcrumbs = breadcrumbs,
      ).fold(
        onSuccess = { cache ->
          uiStateFlow.emit(InputActionAttachmentState.ReadyState.ReadyStateSuccess(cache, isDirty = true))
        },
        onFailure = { error ->
          eventFlow.emit(InputActionAttachmentState.SideEffect.GallerySaveFailed)
        },
      )

      processing = true
    }
  }

  /**
   * This method and previewRemoteImage only start PreviewMediaActivity in IMAGE mode. This one
   * takes a local path and the other a remote UrlModel.
   */
  fun previewImageFile(context: Context, path: String) {
    PreviewMediaActivity.start(context, path, PreviewMediaActivity.PreviewMedia.IMAGE)
  }

  fun previewRemoteImage(context: Context, urlModel: UrlModel) {
    PreviewMediaActivity.start(context, urlModel, PreviewMediaActivity.PreviewMedia.IMAGE)
  }

  /**
   * Returns false when serviceClient has no property store. Otherwise it returns whatever the
   * store reports for image annotation.
   */
  fun isPreviewEnabled(): Boolean {
    val properties = serviceClient.propertyStore
    return properties != null && properties.isImageAnnotationEnabled()
  }

  /**
   * Puts the finish-button label resource into an extras Bundle under
   * FINISH_SELECTION_BUTTON_TEXT_RES_ID. It then asks sessionStore to show the attachment options
   * from the given fragment.
   */
  fun openAttachmentSelection(
    fragment: Fragment,
  ) {
    val uploadOptions = listOf(102, 108)
    val selectionProperties = AttachmentSelectionProperties(
      null,
      true,
      uploadOptions,
      true,
      Bundle().apply {
        putInt("FINISH_SELECTION_BUTTON_TEXT_RES_ID", ResourceIds.finishSelectionButtonText)
      }
    )

    sessionStore.showAttachmentOptions(fragment, selectionProperties)
  }

  /**
   * A null input or empty id returns silently with no event, and the name is not checked. A
   * successful removal emits isDirty = false.
   */
  fun deleteAttachment(
    parameterDocumentId: String,
    recordId: String,
    input: Input?,
    item: InputActionAttachmentItem,
  ) {
    viewModelScope.launch {
      if (input == null) return@launch

      val id = input.id
      if (id.isNullOrEmpty()) return@launch

      val cacheKey = inputActionAttachmentCache.buildCacheKey(
        recordId = recordId,
        parameterDocumentId = parameterDocumentId,
        inputId = id,
      )

      inputActionAttachmentCache.removeAttachmentFromInput(
        key = cacheKey,
        input = input,
        item = item,
      ).fold(
        onSuccess = { cache ->
          uiStateFlow.emit(InputActionAttachmentState.ReadyState.ReadyStateSuccess(cache, isDirty = false))
        },
        onFailure = { error ->
          eventFlow.emit(InputActionAttachmentState.SideEffect.DeleteFailed)
        },
      )

      processing = true
    }
  }

  /**
   * Syncs the input's attachments from the server into the cache and emits them with isDirty =
   * false. On a failed sync nothing is emitted, so uiState keeps its current value, which is
   * ReadyStateLoading if no earlier call succeeded.
   */
  fun initialize(
    recordId: String,
    parameterDocumentId: String,
    input: Input?
  ) {
    viewModelScope.launch {
      if (input == null) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.InitializeInputMissing)
        return@launch
      }

      val id = input.id
      if (id.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.InitializeIdMissing)
        return@launch
      }

      if (input.name.isNullOrEmpty()) {
        eventFlow.emit(InputActionAttachmentState.SideEffect.InitializeNameMissing)
        return@launch
      }

      val cacheKey = inputActionAttachmentCache.buildCacheKey(
        recordId = recordId,
        parameterDocumentId = parameterDocumentId,
        inputId = id,
      )

      inputActionAttachmentCache.syncAttachmentsFromServer(
        key = cacheKey,
        input = input,
      ).fold(
        onSuccess = { cache ->
          uiStateFlow.emit(InputActionAttachmentState.ReadyState.ReadyStateSuccess(cache, isDirty = false))
        },
        onFailure = { error ->
          if (error is InputActionAttachmentState.Error.SyncFailed) {
          }
        },
      )
    }
  }

  /** Checks whether cached image attachment data exists for the given input. */
  fun hasCachedAttachment(input: Input?): Boolean {
    return inputActionAttachmentCache.getImageAttachmentsData(input) != null
  }

  /** Builds the cache key for the given record, parameter document and input. */
  fun buildCacheKey(recordId: String, parameterDocumentId: String, inputId: String): String {
    // Delegates directly to the cache, so callers outside get the same key that the save, delete
    // and sync paths use.
    return inputActionAttachmentCache.buildCacheKey(recordId, parameterDocumentId, inputId)
  }

  /**
   * Extracts all URIs from the failure center result Intent.
   * Decrypts each failed file's parts to a temp folder and returns file URIs for them.
   */
  private fun extractFailureCenterUris(data: Intent): List<Uri> {
    val uris = mutableListOf<Uri>()
    // A null result from getSelectedFileKeys leaves the list empty. Each entry is a collection of
    // keys spread as varargs into a single getAttachmentFile call, which yields one Uri.
    val failedParts = AttachmentFailureCenterActivity.getSelectedFileKeys(data)
    failedParts?.forEach { partInfo ->
      try {
        val file = getAttachmentFile(*partInfo.toTypedArray())
        uris.add(Uri.fromFile(file))
      } catch (e: FileNotFoundException) {
        // Files that cannot be found are skipped.
      }
    }
    return uris
  }

  /**
   * Extracts all selected URIs from the gallery/file picker result Intent.
   * Supports both single selection (getData) and multiple selection (ClipData).
   */
  private fun extractSelectedUris(data: Intent?): List<Uri> {
    if (data == null) return emptyList()
    // When clipData is present it takes priority and data.data is ignored. For example, a
    // selection of 3 items gives 3 Uris in clip item order.
    data.clipData?.let { clipData ->
      return List(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
    }
    // A single selection gives a one-element list, and a null data Uri gives an empty list.
    return listOfNotNull(data.data)
  }
}
