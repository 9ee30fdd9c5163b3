package com.zennetec.nowchat.ui.controls.inline.imageCarousel

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.CellPictureCarouselBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlPictureCarouselBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PictureCarouselViewModel
import com.zennetec.nowchat.ui.views.DotsView
import com.zennetec.nowchat.utilities.ImageLoader
import javax.inject.Inject

/**
 * Inline control for a picture carousel (PictureCarouselViewModel): one picture per option
 * (the option's attachment), scaled by distance from the centre, with dots, the centred option's
 * title and description, and a button that sends the centred option as the answer.
 */
class PictureCarouselInlineControl @Inject constructor(
    private val imageLoader: ImageLoader,
    private val interactionHandler: UIInteractionHandler,
    private val themingManager: ThemingManager,
    private val application: Application
) : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): PictureCarouselViewHolder {
        return PictureCarouselViewHolder(inlineControlContainerBinding, composeView)
    }

    inner class PictureCarouselViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_picture_carousel, composeView
    ) {
        private val binding: InlineControlPictureCarouselBinding =
            InlineControlPictureCarouselBinding.bind(holderView)
        private val layoutManager = HorizontalPickerLayoutManager(application, SMALL_SIZE_SCALE)
        private val snapHelper = PagerSnapHelper()
        private val pictureAdapter = PictureAdapter()
        private var viewModel: PictureCarouselViewModel? = null
        private var currentPosition = 0

        init {
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = pictureAdapter
            snapHelper.attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snapView = snapHelper.findSnapView(layoutManager) ?: return
                        showOption(layoutManager.getPosition(snapView))
                    }
                }
            })
            binding.carouselDotsView.setOnDotClickedListener(object : DotsView.OnDotClickedListener {
                override fun onDotClicked(tab: TabLayout.Tab) {
                    binding.recyclerView.smoothScrollToPosition(tab.position)
                }
            })
            binding.imageCarouselMaterialButton.setOnClickListener {
                val item = viewModel ?: return@setOnClickListener
                val option = item.initialOptions.getOrNull(currentPosition) ?: return@setOnClickListener
                interactionHandler.handleInlineViewModel(item, option)
            }
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            if (inlineViewModel is PictureCarouselViewModel) {
                viewModel = inlineViewModel
                binding.textView.text = inlineViewModel.message
                pictureAdapter.options = inlineViewModel.initialOptions
                binding.carouselDotsView.configure(inlineViewModel.initialOptions.size)
                binding.recyclerView.scrollToPosition(0)
                showOption(0)
            }
        }

        private fun showOption(position: Int) {
            val option = viewModel?.initialOptions?.getOrNull(position) ?: return
            currentPosition = position
            binding.titleTextView.text = option.displayValue
            binding.descriptionTextView.text = option.description
            binding.descriptionTextView.isVisible = !option.description.isNullOrEmpty()
            binding.carouselDotsView.selectTab(position)
        }

        override fun theme(themingManager: ThemingManager) {
            binding.imageCarouselMaterialButton.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(themingManager.themeColors.primary))
        }
    }

    private inner class PictureAdapter : RecyclerView.Adapter<PictureViewHolder>() {
        var options: List<Option<*>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder =
            PictureViewHolder(
                CellPictureCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

        override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
            val attachment = options[position].attachment
            holder.binding.imageView.contentDescription = options[position].displayValue
            if (attachment != null) {
                imageLoader.loadImage(holder.binding.imageView, attachment)
            } else {
                holder.binding.imageView.setImageDrawable(null)
            }
        }

        override fun getItemCount(): Int = options.size
    }

    private class PictureViewHolder(val binding: CellPictureCarouselBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val SMALL_SIZE_SCALE = 0.7f
    }
}
