/*
 * Binds a descriptive image element into a card. It sets the binding variables, sizes the image
 * from the element's mediaHeight, picks a scaling mode and loads the URL taken from the input
 * value. While the image loads, the loading view pulses between two theme colors. The load
 * listener stops that pulse and switches between the content and error views, and on failure it
 * shrinks the image to a fixed height. A missing or empty URL skips loading and shows the error
 * state at once. Tapping the image opens a full-screen preview when a URL exists.
 */
package app.parameter.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.DetailCardBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.OfflineModeTracker
import app.res.ResourceIds
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.ImageOptions
import com.zennetec.sdk.utils.ColorUtils2
import com.zennetec.sdk.utils.ViewUtils
import logging.Logger

class ImageParameterViewHolder(
        val binding: DetailCardBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler,
        private val offlineModeTracker: OfflineModeTracker,
        private val themeColorsLiveData: LiveData<ThemeColors>,
        private val isDark: LiveData<Boolean>
) : DescriptiveViewHolder(binding) {

        /**
         * Holds the running pulse so hideLoadingAnimation can stop it; it is null whenever no
         * pulse has been started or the last one was stopped.
         */
        private var loadingAnimator: ValueAnimator? = null

        /**
         * Built once per holder. When viewModel is null it gets a new empty MutableLiveData, so no
         * validation errors ever arrive.
         */
        private val shimmerBinder = AffectedInputViewHolder<DescriptiveElement>(
                binding.shimmerView,
                offlineModeTracker,
                themeColorsLiveData,
                viewModel?.validationErrors ?: MutableLiveData(),
                this,
                binding
        )

        override fun bindInput(
                inputValue: InputValue<DescriptiveElement>,
                isInputAloneInPage: Boolean,
                isInputFirstInPage: Boolean,
                themeColorsLiveData: LiveData<ThemeColors>
        ) {
                shimmerBinder.setInputValue(inputValue)
                val descriptiveElement = inputValue.inputElement
                // The value is used as the URL only when it is a String. Any other type becomes
                // null and leads to the error state below.
                val imageSrcUrl = inputValue.value as? String

                binding.apply {
                        element = descriptiveElement
                        shimmerBinder = this@ImageParameterViewHolder.shimmerBinder
                        offline = offlineModeTracker.isOffline()
                        // The inline flag is true only when attributes exist and inline is exactly
                        // false; only then is the element announced. A null attributes or inline
                        // value gives false.
                        val inline = descriptiveElement.attributes?.inline == false
                        if (inline) super.announceIfFocused(descriptiveElement, this@ImageParameterViewHolder.viewModel, mainThreadHandler)
                        this.inline = inline
                        this.aloneInPage = isInputAloneInPage
                        // The label is hidden when it is null or empty.
                        this.labelView.isGone = descriptiveElement.label.isNullOrEmpty()
                        this.themeColors = themeColorsLiveData
                        this.isDark = this@ImageParameterViewHolder.isDark
                        imageView.setPlaceholder(DrawableIds.placeholder_image)
                        imageView.setErrorDrawable(DrawableIds.placeholder_image)
                        // The corner radius is truncated to whole pixels.
                        val radius =
                                root.context.resources.getDimension(ResourceIds.no_image_corner_radius)
                                        .toInt()
                        imageView.setCornerRadius(radius)
                }

                descriptiveElement.let {
                        it.attributes?.let {
                                // The layout params are replaced only when both attributes and
                                // mediaHeight are present.
                                val mediaHeightValue = it.mediaHeight
                                mediaHeightValue?.let {
                                        val mediaHeight = it.toFloat()
                                        // mediaHeight is read as dp and converted to pixels for
                                        // the height. One params object is shared by the image and
                                        // the loading view, so both get the same size.
                                        // setImageSize gets the unconverted value: mediaHeight 200
                                        // gives a view height of dpToPx(200) but an image height
                                        // of 200.
                                        val params =
                                                FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ColorUtils2.dpToPx(
                                                                binding.root.context,
                                                                mediaHeight
                                                        )
                                                )
                                        binding.apply {
                                                imageView.layoutParams = params
                                                loadingAnimationView.layoutParams = params
                                                imageView.setImageSize(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        it.toInt()
                                                )
                                        }
                                }
                        }
                        // Called even without attributes; a null scaling value falls through to
                        // center crop.
                        applyImageScaling(it.attributes?.scaling)
                        it.attributes?.alternativeText?.let {
                                binding.imageView.contentDescription = it
                        }
                }

                // Covers both a non-String value and an empty string.
                if (imageSrcUrl.isNullOrEmpty()) {
                        ViewUtils.hide(binding.loadingAnimationView)
                        showErrorState(true)
                } else {
                        startLoadingAnimation()
                        binding.imageView.loadUrlModel(UrlModel(imageSrcUrl))
                }
                applyMargins(
                        binding.itemParameterImageContainer,
                        descriptiveElement.attributes?.mergeWithNextUIElement,
                        last
                )
                // The callbacks end the loading pulse and decide whether the content or the error
                // view is shown.
                binding.imageView.setLoadListener(
                        object : ImageOptions.LoadListener {
                                override fun onComplete() {
                                        showErrorState(false)
                                        hideLoadingAnimation()
                                        Logger.forest.info("input image loaded successfully")
                                }

                                override fun onError(e: Exception?) {
                                        // After a failure the image height is reset to a fixed
                                        // dimension, overriding any mediaHeight. Because the
                                        // params object may be shared with the loading view, its
                                        // height changes too.
                                        binding.imageView.layoutParams.height =
                                                binding.root.resources
                                                        .getDimension(ResourceIds.no_image_ht)
                                                        .toInt()

                                        showErrorState(true)
                                        hideLoadingAnimation()
                                        Logger.forest.error("Failed to load input image ${e?.message}")
                                }
                        }
                )

                binding.imageView.setOnClickListener {
                        // The listener captures this bind's URL; with no URL a tap does nothing.
                        imageSrcUrl?.let {
                                PreviewMediaActivity.start(
                                        binding.root.context,
                                        UrlModel(it),
                                        PreviewMediaActivity.PreviewMedia.IMAGE
                                )
                        }
                }
                binding.executePendingBindings()
        }

        private fun applyImageScaling(imageScaling: String?) {
                val scaling = imageScaling?.lowercase()
                // Matching is case-insensitive, so "FIT" also fits. Any other value, including
                // null, gives center crop with the face-crop transformation.
                if (scaling == "fit") {
                        binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        binding.imageView.setTransformation(ImageOptions.ImageTransformation.FIT_CENTER)
                } else {
                        binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.imageView.setTransformation(ImageOptions.ImageTransformation.FACE_CROP)
                }
        }

        // --- Loading animation and visibility helpers ---
        private fun startLoadingAnimation() {
                ViewUtils.show(binding.loadingAnimationView)
                // The card background cycles between the dialog background and loading colors
                // taken from the current theme value. It takes 1000 ms toward the loading color
                // and 1000 ms back, repeating until ended.
                loadingAnimator =
                        ValueAnimator.ofObject(
                                        ArgbEvaluator(),
                                        themeColorsLiveData.value?.dialogBackgroundColor,
                                        themeColorsLiveData.value?.loadingColor
                                )
                                .apply {
                                        duration = 1000L
                                        repeatCount = ValueAnimator.INFINITE
                                        repeatMode = ValueAnimator.REVERSE
                                        addUpdateListener { animator ->
                                                binding.loadingAnimationView.setCardBackgroundColor(
                                                        animator.animatedValue as Int
                                                )
                                        }
                                        start()
                                }
        }

        private fun hideLoadingAnimation() {
                ViewUtils.hide(binding.loadingAnimationView)
                // end() jumps to the final color and stops repeating. The listeners are then
                // removed, so later updates cannot touch the view.
                loadingAnimator?.apply {
                        end()
                        removeAllUpdateListeners()
                }
                loadingAnimator = null
        }

        private fun showErrorState(isError: Boolean) {
                // The content and error views always have opposite visibility.
                if (isError) {
                        binding.contentView.visibility = View.GONE
                        binding.errorView.visibility = View.VISIBLE
                } else {
                        binding.contentView.visibility = View.VISIBLE
                        binding.errorView.visibility = View.GONE
                }
        }
}
