package com.zennetec.nowchat.ui.controls

import android.content.res.Resources
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlLoadingIndicatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory
import javax.inject.Inject

/**
 * The row shown while earlier messages load: the host's progress view, announced as loading.
 */
class LoadingIndicatorControl @Inject constructor(
    private val progressViewBuilderFactory: ProgressViewBuilderFactory,
    private val resources: Resources,
) : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = LoadingIndicatorViewHolder(inlineControlContainerBinding, composeView)

    inner class LoadingIndicatorViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_loading_indicator,
        composeView
    ) {
        private val binding = InlineControlLoadingIndicatorBinding.bind(holderView)

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            super.bind(inlineViewModel, recyclerView, onClick)
            // The progress view is built once per holder; a recycled holder keeps its spinner.
            if (binding.spinnerContainer.childCount == 0) {
                binding.spinnerContainer.addView(
                    progressViewBuilderFactory.create(binding.spinnerContainer.context).buildProgressView()
                )
            }
            binding.spinnerContainer.contentDescription = resources.getString(R.string.loading_content_description)
        }

        override fun theme(themingManager: ThemingManager) {
            // The progress view is themed by its provider.
        }
    }
}
