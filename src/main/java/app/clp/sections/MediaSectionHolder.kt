package app.clp.sections

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.databinding.MediaSectionBinding
import app.homepage.ItemActionListener
import app.model.ThemeColors
import app.res.DrawableIds2
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.videoplayer.SuperVideoView
import com.zennetec.sdk.ui.views.NowImageView
import com.zennetec.sdk.utils.ColorUtils2
import com.zennetec.sdk.utils.ViewUtils
import javax.inject.Provider

/**
 * Holder of the ALP media section
 */
internal class MediaSectionHolder(
    binding: MediaSectionBinding,
    private val actionModelListener: ItemActionListener?,
    themeColors: Provider<ThemeColors>,
) : OfflineAwareHolder<MediaSectionBinding>(binding, themeColors) {
    /**
     * Bind data to the media button
     */
    private fun bindMediaButton(actionButtonModel: ActionButtonModel) {
        val mediaButton = binding.mediaButton

        // set title
        bindText(mediaButton, actionButtonModel.title)

        // Run for every shown button so a recycled holder never keeps the previous button's text
        // color.
        applyButtonTextColor(actionButtonModel)

        // set action model
        actionButtonModel.actionModel?.let { actionModel ->
            // set action area
            bindActionClick(actionModel)
        }
    }

    /**
     * Bind media item to an image view
     * - media is a url
     */
    private fun bindUrlImage(urlModel: UrlModel) {
        val contentImage: NowImageView = binding.contentImage
        ViewUtils.show(contentImage)

        val superVideoView: SuperVideoView = binding.superVideoView
        ViewUtils.hide(superVideoView)

        val progressBar: ProgressBar = binding.progressBar
        ViewUtils.hide(progressBar)

        contentImage.loadUrlModel(urlModel)
    }

    /**
     * Bind a static image to the image view depending on the media type
     * - media is empty
     * - media is not valid or cannot be loaded
     */
    private fun bindMediaImage(mediaModel: MediaModel?) {
        val contentImage: NowImageView = binding.contentImage
        ViewUtils.show(contentImage)

        val superVideoView: SuperVideoView = binding.superVideoView
        ViewUtils.hide(superVideoView)

        val progressBar: ProgressBar = binding.progressBar
        ViewUtils.hide(progressBar)

        // Any type other than IMAGE, including a null media or null type, falls back to the video
        // placeholder.
        @DrawableRes val drawableRes =
            if (mediaModel?.type == MediaModel.Type.IMAGE) {
                DrawableIds2.imagePlaceholder
            } else {
                DrawableIds2.videoPlaceholder
            }

        contentImage.setImageResource(drawableRes)
    }

    /**
     * Shows only the progress bar until asynchronous validation decides between image and video.
     */
    private fun showLoading() {
        val contentImage: NowImageView = binding.contentImage
        ViewUtils.hide(contentImage)

        val superVideoView: SuperVideoView = binding.superVideoView
        ViewUtils.hide(superVideoView)

        val progressBar: ProgressBar = binding.progressBar
        ViewUtils.show(progressBar)
    }

    private fun bindVideo(urlModel: UrlModel, sectionId: String?) {
        val contentImage: NowImageView = binding.contentImage
        ViewUtils.hide(contentImage)

        val superVideoView: SuperVideoView = binding.superVideoView
        ViewUtils.show(superVideoView)

        val progressBar: ProgressBar = binding.progressBar
        ViewUtils.hide(progressBar)

        // The section id goes with the URL so playback is tied to this section.
        binding.superVideoView.loadVideo(urlModel.getFullVideoUrl(), sectionId)
    }

    /**
     * Bind media item to UI components based on media type.
     * if media is valid:
     * - Binds image media to an ImageView.
     * - Binds video media to a VideoView.
     * otherwise:
     * - Binds a static image depending on the media type.
     */
    private fun bindMediaItem(
        media: MediaModel,
        mediaSectionHolder: MediaSectionHolder,
        mediaSectionModel: AlpMediaSectionModel,
        isValidMedia: Boolean,
    ) {
        if (isValidMedia) {
            // A null type is treated as video, the same as any non-image type.
            if (media.type?.equals(MediaModel.Type.IMAGE) == true) {
                // A valid media with a null URL binds nothing, so the loading indicator from bind
                // stays visible.
                media.url?.let { urlModel ->
                    mediaSectionHolder.bindUrlImage(
                        urlModel,
                    )
                }
            } else {
                // Display media video
                media.url?.let { urlModel ->
                    mediaSectionHolder.bindVideo(
                        urlModel,
                        mediaSectionModel.id,
                    )
                }
            }
        } else { // invalid media: bind static image depending on the type
            mediaSectionHolder.bindMediaImage(media)
        }
    }

    /**
     * Apply color to button text based on button style.
     * If ActionButtonModel.getStyleName() is present:
     * - secondary: use themeColors.getButtonTextSecondary()
     * - positive: use themeColors.getButtonTextPositive()
     * - destructive: use themeColors.getButtonTextDestructive()
     * - default/primary: use themeColors.getButtonTextPrimary()
     *
     * Else if ActionButtonModel.getStyle() is present:
     * - Apply color from ActionButtonModel.getStyle().getTextColor()
     * - with themeColors.getButtonTextPrimary() as default
     *
     * If there is no valid color from getStyleName() or getStyle(), fallback to themeColors.getButtonTextPrimary()
     */
    private fun applyButtonTextColor(buttonModel: ActionButtonModel) {
        val styleName = buttonModel.styleName
        val style = buttonModel.style

        val modelColor =
            when {
                // A style name takes precedence over an explicit style; unknown style names fall
                // back to the primary color.
                styleName != null -> {
                    when (styleName) {
                        StyleName.SECONDARY -> getThemeColors().get().buttonTextSecondary
                        StyleName.POSITIVE -> getThemeColors().get().buttonTextPositive
                        StyleName.DESTRUCTIVE -> getThemeColors().get().buttonTextDestructive
                        else -> getThemeColors().get().buttonTextPrimary // Default/Primary case
                    }
                }

                // Here the model's text color is used, with the theme primary color as the
                // default.
                style != null -> {
                    // Use model's text color or theme primary color as default
                    ColorUtils2.getValueOrDefault(style.textColor, getThemeColors().get().buttonTextPrimary)
                }

                else -> -1 // Fully undefined case: neither styleName nor style defined
            }

        // modelColor is -1 if both style and styleName are undefined
        val color: Int =
            if (modelColor == -1) getThemeColors().get().buttonTextPrimary else modelColor

        binding.mediaButton.setTextColor(color)
    }

    private fun bindActionClick(actionModel: ActionModel) {
        // apply action model
        binding.actionArea.setOnClickListener { view ->
            this.onActionClicked(view, actionModel)
        }
    }

    private fun onActionClicked(view: View?, actionModel: ActionModel?) {
        // Only the action model is passed; both remaining arguments are always null here.
        actionModelListener?.onActionSelected(actionModel, null, null)
    }

    private fun bindText(textView: TextView, text: String?) {
        // set text
        textView.text = text

        // Visibility
        if (text.isNullOrBlank()) {
            // Blank text counts as missing, so whitespace-only titles are hidden as well.
            ViewUtils.hide(textView)
        } else {
            ViewUtils.show(textView)
        }
    }

    fun bind(
        mediaSectionModel: AlpMediaSectionModel,
        disableAlpOffline: Boolean,
        isOfflineMode: Boolean,
    ) {
        binding.setThemeColors(getThemeColors().get())
        binding.setModel(mediaSectionModel)
        binding.setDisableAlpOffline(disableAlpOffline)

        val media = mediaSectionModel.media
        // set title
        bindText(binding.title, mediaSectionModel.headLine)

        // set description
        bindText(binding.description, mediaSectionModel.description)

        // bind media button
        mediaSectionModel.button?.let { actionButtonModel ->
            if (actionButtonModel.isHidden()) {
                ViewUtils.hide(binding.mediaButton)
            } else {
                bindMediaButton(actionButtonModel)
            }
        } ?: ViewUtils.hide(binding.mediaButton)

        // Hide the whole title block only when all three children are hidden; this depends on the
        // three bindings above having run first.
        when {
            ViewUtils.isHidden(binding.title) &&
                ViewUtils.isHidden(binding.description) &&
                ViewUtils.isHidden(binding.mediaButton) ->
                ViewUtils.hide(binding.titleLL)

            else -> ViewUtils.show(binding.titleLL)
        }

        // Offline mode never validates or loads remote media; only a placeholder image is shown.
        if (isOfflineMode) { // bind static image
            bindMediaImage(media)
        } else {
            if (media != null) {
                showLoading()

                // Validate the media asynchronously
                media.validateAsync { isValidMedia ->
                    // Update UI after media validation
                    bindMediaItem(media, this, mediaSectionModel, isValidMedia)
                }
            } else { // show static image
                // With null media this always shows the video placeholder, since the type check
                // needs an IMAGE type.
                bindMediaImage(media)
            }
        }
    }
}
