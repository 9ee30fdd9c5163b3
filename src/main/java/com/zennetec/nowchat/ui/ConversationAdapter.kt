/*
 * Turns a list of InlineViewModel items into RecyclerView rows, each built from an InlineControl
 * chosen by the model's control class and wrapped in a shared container with avatar, sender name
 * and timestamp. getItemViewType packs a control-class index and an avatar visibility into one
 * int, and onCreateViewHolder unpacks it to build and theme the holder. onBindViewHolder then sets
 * the avatar and decides whether to show the sender and date by comparing the item with the one at
 * position + 1. It binds the model only while the adapter is attached. Timestamp state (lowest,
 * highest and shown dates) is kept across binds, so whether a date appears depends on what was
 * bound earlier.
 */
package com.zennetec.nowchat.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.GeoMapViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LoadingIndicatorViewModel
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel
import com.zennetec.nowchat.ui.models.TypingIndicatorViewModel
import com.zennetec.nowchat.ui.views.NowChatInitialAvatar
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.PicassoCircleTransform
import com.zennetec.nowchat.utilities.date.DateFormatter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Each Provider in inlineControlMap yields a fresh InlineControl per created holder; the map's key
 * order defines the class indices used in view types.
 */
class ConversationAdapter @Inject constructor(
    private val inlineControlMap: Map<Class<out InlineControl>, @JvmSuppressWildcards Provider<InlineControl>>,
    private val imageLoader: ImageLoader,
    private val themingManager: ThemingManager,
    private val linkLauncher: LinkLauncher,
    private val markdownUtils: MarkdownUtils,
    private val resources: Resources,
    private val longClickMenuManager: LongClickMenuManager,
    private val dateFormatter: DateFormatter,
    private val conversationUiHelper: ConversationUiHelper
) : ListAdapter<InlineViewModel, InlineControlViewHolder>(diffUtil) {

    companion object {
        /**
         * Minimum gap, in milliseconds, that a new date must lie outside the already shown range
         * before its timestamp is displayed.
         */
        private const val milliSecondsBetweenTimestamps = 30_000

        val diffUtil: DiffUtil.ItemCallback<InlineViewModel> = object : DiffUtil.ItemCallback<InlineViewModel>() {
            // Rows count as unchanged only if both models are the same class and report the same
            // visual representation.
            override fun areContentsTheSame(oldItem: InlineViewModel, newItem: InlineViewModel): Boolean =
                oldItem::class.java == newItem::class.java && oldItem.hasSameVisualRepresentation(newItem)

            override fun areItemsTheSame(oldItem: InlineViewModel, newItem: InlineViewModel): Boolean =
                oldItem.id == newItem.id

            // A model-supplied payload lets the row take the partial bindUpdate path instead of a
            // full rebind; without one the default (null) payload applies.
            override fun getChangePayload(oldItem: InlineViewModel, newItem: InlineViewModel): Any? =
                oldItem.getChangePayload(newItem) ?: super.getChangePayload(oldItem, newItem)
        }

        /**
         * Radix used to pack the avatar state into the view type; only the values 0 and 2 are
         * produced.
         */
        private const val avatarVisibilityStateCount = 3
        /**
         * Android's View constants are 0 (VISIBLE), 4 (INVISIBLE) and 8 (GONE), so dividing by 4
         * gives 0, 1 or 2 and multiplying restores the constant.
         */
        const val androidViewVisibilityMapFactor = 4
    }

    /**
     * Held only while attached; onBindViewHolder skips the control bind when this is null.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Fixed snapshot of the map keys, so the index written by getItemViewType maps back to the
     * same class in decodeViewType.
     */
    private val orderedKeys = inlineControlMap.keys.toTypedArray()

    private var defaultAvatar: Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.avatar_default, null)

    private var onControlClick: () -> Unit = { }
    /**
     * Highest date shown so far; starting at 0 means the first non-null date above 30,000 always
     * passes the range test.
     */
    private var maxDate: Long = 0
    /**
     * Lowest date shown so far, starting at Long.MAX_VALUE so no early date is wrongly treated as
     * inside the range.
     */
    private var minDate: Long = Long.MAX_VALUE
    /**
     * Dates already displayed, so a rebind of the same row (for example after scrolling back)
     * shows its timestamp again even if it falls inside the range.
     */
    private val visibleTimestamps: HashSet<Long> = hashSetOf()

    init {
        // Theme default avatar
        themingManager.themeDefaultAvatar(defaultAvatar)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: InlineControlViewHolder) {
        // Clear recyclable view animations
        holder.itemView.clearAnimation()
        // Both the row and its inner container are cleared so a recycled view does not carry a
        // running animation into its next item.
        holder.containerBinding.inlineControlContainer.clearAnimation()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InlineControlViewHolder {
        // Build a view for the given viewType and producing a caching wrapper (viewholder) around it
        val (controlClass, avatarViewVisibilityState) = decodeViewType(viewType)
        val binding =
            InlineControlContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The ServerMessageViewHolder fallback covers both a control class missing from the map
        // and a configure call that yields null.
        binding.enableTopMargin(true)
        val composeView = ComposeView(parent.context)
        val holder = (inlineControlMap[controlClass]?.get()?.configure(binding, composeView)
            ?: ServerMessageInlineControl.ServerMessageViewHolder(
                    binding,
                    composeView,
                    linkLauncher,
                    markdownUtils,
                    longClickMenuManager
            )).apply {
                theme(themingManager)
            }

        // Sets the avatar views' initial visibility from the decoded view type; onBindViewHolder
        // may later switch between image and generated avatar.
        val imageAvatarView = binding.avatarImageView
        val composeAvatarView = binding.composeAvatarView
        configureAvatar(imageAvatarView, composeAvatarView, avatarViewVisibilityState)
        return holder
    }

    override fun onBindViewHolder(holder: InlineControlViewHolder, position: Int) {
        // Get a view from the view holder and bind it to a corresponding message model

        val inlineViewModel = getItem(position)
        // The item at position + 1 is treated as the previous message; the last position has none.
        val previousInlineViewModel =
            if (position < itemCount - 1) getItem(position + 1) else null

        // With an avatar path, the load success callback shows the image avatar and the failure
        // callback falls back to generated initials; without one the initials are used directly.
        inlineViewModel?.avatarPath?.let { avatarPath ->
            val avatarImageView = holder.containerBinding.avatarImageView
            imageLoader.loadImage(
                avatarImageView,
                avatarPath,
                false,
                null,
                PicassoCircleTransform(),
                defaultAvatar,
                {
                    toggleAvatarView(holder.containerBinding, inlineViewModel.senderName, true)
                },
                {
                    toggleAvatarView(holder.containerBinding, inlineViewModel.senderName, false)
                }
            )
        } ?: toggleAvatarView(holder.containerBinding, inlineViewModel.senderName, false)

        bindDisplayName(inlineViewModel, previousInlineViewModel, holder)
        // Must run before applyContentDescription, which reads the date view's visibility set
        // here.
        configureDate(holder, position, inlineViewModel)
        themingManager.themeInlineControlContainer(holder.containerBinding)

        // The holder's bind, the tag and the content description are skipped while the adapter is
        // detached.
        recyclerView?.let {
            holder.bind(inlineViewModel, it, onControlClick)
            holder.itemView.tag = inlineViewModel
            applyContentDescription(holder, inlineViewModel)
        }
    }

    override fun onBindViewHolder(holder: InlineControlViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind via the two-argument overload; otherwise only
        // the changes from getChangePayload are applied.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bindUpdate(getItem(position), payloads)
        }
    }

    private fun applyContentDescription(viewHolder: InlineControlViewHolder, viewModel: InlineViewModel) {
        if (viewModel is SeparatorViewModel || viewModel is TypingIndicatorViewModel) {
            // skip all acc. descriptions for these controls
            return
        }
        // START-aligned items get the virtual-agent prefix first; a SynthesizedResponseViewModel
        // with nassStyling gets the Now Assist prefix only when not START-aligned; all others get
        // the user prefix.
        val prefix = resources.getString(when {
            viewModel.alignment == Alignment.START && viewModel !is TypingIndicatorViewModel -> {
                R.string.chat_message_from_virtual_agent_content_description
            }
            viewModel is SynthesizedResponseViewModel && viewModel.nassStyling -> {
                R.string.chat_message_from_now_assist
            }
            else -> R.string.chat_message_from_user_description
        })
        val date = viewModel.date?.let { dateFormatter.format(it) } ?: ""
        // Falls back from an explicit string to a string resource, then to the model's string
        // form, and finally to an empty string.
        val accessibilityDescription = viewModel.accessibilityString
            ?: viewModel.accessibilityStringRes?.let { viewHolder.itemView.resources.getString(it) }
            ?: viewModel.stringRepresentation
            ?: ""
        viewHolder.containerBinding.inlineControlContainer.contentDescription = "$prefix\n$accessibilityDescription\n"
        // The date is announced only when configureDate made the timestamp visible.
        if (viewHolder.containerBinding.dateTextView.visibility == View.VISIBLE) {
            viewHolder.containerBinding.dateTextView.contentDescription = date
        }
    }

    /**
     * Manages display of the sender's name
     */
    private fun bindDisplayName(
        inlineViewModel: InlineViewModel,
        previousInlineViewModel: InlineViewModel?,
        holder: InlineControlViewHolder
    ) {
        holder.containerBinding.agentNameTextView.text = inlineViewModel.senderName

        // The whole avatar container, name included, is hidden when the helper says this sender
        // need not be shown again after the previous item.
        val shouldDisplaySender = conversationUiHelper.shouldDisplaySender(
            inlineViewModel,
            previousInlineViewModel
        )

        holder.containerBinding.avatarContainer.visibility =
            if (shouldDisplaySender) View.VISIBLE else View.GONE
    }

    private fun configureAvatar(
        imageAvatarView: ImageView,
        composeAvatarView: ComposeView,
        avatarVisibilityState: Int
    ) {
        // Example: a decoded state of 2 becomes 8, View.GONE, and 0 stays View.VISIBLE.
        val visibilityMask = avatarVisibilityState * androidViewVisibilityMapFactor
        imageAvatarView.visibility = visibilityMask
        composeAvatarView.visibility = visibilityMask
    }

    private fun configureDate(holder: InlineControlViewHolder, position: Int, inlineViewModel: InlineViewModel) {
        val date = getItem(position)?.date
        val previousInlineViewModel = if (position < itemCount - 1) getItem(position + 1) else null
        val previousDate = previousInlineViewModel?.date

        // A date is considered only for non-synthesized items that have one and whose date differs
        // from the previous item's.
        val shouldDisplayDate = inlineViewModel !is SynthesizedResponseViewModel && date != null && date != previousDate
        // Avoid duplicating date text
        val newDate = if (shouldDisplayDate &&
            (date in visibleTimestamps || date > maxDate + milliSecondsBetweenTimestamps || date < minDate - milliSecondsBetweenTimestamps)) {
            // Widening minDate and maxDate makes later dates within 30,000 ms of the shown range
            // stay hidden; e.g. with range 50,000–100,000, 120,000 is hidden but 140,000 is shown
            // and becomes maxDate.
            visibleTimestamps.add(date)
            if (date < minDate) minDate = date
            if (date > maxDate) maxDate = date
            dateFormatter.format(date)
        } else {
            null
        }

        holder.containerBinding.dateTextView.text = newDate
        // Hidden when no date was formatted, and also for server messages still showing their
        // animated form.
        holder.containerBinding.dateTextView.visibility = if (
            holder.containerBinding.dateTextView.text.isNullOrEmpty() ||
            (inlineViewModel is ServerMessageViewModel && inlineViewModel.showAnimatedMessage()))
                View.GONE else View.VISIBLE
        themingManager.themeTimestampTextView(holder.containerBinding.dateTextView)
    }

    /**
     * Takes the uppercased first letter of up to two space-separated parts: "ada lovelace byron"
     * gives "AL", "cher" gives "C", and a blank name gives "".
     */
    internal fun createAvatarInitials(name: String): String =
        name.split(" ").mapNotNull { part -> part.firstOrNull()?.uppercaseChar() }
            .let { initials -> if (initials.size > 1) "${initials[0]}${initials[1]}" else initials.firstOrNull()?.toString() ?: "" }

    private fun toggleAvatarView(binding: InlineControlContainerBinding, senderName: String?, showImageAvatar: Boolean) {

        // Initials are generated only when a non-empty name exists and the image avatar is not
        // being shown; a null name leaves both views unchanged.
        val showGeneratedAvatar = senderName.isNullOrEmpty().not() && !showImageAvatar
        senderName?.let {
            binding.avatarImageView.visibility = if (showGeneratedAvatar) View.GONE else View.VISIBLE
            binding.composeAvatarView.visibility = if (showGeneratedAvatar) View.VISIBLE else View.GONE
            if (showGeneratedAvatar) {

                // The generated avatar sizes itself to its composable content rather than to the
                // layout's fixed size.
                val layoutParams = binding.composeAvatarView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.composeAvatarView.layoutParams = layoutParams

                binding.composeAvatarView.setContent {
                    WithProviders(listOf(themeColorsProvider(themingManager.themeColorsComposableState()))) {
                        NowChatInitialAvatar(createAvatarInitials(senderName))
                    }
                }
            }
        }
    }

    /**
     * Encode viewType as a number to represent an InlineControl class and a visibility state.
     * For avatarViewVisibilityState:
     * 0 => View.VISIBLE
     * 1 => View.INVISIBLE
     * 2 => View.GONE
     */
    private fun encodeViewType(position: Int, item: InlineViewModel, classTypeIndex: Int): Int {
        // Avatars are hidden for END or NONE alignment and for the listed full-width item types;
        // every other item gets a visible avatar.
        val avatarViewVisibilityState =
            if (item.alignment == Alignment.END || item.alignment == Alignment.NONE ||
                item is LoadingIndicatorViewModel || item is SeparatorViewModel ||
                item is AllTopicsButtonViewModel || item is SkipQuestionButtonViewModel ||
                item is TableOutputViewModel || item is OutputHtmlCardViewModel ||
                item is PromotedTopicsViewModel || item is GeoMapViewModel ||
                item is OutputCardViewModel) View.GONE else View.VISIBLE
        // Example: class index 5 with View.GONE gives 5 * 3 + 8 / 4 = 17; decodeViewType turns 17
        // back into index 5 and state 2.
        return classTypeIndex * avatarVisibilityStateCount + avatarViewVisibilityState / androidViewVisibilityMapFactor
    }

    private fun decodeViewType(viewType: Int): Pair<Class<out InlineControl>, Int> {
        // The remainder recovers the avatar state because it is always below
        // avatarVisibilityStateCount.
        val avatarViewVisibilityState = viewType % avatarVisibilityStateCount
        val controlClassIndex = (viewType - avatarViewVisibilityState) / avatarVisibilityStateCount
        return orderedKeys[controlClassIndex] to avatarViewVisibilityState
    }

    /**
     * Also true when prevSource is null, unless source.alignment is itself null.
     */
    private fun directionChanged(source: InlineViewModel, prevSource: InlineViewModel?) =
        source.alignment != prevSource?.alignment

    // Retrieve viewType keyed by the given position's control class
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return super.getItemViewType(position)
        // A control class missing from orderedKeys yields -1 and falls back to the default view
        // type, which decodes to index 0.
        return orderedKeys.indexOf(item.controlClass.java)
            .let { if (it == -1) null else it }
            ?.run { encodeViewType(position, item, this) }
            ?: super.getItemViewType(position)
    }

    fun submitListWithOnClickCallback(data: List<InlineViewModel>?, onClick: () -> Unit) {
        // Stored before submitting so rows bound from the new list receive this callback; rows not
        // rebound keep the callback from their last bind.
        onControlClick = onClick
        submitList(data)
    }
}
