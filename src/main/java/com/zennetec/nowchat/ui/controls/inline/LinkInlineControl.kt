/*
 * Shows a single link message inline: an optional description above a tappable label that opens
 * the link through LinkLauncher. On each bind the holder picks a bubble theme and gravity from the
 * view model's alignment and live-agent flag. If a ThemingManager has been supplied, it then
 * styles the bubble, the texts and the side margins. theme only stores the manager, so styling
 * takes effect on the next bind rather than at once.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSingleLinkBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ChatBubbleTheme
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.dpToPx
import javax.inject.Inject

class LinkInlineControl @Inject constructor(
  private val linkLauncher: LinkLauncher
) : InlineControl {

  override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView) =
    LinkViewHolder(inlineControlContainerBinding, composeView, linkLauncher)

  inner class LinkViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView,
    private val linkLauncher: LinkLauncher
  ) : InflatedLayoutInlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_single_link, composeView) {

    private val binding = InlineControlSingleLinkBinding.bind(holderView)
    private var themingManager: ThemingManager? = null

    override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
      (inlineViewModel as? LinkViewModel)?.let { linkViewModel ->
        binding.container.contentDescription = linkViewModel.message + ",  " + linkViewModel.label
        binding.apply {
          // the description is hidden when there is no message
          if (linkViewModel.message.isEmpty()) {
            descriptionTextView.visibility = View.GONE
          } else {
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.text = linkViewModel.message
          }
          linkTextView.text = linkViewModel.label
          // Reports the click to the caller before launching the link with the root view's
          // context.
          linkTextView.setOnClickListener {
            onClick()
            linkLauncher.launch(root.context, linkViewModel.link)
          }
        }

        // START with a live agent gives AGENT_THEME and Gravity.START; START otherwise gives
        // BOT_THEME and Gravity.START; any other alignment gives USER_THEME and Gravity.END.
        val (theme, gravity) = if (linkViewModel.alignment == Alignment.START) {
          if (linkViewModel.isLiveAgentMessage) {
            Pair(ChatBubbleTheme.AGENT_THEME, Gravity.START)
          } else {
            Pair(ChatBubbleTheme.BOT_THEME, Gravity.START)
          }
        } else {
          Pair(ChatBubbleTheme.USER_THEME, Gravity.END)
        }

        binding.container.gravity = gravity
        binding.root.gravity = gravity

        // This whole step is skipped while theme has not been called, which leaves the bubble, the
        // text styling and the margins as they were.
        themingManager?.let {
          with(it) { binding.container.setThemedBubbleBackground(false, theme) }
          it.themeConfirmedChatBubbleText(binding.descriptionTextView, theme)
          it.themeLinkTextView(binding.linkTextView)
          applyMargins(linkViewModel.isLiveAgentMessage, gravity, binding.container)
        }
      }
    }

    // Agent messages and end-aligned messages get 16dp on both sides; for example, a START message
    // that is not from a live agent gets 0 on both sides.
    private fun applyMargins(isAgentMessage: Boolean, gravity: Int, view: View) {
      val startMargin = if (isAgentMessage || gravity == Gravity.END) 16.dpToPx else 0
      val endMargin = if (isAgentMessage || gravity == Gravity.END) 16.dpToPx else 0

      (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Top and bottom margins are read and written back unchanged; only start and end are
        // replaced, on the existing layout params object.
        val topMargin = this.topMargin
        val bottomMargin = this.bottomMargin
        this.marginStart = startMargin
        this.topMargin = topMargin
        this.marginEnd = endMargin
        this.bottomMargin = bottomMargin
      }
    }

    override fun theme(themingManager: ThemingManager) {
      // Unlike the other inline holders, this applies no styling here.
      this.themingManager = themingManager
    }
  }
}
