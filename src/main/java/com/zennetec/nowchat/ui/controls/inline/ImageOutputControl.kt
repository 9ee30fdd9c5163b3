/*
 * Shows an image sent to the chat. configure builds an ImageOutputViewHolder, and bind loads the
 * view model's image URL into a bubble, aligns it to the start or end of the row and themes it.
 * theme must run before bind, since bind reads the lateinit themingManager. Tapping the row runs
 * the caller's onClick and opens a large preview dialog. After each successful load, the shared
 * ScrollToBottomBroadcaster scrolls the chat down.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlImageOutputBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ImageOutputViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster
import javax.inject.Inject

/**
 * Inline control that shows images sent to chat
 */

class ImageOutputControl @Inject constructor(
  private val imageLoader: ImageLoader,
  private val scrollToBottomBroadcaster: ScrollToBottomBroadcaster,
) : InlineControl {

  inner class ImageOutputViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView,
  ) : InflatedLayoutInlineControlViewHolder(
    inlineControlContainerBinding,
    R.layout.inline_control_image_output,
    composeView,
  ) {

    /**
     * Bound to holderView, the view inflated from inline_control_image_output, which gives access
     * to the image and its bubble.
     */
    val binding: InlineControlImageOutputBinding = InlineControlImageOutputBinding.bind(holderView)

    lateinit var themingManager: ThemingManager

    override fun bind(
      inlineViewModel: InlineViewModel?,
      recyclerView: RecyclerView,
      onClick: () -> Unit,
    ) {
      // Any other model type leaves the row as it was.
      if (inlineViewModel !is ImageOutputViewModel) {
        return
      }
      // The old bitmap is cleared first so a recycled row does not keep showing the previous image
      // while the new one loads.
      binding.imageView.setImageBitmap(null)
      // The placeholder shows until loading finishes, and each successful load asks the chat to
      // scroll to the bottom.
      imageLoader.loadImage(
        binding.imageView,
        inlineViewModel.imageUrl,
        placeholder = R.drawable.ic_image_black_128dp,
        onImageLoadSuccess = { scrollToBottomBroadcaster.scrollToBottom() },
      )
      // The safe cast yields null when the row's context is not an AppCompatActivity, and in that
      // case no click listener is set.
      val fragmentCaller = itemView.context as? AppCompatActivity

      fragmentCaller?.let { validFragmentCaller ->
        itemView.setOnClickListener {
          onClick()
          // The preview opens under the fragment tag "image", using the same URL as the inline
          // image.
          LargeImagePreviewDialogFragment.create(imageUrl = inlineViewModel.imageUrl, null)
            .show(validFragmentCaller.supportFragmentManager, "image")
        }
      }

      // START maps to Gravity.START, and any other alignment maps to Gravity.END. The same test
      // tells themeBubble whether the bubble sits on the start side.
      binding.root.gravity = if (inlineViewModel.alignment == Alignment.START) {
        Gravity.START
      } else {
        Gravity.END
      }
      themingManager.themeBubble(binding.imageBubble, inlineViewModel.alignment == Alignment.START)
    }

    override fun theme(themingManager: ThemingManager) {
      this.themingManager = themingManager
    }
  }

  override fun configure(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView,
  ): ImageOutputViewHolder {
    return ImageOutputViewHolder(inlineControlContainerBinding, composeView)
  }
}
