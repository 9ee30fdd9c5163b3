/*
 * Binds one list row: a content container rendered from an SGVItem, swipe-revealed action buttons
 * on each side, row and in-content click handling, and accessibility text and actions. bind is the
 * entry point. It resets per-row view state, stops early for restricted items, then wires swipe
 * buttons, row clicks and quick-action clicks, and renders the model. When an accessibility
 * service is on, it also posts a pass that builds the row's spoken description. Subclasses supply
 * the concrete views. Swipe button taps and their accessibility actions both report through
 * notifyActionClicked. The cell width limit is computed once and then reused for this holder.
 */
package app.sgv

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.debugdrawer.PerformanceTraceReporter
import app.homepage.ActionSheetFragment
import app.homepage.ItemActionListener
import app.model.ThemeColors
import res.DimenIds
import app.res.DrawableIds2
import app.res.ResourceConstants
import app.res.ResourceIds2
import app.search.SourcesCallback
import app.trace.RenderFavoriteListScreenContentTrace
import app.trace.ScreenLoadTrace
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import com.daimajia.swipe.SwipeLayout
import com.zennetec.mobilesky.utils.ActionDispatcher
import com.zennetec.mobilesky.utils.PickerThemer
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItemType
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.ui.sgv.views.BaseSGVView
import com.zennetec.sdk.ui.sgv.views.ButtonSGVView
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import java.util.Locale
import javax.inject.Provider
import app.ui4.ColorUtils2

/**
 * The holder is reused for different positions, so bind sets the restricted view and content frame
 * visibility, the swipe state and the row listener on every call instead of relying on earlier
 * state.
 */
