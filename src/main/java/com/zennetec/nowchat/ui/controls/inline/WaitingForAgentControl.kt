package com.zennetec.nowchat.ui.controls.inline

import android.content.res.Resources
import android.text.format.DateUtils
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlWaitingForAgentBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SpinnerViewModel
import javax.inject.Inject

/**
 * The spinner row while a live agent is awaited (or an action runs): bouncing dots, the message,
 * and the estimated wait (milliseconds, shown as elapsed time) when the spinner asks for it.
 */
class WaitingForAgentControl @Inject constructor(
    private val resources: Resources,
) : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = WaitingForAgentViewHolder(inlineControlContainerBinding, composeView)

    inner class WaitingForAgentViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_waiting_for_agent,
        composeView
    ) {
        private val binding = InlineControlWaitingForAgentBinding.bind(holderView)

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            super.bind(inlineViewModel, recyclerView, onClick)
            val spinner = inlineViewModel as? SpinnerViewModel
            binding.waitingForAgentTextView.text = spinner?.message ?: resources.getString(R.string.waiting_for_live_agent)
            val waitTimeMs = spinner?.waitTimeForLiveAgent
            if (spinner?.displayWaitTime == true && waitTimeMs != null) {
                binding.waitTimeForAgentTextView.text = DateUtils.formatElapsedTime((waitTimeMs / 1000).toLong())
                binding.waitTimeForAgentTextView.visibility = View.VISIBLE
            } else {
                binding.waitTimeForAgentTextView.visibility = View.GONE
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeTextViewPrimary(binding.waitingForAgentTextView)
            themingManager.themeTextViewTertiary(binding.waitTimeForAgentTextView)
        }
    }
}
