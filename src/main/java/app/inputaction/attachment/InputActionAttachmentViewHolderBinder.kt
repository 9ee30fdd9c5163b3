/*
 * Binds one attachment thumbnail by setting the position title and theme, showing a looping
 * shimmer while the image loads, and loading either the backend attachment URL through the offline
 * resolver or the local Uri directly. One shared load listener ends the shimmer and updates the
 * item's isLoading and hasError flags. The image's click handler reads those flags to decide
 * whether a tap does anything. A tap opens the backend URL, or for a local image it resolves a
 * file through the cache and passes its path to the listener.
 */
package app.inputaction.attachment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.ImageOptions
import com.zennetec.sdk.utils.ViewUtils
import app.res.ResourceIds
import app.model.ThemeColors
import app.databinding.FragmentCardBinding
import logging.Logger
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * View Holder Binder class for Input Action Attachment item in the UI.
 * Holds the logic for images rendering in the thumbnail
 * */
class InputActionAttachmentViewHolderBinder @Inject constructor(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val isDarkThemeLiveData: LiveData<Boolean?>,
    private val inputActionAttachmentCache: InputActionAttachmentCache,
    private val inputActionAttachmentAccessibility: InputActionAttachmentAccessibility,
    private val offlineAttachmentUtils: OfflineAttachmentResolver
) {
    fun bind(
        binding: FragmentCardBinding,
        item: InputActionAttachmentItem,
        listener: InputActionAttachmentListener,
        lifecycleOwner: LifecycleOwner
    ) {
        binding.titleView.text =
            binding.root.context.resources.getString(ResourceIds.attachmentPositionTitle, item.position.toString())
        binding.setHeader(themeColorsLiveData)
        binding.setLoading(isDarkThemeLiveData)
        // Shared by the local functions below so that either load callback can end the shimmer,
        // and each bind call gets its own animator.
        var animator: ValueAnimator? = null

        // Ends the animation and removes its update listeners so the shimmer view stops being
        // recoloured, then clears the reference so a repeat call does nothing.
        fun stopAnimator() {
            animator?.let {
                it.end()
                it.removeAllUpdateListeners()
            }
            animator = null
        }

        fun hideShimmerAndStopAnimator() {
            stopAnimator()
            ViewUtils.hide(binding.shimmerView)
        }

        val loadListener = object : ImageOptions.LoadListener {
            override fun onError(e: Exception?) {
                hideShimmerAndStopAnimator()
                ViewUtils.show(binding.errorView)
                // Marks the item as failed so that taps on the thumbnail are ignored.
                item.hasError = true
                Logger.error("nowImageView onFailed. item.imageUri = ${item.imageUri}, item.attachmentsDataFromBackend.attachmentUrl = ${item.attachmentsDataFromBackend?.attachmentUrl}")
            }

            override fun onComplete() {
                Logger.debug("nowImageView onComplete. item.imageUri = ${item.imageUri}, item.attachmentsDataFromBackend.attachmentUrl = ${item.attachmentsDataFromBackend?.attachmentUrl}")
                hideShimmerAndStopAnimator()
                item.isLoading = false
                item.hasError = false
            }
        }

        fun startShimmer() {
            // Fades the shimmer background back and forth between the dialog background and
            // shimmer theme colours, one second each way, until it is stopped.
            animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                themeColorsLiveData.value?.dialogBackgroundColor,
                themeColorsLiveData.value?.shimmerColor
            ).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener { animator ->
                    binding.shimmerView.setBackgroundColor(animator.animatedValue as Int)
                }
                start()
            }
        }

        // Puts the view into the loading state: it hides the error view, sets isLoading so taps
        // wait for onComplete, and starts the shimmer.
        fun showError() {
            ViewUtils.hide(binding.errorView)
            item.isLoading = true
            item.hasError = false
            ViewUtils.show(binding.shimmerView)
            startShimmer()
        }
        // Runs before the load starts, so a quick onComplete or onError is not overwritten by the
        // loading state.
        showError()
        if (item.attachmentsDataFromBackend != null) {
            offlineAttachmentUtils.loadImageWithListener(
                binding.nowImageView,
                loadListener,
                UrlModel(item.attachmentsDataFromBackend!!.attachmentUrl)
            )
        } else {
            binding.nowImageView.setLoadListener(loadListener)
            binding.nowImageView.loadUri(item.imageUri)
        }

        // Only local items without backend data can be deleted, so the delete icon is hidden for
        // backend attachments.
        binding.deleteIcon.visibility =
            if (item.attachmentsDataFromBackend == null) View.VISIBLE else View.GONE

        binding.deleteIcon.setOnClickListener {
            listener.onDeleteClicked(item)
        }
        binding.nowImageView.setOnClickListener {
            // Taps are ignored while the image is loading or after a failed load.
            if (item.isLoading || item.hasError) return@setOnClickListener
            lifecycleOwner.lifecycleScope.launch {
                // Backend attachments open their URL as a redirect and skip the file lookup.
                item.attachmentsDataFromBackend?.let {
                    listener.onAttachmentUrlResolved(UrlModel(redirectURL = it.attachmentUrl))
                    return@launch
                }
                // A local image is turned into a file by the cache, and on success its absolute
                // path goes to the listener; failures are not reported.
                inputActionAttachmentCache.getFileFromImageUri(item.imageUri)
                    .onSuccess { listener.onImageFileReady(it.absolutePath) }
                    .onFailure { e ->
                        // Known failure reasons need no handling here
                        when (e) {
                            InputActionAttachmentState.FileUnavailable -> {}
                            InputActionAttachmentState.Unknown -> {}
                            else -> {}
                        }
                    }
            }
        }
        inputActionAttachmentAccessibility.setupAccessibility(binding, item.position)
    }
}