abstract class SgvItemViewHolder<T : ViewDataBinding>(
    val binding: T,
    val rootSGViewContainer: RootSGViewContainer,
    val themeColors: Provider<ThemeColors>,
    private val performanceTraceRepository: PerformanceTraceReporter?,
    private val sourceListener: SourcesCallback? = null
) : RecyclerView.ViewHolder(binding.root) {

    abstract val contentContainer: View
    abstract val rowView: View
    abstract val contentFrame: FrameLayout
    private val resources = itemView.context.resources
    /**
     * Pixel size for the overflow bullets, read once when the holder is built.
     */
    private val bulletTextSize = resources.getDimensionPixelSize(DimenIds.swipe_action_more_text_size)
    abstract val leftOuterText: TextView
    abstract val rightOuterText: TextView

    abstract val leftMiddleText: TextView
    abstract val rightMiddleText: TextView
    abstract val leftInnerText: TextView
    abstract val rightInnerText: TextView

    abstract val leftActionsContainer: FrameLayout
    abstract val rightActionsContainer: FrameLayout
    abstract val restrictedView: View
    abstract val secondaryContainer: View?

    abstract val swipeLayout: com.daimajia.swipe.SwipeLayout

    /**
     * 0 means not yet measured. applyMaxWidths fills it on first use and does not recompute it
     * afterwards.
     */
    private var maxCellWidth = 0

    /**
     * stringValue is the side text passed to ItemActionListener when a swipe button or its
     * accessibility action fires.
     */
    enum class SwipeSide(val stringValue: String) {
        LEFT("Left"), RIGHT("Right");

        override fun toString(): String = stringValue
    }

    open fun bind(
        position: Int,
        sgvItem: SGVItem,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?,
        isSupportSwipeActions: Boolean,
        talkbackIndex: String
    ) {

        // Trace metadata is sent only when position 1 is bound, not for every row.
        if (position == 1) {
            performanceTraceRepository?.sendTraceMetadata(TraceMetadataFactory.bundleForListTemplateItem(sgvItem.id))
        }
        itemView.setBackgroundColor(Color.TRANSPARENT)
        secondaryContainer?.visibility = GONE

        // A restricted item shows only the placeholder and has swipe disabled. It returns before
        // any click, render or accessibility setup.
        if (sgvItem.isRestrictedAccess) {
            restrictedView.visibility = View.VISIBLE
            contentFrame.visibility = GONE
            swipeLayout.setSwipeEnabled(false)
            return
        }

        restrictedView.visibility = GONE
        contentFrame.visibility = View.VISIBLE

        bindSwipeActions(sgvItem, isSupportSwipeActions, listener, actionModelListener)

        // Only a ListTemplateItem asks the listener; every other item type counts as clickable.
        val isClickable = when (sgvItem) {
            is ListTemplateItem -> listener.isItemClickable(sgvItem)
            else -> true
        }

        // The listener and clickable flag are cleared explicitly because a recycled holder may
        // still carry them from an earlier item.
        if (!isClickable) {
            rootSGViewContainer.setOnClickListener(null)
            rootSGViewContainer.isClickable = false
        } else {
            rootSGViewContainer.setOnClickListener { onRowClicked(listener, sgvItem, it) }
            rootSGViewContainer.isClickable = true
        }

        // The delegate also uses isClickable, so TalkBack offers an open action only when the row
        // actually has a click listener.
        setTalkbackDelegate(talkbackIndex, isClickable)

        // This handles taps inside the rendered model, such as its buttons. The row-level click
        // listener is set separately above.
        bindClickListener(sgvItem, listener, quickActionsListener)

        // Zombie items get a tinted background on the content frame; for other items this method
        // leaves the frame background unchanged.
        if (sgvItem.isZombie) {
            contentFrame.background = rootSGViewContainer.context.let {
                ColorUtils2.tintedDrawableFromResource(
                    it,
                    DrawableIds2.zombie_item_background,
                    themeColors.get().zombieTintColor
                )
            }
        }

        rootSGViewContainer.bind(
            sgvItem,
            SgvStyle.fromTheme(themeColors)
        )

        PickerThemer.RippleHelper.applyForegroundRipple(rootSGViewContainer, themeColors.get())

        reportPerformanceTraces()

        // The description pass is posted so it runs after this bind returns, once the rendered
        // children have their content descriptions.
        val isTalkbackEnabled = AccessibilityUtils.isAccessibilityServiceEnabled(itemView.context)

        if (isTalkbackEnabled) {
            postDeferredBinding(sgvItem, isSupportSwipeActions, listener, actionModelListener)
        }
    }

    private fun bindSwipeActions(
        item: SGVItem,
        isSupportSwipeActions: Boolean,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?
    ) {
        // Zombie items never get swipe actions, even when swipes are supported.
        if (isSupportSwipeActions && !item.isZombie) {
            swipeLayout.setSwipeEnabled(true)
            // The direction comes from the default locale, not from the view's own layout
            // direction.
            val isLtr = TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
            ) == View.LAYOUT_DIRECTION_LTR

            // In LTR the first leading button goes to leftOuterText. In RTL the leading buttons
            // move to the right side and fill it from the inner view outward. E.g. leading [A, B]
            // in RTL puts A on rightInnerText and B on rightMiddleText.
            if (isLtr) {
                bindButtons(
                    item,
                    item.visibleLeadingButtons,
                    listener,
                    actionModelListener,
                    SwipeSide.LEFT,
                    leftOuterText,
                    leftMiddleText,
                    leftInnerText
                )
                bindButtons(
                    item,
                    item.visibleTrailingButtons,
                    listener,
                    actionModelListener,
                    SwipeSide.RIGHT,
                    rightOuterText,
                    rightMiddleText,
                    rightInnerText
                )
            } else {
                bindButtons(
                    item,
                    item.visibleLeadingButtons,
                    listener,
                    actionModelListener,
                    SwipeSide.RIGHT,
                    rightInnerText,
                    rightMiddleText,
                    rightOuterText
                )
                bindButtons(
                    item,
                    item.visibleTrailingButtons,
                    listener,
                    actionModelListener,
                    SwipeSide.LEFT,
                    leftInnerText,
                    leftMiddleText,
                    leftOuterText
                )
            }
        } else {
            // Both action containers are hidden so a recycled row shows no stale buttons.
            swipeLayout.setSwipeEnabled(false)
            leftActionsContainer.visibility = GONE
            rightActionsContainer.visibility = GONE
        }
    }

    /**
     * Binds button data to a set of 3 text views with variable content.
     */
    private fun bindButtons(
        sgvItem: SGVItem,
        buttons: List<ActionButtonModel>,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?,
        swipe: SwipeSide,
        outer: TextView,
        middle: TextView,
        inner: TextView
    ) {
        // With more than three buttons, the third slot becomes an overflow holding every button
        // from index 2 on. E.g. 5 buttons show buttons 0 and 1, then bullets that open buttons 2,
        // 3 and 4. With exactly 3 buttons, button 2 shows directly.
        val remainingButtons = if (buttons.size > 3) ArrayList(buttons.subList(2, buttons.size)) else null

        // Every slot starts GONE, and only slots that have a button become visible. This hides
        // slots left over from an earlier item.
        val actions = listOf(
            SwipeTextViewState(
                outer,
                GONE,
                themeColors.get().swipeActionOuterColor,
                buttons.getOrNull(0),
                null
            ),
            SwipeTextViewState(
                middle,
                GONE,
                themeColors.get().swipeActionMiddleColor,
                buttons.getOrNull(1),
                null
            ),
            SwipeTextViewState(
                inner,
                GONE,
                themeColors.get().swipeActionInnerColor,
                buttons.getOrNull(2),
                remainingButtons
            )
        )

        actions.forEach { state ->
            val action = state.actionModel ?: return@forEach
            styleButtonText(state.textView)
            applyButtonBackground(state.textView, action, state.color)
            state.visibility = View.VISIBLE

            // The overflow slot shows bullets instead of a title, and its background uses the
            // style of the button at index 2.
            if (state.overflow != null) {
                val spannableValue: Spannable = SpannableString("•••")
                spannableValue.setSpan(
                    AbsoluteSizeSpan(bulletTextSize),
                    0,
                    3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                state.textView.text = spannableValue
                state.textView.setOnClickListener { onOverflowClicked(listener, sgvItem, state, it) }
            } else {
                state.textView.text = action.title

                // A button without a valid action is shown dimmed, and any old tap listener is
                // removed.
                if (action.hasValidAction()) {
                    state.textView.alpha = 1.0f
                    state.textView.setOnClickListener {
                        onButtonClicked(listener, sgvItem, action, swipe, actionModelListener, it)
                    }
                } else {
                    state.textView.alpha = 0.5f
                    state.textView.setOnClickListener(null)
                }
            }
        }

        // Widths are set before the collected visibilities are applied in a second pass.
        applyMaxWidths(outer, middle, inner)
        actions.forEach { state -> state.textView.visibility = state.visibility }
    }

    private fun styleButtonText(textView: TextView) {
        // The typeface is looked up by family name.
        textView.typeface =
            Typeface.create("roboto_medium", Typeface.NORMAL)
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            textView.context.resources.getDimension(DimenIds.swipe_action_text_size)
        )
    }

    private fun applyButtonBackground(
        view: TextView,
        btn: ActionButtonModel,
        defaultColor: Int
    ) {
        // Destructive and positive styles override the slot's position color.
        val color = when (btn.styleName) {
            StyleName.DESTRUCTIVE -> themeColors.get().destructiveColor
            StyleName.POSITIVE -> themeColors.get().positiveColor
            else -> defaultColor
        }

        val rippleColor = ColorStateList.valueOf(themeColors.get().rippleColor)
        val colorDrawable = ColorDrawable(color)
        // The opaque white mask keeps the ripple inside the button's bounds.
        val mask = ColorDrawable(Color.WHITE)
        view.background = RippleDrawable(rippleColor, colorDrawable, mask)
    }

    private fun onButtonClicked(
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        sgvItem: SGVItem,
        action: ActionButtonModel,
        swipe: SwipeSide,
        actionModelListener: ItemActionListener?,
        view: View?
    ) {
        // The swipe is closed before the action is reported.
        swipeLayout.close()
        notifyActionClicked(
            sgvItem,
            action.actionModel,
            swipe.stringValue,
            listener,
            actionModelListener
        )
    }

    private fun onOverflowClicked(
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        sgvItem: SGVItem,
        state: SwipeTextViewState,
        view: View?
    ) {
        swipeLayout.close()
        listener.onActionButtons(sgvItem, state.overflow)
    }

    /**
     * Reports to both listeners. It passes true to onActionClick, where QuickActionClickListener
     * passes false, so the two paths can be told apart.
     */
    private fun notifyActionClicked(
        sgvItem: SGVItem,
        actionModel: ActionModel?,
        swipeText: String,
        listener: SgvAdapter.SgvActionListener<SGVItem>?,
        actionModelListener: ItemActionListener?
    ) {
        listener?.onActionClick(sgvItem, actionModel, true)
        actionModelListener?.onActionSelected(actionModel, swipeText, null)
    }

    private fun applyMaxWidths(outer: TextView, middle: TextView, inner: TextView) {
        // Three cells share 90% of the screen width in portrait or 60% in landscape, using integer
        // division. E.g. 1080 px in portrait gives 1080*90/100/3 = 324 px per cell.
        if (maxCellWidth == 0) {
            val metrics = DisplayMetrics()
            // The view's context must be an Activity, or the cast throws.
            val activity = outer.context as Activity
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val percent =
                if (outer.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 90 else 60
            maxCellWidth = metrics.widthPixels * percent / 100 / 3
        }
        outer.maxWidth = maxCellWidth
        middle.maxWidth = maxCellWidth
        inner.maxWidth = maxCellWidth
    }

    private fun setTalkbackDelegate(talkbackIndex: String, clickable: Boolean) {
        // Any earlier delegate on the root is replaced with one for the current item.
        ViewCompat.setAccessibilityDelegate(
            binding.root,
            TalkbackDelegate(clickable, talkbackIndex, this)
        )
    }

    /**
     * All six traces are sent on every bind that reaches this point.
     */
    protected fun reportPerformanceTraces() {
        performanceTraceRepository?.apply {
            sendPerformanceTrace(Trace2.LoadListTrace)
            sendPerformanceTrace(Trace2.RenderListTrace)
            sendPerformanceTrace(Trace2.CreateSingleItemViewTrace)
            sendPerformanceTrace(RenderFavoriteListScreenContentTrace)
            sendPerformanceTrace(Trace2.TelemScreenLoadTrace)
            sendPerformanceTrace(ScreenLoadTrace.ListScreenLoadTrace)
        }
    }

    /**
     * Defers the talkback and accessibility action binding to the row view.
     */
    fun postDeferredBinding(
        item: SGVItem,
        isSupportSwipeActions: Boolean,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?
    ) {
        // Runs on rowView's message queue after the current bind has finished.
        ViewUtils.post(rowView) {
            announceAndBindActions(
                this,
                item,
                isSupportSwipeActions,
                listener,
                actionModelListener
            )
        }
    }

    /**
     * Sets the row's talkback text from the content descriptions and adds
     * accessibility actions for the swipe buttons.
     */
    private fun announceAndBindActions(
        holder: SgvItemViewHolder<*>,
        sgvItem: SGVItem,
        isSupportSwipeActions: Boolean,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?
    ) {
        // contentContainer must be a ViewGroup, or the cast throws.
        val container = holder.contentContainer
        val contentDescription =
            holder.getContentDescriptionText(container as ViewGroup)
        val maxTextRead =
            holder.itemView.resources.getInteger(ResourceConstants.max_talkback_text_length)

        // Longer text is cut to the limit and a full-text action is added. E.g. with a limit of
        // 200, a 250-character description reads 200 characters, and the action announces all 250.
        if (contentDescription.length > maxTextRead) {
            AccessibilityUtils.setDescriptions(
                holder.rowView,
                holder.itemView.resources.getString(ResourceIds2.row_role_description),
                holder.itemView.resources
                    .getString(ResourceIds2.truncated_text_format, contentDescription.substring(0, maxTextRead))
            )
            holder.addCopyAction(contentDescription)
        } else {
            AccessibilityUtils.setDescriptions(
                holder.rowView,
                holder.itemView.resources.getString(ResourceIds2.row_role_description),
                contentDescription
            )
        }

        // ACTION items are also marked as actions for accessibility services.
        if (sgvItem.type == CellsItemType.ACTION) {
            AccessibilityUtils.markAsAction(holder.rowView)
        }

        // Leading buttons are labeled Left and trailing buttons Right, whatever the layout
        // direction, unlike the visual placement in bindSwipeActions.
        if (isSupportSwipeActions) {
            for (buttonModel in sgvItem.visibleLeadingButtons) {
                addButtonAccessibilityAction(holder, sgvItem, listener, actionModelListener, buttonModel, SwipeSide.LEFT.stringValue)
            }
            for (buttonModel in sgvItem.visibleTrailingButtons) {
                addButtonAccessibilityAction(holder, sgvItem, listener, actionModelListener, buttonModel, SwipeSide.RIGHT.stringValue)
            }
        }
    }

    /**
     * Adds accessibility action for button actions.
     */
    private fun addButtonAccessibilityAction(
        holder: SgvItemViewHolder<*>,
        sgvItem: SGVItem,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?,
        button: ActionButtonModel,
        swipeText: String
    ) {
        // Buttons without a valid action get no accessibility action, matching their disabled
        // state on screen.
        if (button.hasValidAction()) {
            ViewCompat.addAccessibilityAction(
                holder.rowView,
                button.title.toString()
            ) { _, _ ->
                holder.notifyActionClicked(
                    sgvItem,
                    button.actionModel,
                    swipeText,
                    listener,
                    actionModelListener
                )
                // Returning true tells the framework the action was handled.
                true
            }
        }
    }

    /**
     * Adds an accessibility action to the row for the full text.
     */
    private fun addCopyAction(textToAnnounce: String) {
        // When invoked, the action announces the untruncated text.
        ViewCompat.addAccessibilityAction(
            rowView, itemView.resources.getString(ResourceIds2.full_text_action)
        ) { _, _ ->
            AccessibilityUtils.announce(
                rowView.context,
                textToAnnounce
            )
            true
        }
    }

    private fun onRowClicked(
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        sgvItem: SGVItem,
        view: View
    ) {
        // The tapped view is not used; only the item reaches the listener.
        listener.onItemClick(sgvItem)
    }

    /**
     * Sets the row's node text to the talkback index and, for clickable rows, labels the click
     * action as opening the item.
     */
    private class TalkbackDelegate(
        private val clickable: Boolean,
        private val text: String,
        private val holder: SgvItemViewHolder<*>
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (clickable) {
                info.addAction(
                    AccessibilityActionCompat(
                        AccessibilityActionCompat.ACTION_CLICK.id,
                        host.context.getString(ResourceIds2.open_item_action)
                    )
                )
            } else {
                // Non-clickable rows have the click action removed, so TalkBack does not offer it.
                info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
            }

            // An empty index leaves the node text as the framework set it.
            if (text.isNotEmpty()) {
                info.text = text
            }
        }

        override fun performAccessibilityAction(
            host: View,
            action: Int,
            args: Bundle?
        ): Boolean {
            // An accessibility click goes through rootSGViewContainer.performClick, so it runs the
            // same listener bind set for a normal tap, and it is always reported as handled.
            if (action == AccessibilityActionCompat.ACTION_CLICK.id) {
                holder.rootSGViewContainer.performClick()
                return true
            }

            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * Collects the content descriptions of all visible, accessibility-important
     * child views of the view group into a comma separated string.
     */
    fun getContentDescriptionText(viewGroup: ViewGroup): String {
        // Each description is followed by ", ", including the last, e.g. "Title, Date, ".
        val builder = StringBuilder()
        collectContentDescriptions(viewGroup, builder)

        return builder.toString()
    }

    private fun collectContentDescriptions(viewGroup: ViewGroup, stringBuilder: StringBuilder) {
        // Nested groups are walked recursively. A ViewGroup's own content description is never
        // added, only those of leaf views.
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                collectContentDescriptions(child, stringBuilder)
            } else if (child != null &&
                child.isImportantForAccessibility &&
                child.visibility == View.VISIBLE
            ) {
                val contentDescription = child.contentDescription

                if (contentDescription != null && contentDescription.length > 0) {
                    stringBuilder.append(contentDescription).append(", ")
                }
            }
        }
    }

    fun <T : SGVItem> bindClickListener(
        sgvItem: T,
        listener: SgvAdapter.SgvActionListener<T>,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?
    ) {
        // Replaces any listener from an earlier item with one bound to the current item.
        rootSGViewContainer.setOnSGVIewClickListener(
            QuickActionClickListener(
                sgvItem,
                quickActionsListener,
                this,
                listener
            )
        )
    }

    /**
     * Routes taps inside the rendered model either to sourceListener or through ActionDispatcher,
     * depending on what was tapped.
     */
    class QuickActionClickListener<T : SGVItem>(
        private val sgvItem: T,
        private val quickActionsListener: ActionSheetFragment.ButtonsCallback?,
        private val holder: SgvItemViewHolder<*>,
        private val listener: SgvAdapter.SgvActionListener<T>
    ) : OnSGVIewClickListener<BaseSGVView> {
        override fun onItemClicked(
            item: BaseSGVView,
            actionButtons: List<ActionButtonModel>
        ) {

            // Tapping a ButtonSGVView with no action buttons forwards the item's sources. If the
            // sources or sourceListener are null, nothing happens.
            if (actionButtons.isEmpty() && item is ButtonSGVView) {
                val sources = sgvItem.sources
                if (sources != null) {
                    holder.sourceListener?.onSourcesReceived(sources)
                }
            } else {
                // In every other case the dispatcher handles the buttons, and results come back
                // through notifyClickResult.
                ActionDispatcher().dispatchItemActions(
                    sgvItem,
                    actionButtons,
                    { actionModel, clickedItem ->
                        // The dispatcher hands back the item it was given, which is this holder's T.
                        @Suppress("UNCHECKED_CAST")
                        notifyClickResult(
                            listener,
                            actionModel,
                            clickedItem as T?
                        )
                    },
                    quickActionsListener
                )
            }
        }

        private fun notifyClickResult(
            listener: SgvAdapter.SgvActionListener<T>,
            actionModel: ActionModel,
            sgvItem: T?
        ) {
            // A null item from the dispatcher is ignored.
            if (sgvItem != null) {
                listener.onActionClick(sgvItem, actionModel, false)
            }
        }
    }

    companion object
}
