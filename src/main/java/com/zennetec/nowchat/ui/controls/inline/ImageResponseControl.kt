/*
 * Renders a chat image message inside an inline container. The control builds a view holder that
 * binds an ImageResponseClientMessageViewModel to an image bubble. The holder loads the image
 * through the injected ImageLoader and shows a sync-status indicator only when sending failed.
 * Tapping the item opens a large preview dialog, and tapping the indicator asks the
 * UIInteractionHandler to refresh the conversation. theme must run before bind, because bind reads
 * the lateinit ThemingManager without a check.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlImageResponseBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import javax.inject.Inject

class ImageResponseControl @Inject constructor(
  private val imageLoader: ImageLoader,
  val uiInteractionHandler: UIInteractionHandler
) : InlineControl {
  override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView) =
    ImageResponseViewHolder(inlineControlContainerBinding, composeView)

  inner class ImageResponseViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
  ) :
    InflatedLayoutInlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_image_response, composeView) {

    // Set only by theme; reaching bind before theme throws UninitializedPropertyAccessException.
    lateinit var themingManager: ThemingManager
    private val binding = InlineControlImageResponseBinding.bind(holderView)

    private fun applyTheme(themingManager: ThemingManager) {
      themingManager.themeResponseSyncError(binding.syncStatus)
      themingManager.themeBackground(binding.imageView, ViewBackgroundTheme.INPUT_BOX)
    }

    override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
      (inlineViewModel as? ImageResponseClientMessageViewModel)?.let { model ->
        binding.imageView.setImageBitmap(null)
        imageLoader.loadImage(binding.imageView, model.imageUrl, placeholder = R.drawable.ic_image_black_128dp)
        // Only FAILED shows the indicator; INVISIBLE, unlike GONE, keeps the indicator's space in
        // the layout.
        binding.syncStatus.visibility = when (model.syncStatus) {
          SyncStatus.FAILED -> View.VISIBLE
          SyncStatus.PENDING, SyncStatus.COMPLETE -> View.INVISIBLE
        }

        (itemView.context as? AppCompatActivity)?.let { activity ->
          itemView.setOnClickListener {
            // This listener is set only when the item context is an AppCompatActivity, since the
            // preview dialog is shown on that activity's supportFragmentManager under the tag
            // "image".
            onClick()
            LargeImagePreviewDialogFragment
              .create(
                model.imageUrl,
                null
              )
              .show(activity.supportFragmentManager, "image")
          }
        }

        // Tapping the failure indicator reports the click first and then asks for a conversation
        // refresh.
        binding.syncStatus.setOnClickListener {
          onClick()
          uiInteractionHandler.refreshConversation()
        }

        applyTheme(themingManager)

        // START alignment passes true; every other alignment passes false.
        themingManager.themeBubble(binding.imageBubble, model.alignment == Alignment.START)
      }
    }

    override fun theme(themingManager: ThemingManager) {
      this.themingManager = themingManager
      applyTheme(themingManager)
    }

  }

}
