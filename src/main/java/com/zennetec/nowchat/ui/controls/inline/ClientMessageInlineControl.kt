/*
 * Renders a message the user sent as an inline chat row, with configure creating the holder, theme
 * storing a ThemingManager, and bind filling the row from a ClientMessageViewModel. bind sets the
 * sync indicator, masking, markdown text, link handling, tap and long-press menu actions, and
 * selection styling. Every theming step in bind goes through the stored manager with safe calls.
 * Because of that, theme must run before bind, or the bubble styling, link color and pending or
 * confirmed text styles are skipped.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlClientMesssageBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ChatBubbleTheme
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.handleUrlClicks
import javax.inject.Inject

/**
 *  Configures the inline control needed to render a client message:
 *
 *  - Inflates the layout XML
 *  - Handles theming
 *  - Handles UI actions upon clicking various buttons/links
 */
class ClientMessageInlineControl @Inject constructor(
    private val linkLauncher: LinkLauncher,
    private val uiInteractionHandler: UIInteractionHandler,
    private val markdownUtils: MarkdownUtils,
    private val longClickMenuManager: LongClickMenuManager
) : InlineControl {

    /**
     * The return type is narrowed to ClientMessageViewHolder, so callers get the concrete holder
     * without a cast.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): ClientMessageViewHolder {
        return ClientMessageViewHolder(inlineControlContainerBinding, composeView)
    }

    inner class ClientMessageViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_client_messsage,
        composeView,
        InlineControlViewHolder.GrowFrom.End,
        longClickMenuManager
    ) {
        private val binding = InlineControlClientMesssageBinding.bind(holderView)
        /**
         * This is null until theme runs. It is kept so that later bind calls can restyle the text
         * for the current sync state and selection.
         */
        private var themingManager: ThemingManager? = null

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // Nothing below runs unless the model is a ClientMessageViewModel.
            super.bind(inlineViewModel, recyclerView, onClick)
            (inlineViewModel as? ClientMessageViewModel)?.let { clientMessageViewModel ->
                binding.syncStatus.visibility =
                    when (clientMessageViewModel.syncStatus) {
                        // FAILED shows the indicator and leaves the text styling unchanged.
                        ViewModelPresentationState.Collapsed.SyncStatus.FAILED -> View.VISIBLE
                        // PENDING and COMPLETE both hide the indicator with INVISIBLE, which keeps
                        // its layout space. They differ only in the text style applied, pending or
                        // confirmed.
                        ViewModelPresentationState.Collapsed.SyncStatus.PENDING -> {
                            themingManager?.themePendingChatBubbleText(
                                binding.textView,
                                ChatBubbleTheme.USER_THEME
                            )
                            View.INVISIBLE
                        }
                        ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE -> {
                            themingManager?.themeConfirmedChatBubbleText(
                                binding.textView,
                                ChatBubbleTheme.USER_THEME
                            )
                            View.INVISIBLE
                        }
                    }
                // A SECURE mask shows the message as password dots. Any other mask shows the text
                // as written.
                binding.textView.transformationMethod =
                    if (clientMessageViewModel.maskType == TextInputTransformer.MaskType.SECURE) {
                        PasswordTransformationMethod.getInstance()
                    } else {
                        HideReturnsTransformationMethod.getInstance()
                    }
                // The text direction follows the first strongly directional character of the
                // message.
                binding.textView.textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                markdownUtils.showMarkdown(binding.textView, clientMessageViewModel.message)
                // The link color is null until theme has run. A tapped URL first runs the row's
                // onClick and is then opened with the item view's context.
                binding.textView.handleUrlClicks(themingManager?.secondaryLinkColor) { url ->
                    onClick()
                    linkLauncher.launch(itemView.context, url)
                }
                // A tap and a long press on the text both go to the menu manager with this model.
                // The long-press result is returned as the listener's consumed flag.
                binding.textView.setOnClickListener {
                    longClickMenuManager.onClicked(binding.root.context, clientMessageViewModel)
                }
                binding.textView.setOnLongClickListener {
                    longClickMenuManager.onLongClicked(binding.root.context, clientMessageViewModel)
                }
                // This passes the model's selection state, whereas theme always styles the row as
                // unselected.
                themingManager?.let {
                    applyTheme(
                        themingManager = it,
                        isSelected = clientMessageViewModel.isSelected
                    )
                }
                // The indicator is visible only for FAILED, so the refresh can only be reached
                // from a failed message.
                binding.syncStatus.setOnClickListener {
                    onClick()
                    uiInteractionHandler.refreshConversation()
                }
            }
        }

        /**
         * The manager is stored first so that later binds can use it. The row is then styled as
         * unselected until a bind supplies the model's state.
         */
        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            applyTheme(themingManager)
        }

        /**
         * Styles the text as a user bubble and styles the sync error indicator. isSelected affects
         * only the text view call.
         */
        private fun applyTheme(themingManager: ThemingManager, isSelected: Boolean = false) {
            with(binding.textView) {
                themingManager.themeChatBubbleTextView(
                    this,
                    ChatBubbleTheme.USER_THEME,
                    isSelected
                )
            }
            with(binding.syncStatus) {
                themingManager.themeResponseSyncError(this)
            }
        }
    }
}
