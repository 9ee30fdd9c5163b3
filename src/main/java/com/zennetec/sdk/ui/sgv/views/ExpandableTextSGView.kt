/*
 * Renders a cell's text in a TextView cut to a fixed number of lines, with a tappable show-more
 * label at the end of the last visible line, and animates the view open to full height when the
 * label is tapped. bindCell either shows the whole text at once, when the cell is already marked
 * expanded, or hides the view and tests whether the collapsed text is ellipsized. If it is, a
 * chain of coroutines trims the text two characters at a time until the label fits, then reveals
 * the view. The textView is assigned only in createView, so that must run before bindCell or any
 * coroutine here. Errors in the trimming chain go to ShowMoreExceptionHandler, which falls back to
 * showing the full text.
 */
package com.zennetec.sdk.ui.sgv.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import logging.Logger

import com.zennetec.mobilesky.R
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.views.ExpandableTextSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel

import com.zennetec.sdk.utils.AccessibilityUtils
import app.text.ClickableLinkMovementMethod
import app.logging.Logs
import app.model.ThemeColors

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

import javax.inject.Provider

/**
 * Configuration arguments go straight to SGCellView; only the analytics tracker provider is kept
 * as a property, read when the show-more label is tapped.
 */
class ExpandableTextSGView(
        context: Context,
        expandableTextSGVModel: ExpandableTextSGVModel,
        parentLayoutParams: LinearLayout.LayoutParams?,
        orientation: LinearLayoutSGVModel.Orientation?,
        selectedTextColor: String?,
        selectedBackgroundColor: String?,
        parentKey: String?,
        serverPropertiesRepo: ServerPropertiesStore?,
        themeColorsProvider: Provider<ThemeColors>,
        showDateTimeInUTCEnabled: Boolean,
        showDateTimeSeconds: Boolean,
        showTimeIn24HourFormat: Boolean,
        private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
) : SGCellView(context, expandableTextSGVModel, parentLayoutParams, orientation, selectedTextColor, selectedBackgroundColor, parentKey, serverPropertiesRepo, themeColorsProvider, showDateTimeInUTCEnabled, showDateTimeSeconds, showTimeIn24HourFormat) {

    /**
     * Assigned only in createView; every other method and coroutine reads it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var textView: TextView

    /**
     * Two characters, an ellipsis and a space, which replaceWithShowMoreSpan puts in front of the
     * label; its length enters the offset arithmetic there.
     */
    private val ellipsis = "\u2026 "
    private val zeroWidthSpace = "\uFEFF"
    /**
     * The cell's own label wins over the string resource. Four zeroWidthSpace characters are
     * appended, so the contains check in makeShowMoreVisible and the span length in
     * replaceWithShowMoreSpan both count them.
     */
    private val showMoreText = ((cell as? TextCell)?.showMoreLabel ?: context.resources.getString(StringResources.show_more)) + zeroWidthSpace.repeat(4)
    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, which fails
     * construction; with no model color the theme's positive button color is used.
     */
    private val showMoreColor = expandableTextSGVModel.showMoreLabelColor?.let(Color::parseColor) ?: themeColorsProvider.get().positiveButtonColor
    private val showMoreTypography = expandableTextSGVModel.showMoreLabelTypography ?: "BODY"
    /**
     * Values below 1 fall back to 2, e.g. 0 or -3 gives 2, so getLineEnd(collapsedMaxLines - 1) in
     * getVisibleText never gets a negative index.
     */
    private val collapsedMaxLines = expandableTextSGVModel.collapsedMaxLines?.takeIf { it >= 1 } ?: 2

    /**
     * The cast throws ClassCastException during construction if the context is not a
     * LifecycleOwner; coroutines launched in this scope are cancelled when that lifecycle is
     * destroyed.
     */
    private val lifecycleOwner = context as LifecycleOwner
    private val lifecycleScope = lifecycleOwner.lifecycleScope
    /**
     * Shared by every launch in the trimming chain (addShowMoreButton and makeShowMoreVisible);
     * the launch in bindCell does not carry it.
     */
    private val exceptionHandler = ShowMoreExceptionHandler()

    /**
     * One span instance is reused: appendShowMoreSpan and replaceWithShowMoreSpan both attach it
     * over the label, so click handling and drawing are the same at every trimming step.
     */
    private val showMoreSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            Logger.forest.info("Show more clickable span clicked!")
            sendShowMoreAnalytics()
            (cell as? TextCell)?.isExpanded = true
            expandTextWithAnimation()
        }
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = showMoreColor
            // The typography name is matched after uppercasing, so case does not matter; unknown
            // names fall to bold roboto_regular here and to the body text size below.
            ds.typeface = when (showMoreTypography.uppercase(Locale.getDefault())) {
                "HEADLINE" -> Typeface.create("roboto_regular", Typeface.BOLD)
                "BODY" -> Typeface.create("roboto_regular", Typeface.NORMAL)
                "CAPTION1" -> Typeface.create("roboto_regular", Typeface.NORMAL)
                "CAPTION2" -> Typeface.create("roboto_medium", Typeface.NORMAL)
                "SUBHEAD1" -> Typeface.create("roboto_regular", Typeface.BOLD)
                "SUBHEAD2" -> Typeface.create("roboto_regular", Typeface.NORMAL)
                "TITLE1" -> Typeface.create("roboto", Typeface.BOLD)
                "TITLE2" -> Typeface.create("roboto", Typeface.BOLD)
                "TITLE3" -> Typeface.create("roboto_regular", Typeface.NORMAL)
                "LARGE_TITLE" -> Typeface.create("roboto_medium", Typeface.NORMAL)
                "HIGHLIGHTED_VALUE" -> Typeface.create("roboto_medium", Typeface.BOLD)
                "INDICATOR" -> Typeface.create("roboto_regular", Typeface.NORMAL)
                else -> Typeface.create("roboto_regular", Typeface.BOLD)
            }
            ds.textSize = when (showMoreTypography.uppercase(Locale.getDefault())) {
                "HEADLINE" -> context.resources.getDimension(R.dimen.text_size_body)
                "BODY" -> context.resources.getDimension(R.dimen.text_size_body)
                "CAPTION1" -> context.resources.getDimension(R.dimen.text_size_caption1)
                "CAPTION2" -> context.resources.getDimension(R.dimen.text_size_caption2)
                "SUBHEAD1" -> context.resources.getDimension(R.dimen.text_size_subhead)
                "SUBHEAD2" -> context.resources.getDimension(R.dimen.text_size_subhead)
                "TITLE1" -> context.resources.getDimension(R.dimen.text_size_title1)
                "TITLE2" -> context.resources.getDimension(R.dimen.text_size_title2)
                "TITLE3" -> context.resources.getDimension(R.dimen.text_size_title2)
                "LARGE_TITLE" -> context.resources.getDimension(R.dimen.text_size_large_title)
                "HIGHLIGHTED_VALUE" -> context.resources.getDimension(R.dimen.text_size_highlighted_value)
                "INDICATOR" -> context.resources.getDimension(R.dimen.text_size_caption2)
                else -> context.resources.getDimension(R.dimen.text_size_body)
            }
        }
    }

    /**
     * Runs after the expand animation: the animator left a fixed pixel height in the layout
     * params, so switching back to WRAP_CONTENT lets the view resize to later text or width
     * changes.
     */
    private inner class ResetHeightListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            textView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            textView.requestLayout()
        }
    }

    /**
     * On any failure in the trimming coroutines, such as subSequence going out of range in
     * makeShowMoreVisible, this undoes the collapse by showing the whole text with no line limit
     * and making the view visible, so it does not stay INVISIBLE.
     */
    private inner class ShowMoreExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            textView.maxLines = Int.MAX_VALUE
            textView.text = buildSpannedText(cell as? TextCell)
            textView.visibility = View.VISIBLE
            Logs.logException(exception, "Error collapsing ExpandableText, displaying entire string instead")
        }
    }

    companion object {}

    private fun sendShowMoreAnalytics() {
        // The elvis branch logs at debug level when the provider hands back null instead of a
        // tracker.
        appseeAnalyticsTrackerProvider.get()?.trackEvent(AppseeAnalyticsTracker.Disabled.SHOW_MORE_TAPPED.eventName) ?:
            Logger.forest.debug("AppseeAnalyticsTracker is null")
    }

    private fun addShowMoreButton() {
        // Seeds the trimming loop with the text cut at the end of the last collapsed line plus the
        // appended label; the label can push past the line limit, hence the shortening in
        // makeShowMoreVisible.
        lifecycleScope.launch(exceptionHandler) {
            val visibleString = getVisibleText(textView)
            textView.text = appendShowMoreSpan(visibleString, showMoreText)
            makeShowMoreVisible(visibleString, showMoreText)
        }
    }

    private fun resetCollapsedLayout() {
        // Ellipsizing is turned off because the label, and the ellipsis inserted later by
        // replaceWithShowMoreSpan, take its place at the end of the last line.
        textView.ellipsize = null
        textView.maxLines = collapsedMaxLines
        addShowMoreButton()
    }

    private fun appendShowMoreSpan(newFullString: CharSequence, showMoreText: CharSequence): CharSequence =
            SpannableStringBuilder(newFullString)
                    .append(showMoreText)
                    .apply {
                        // The span covers only the appended label, from the old text's end to the
                        // new end; e.g. 40 characters plus a 13-character label gives a span over
                        // offsets 40 to 53.
                        setSpan(showMoreSpan, newFullString.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

    // Replaces the characters just before the show-more label with an ellipsis
    private fun replaceWithShowMoreSpan(visibleText: CharSequence): CharSequence {
        val threeDots = "..."
        // The offsets assume the label sits at the very end. Five characters (three dots' width
        // plus the ellipsis length) before the label are removed and the two-character ellipsis is
        // put there. E.g. visible length 50 and label length 13 give insertionPoint 32 and
        // deletion 32..37, so the result has length 47 and the span is re-set over 34..47, the
        // label.
        val insertionPoint = visibleText.length - showMoreText.length - (ellipsis.length + threeDots.length)
        val deletionPoint = insertionPoint + ellipsis.length + threeDots.length
        return SpannableStringBuilder(visibleText)
                .delete(insertionPoint, deletionPoint)
                .insert(insertionPoint, ellipsis)
                .apply { setSpan(showMoreSpan, this.length - showMoreText.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * Walks up the parent chain from contentView's parent and forwards the click to the first
     * FrameLayout ancestor found.
     */
    private fun onTextViewClicked(textView: View) {
        var parent: ViewParent? = contentView.parent
        while (parent !is FrameLayout) {
            parent = parent?.parent
        }
        (parent as FrameLayout).performClick()
    }

    private fun expandTextWithAnimation() {
        // Runs on the main thread because it changes the text, measures the view and animates it.
        lifecycleScope.launch (Dispatchers.Main) {
            // Read before the text changes, so the animation starts from the collapsed height.
            val startingHeight = textView.height
            val textCell = cell as? TextCell

            // The full text replaces the trimmed text and label, so the label disappears as the
            // animation starts.
            textView.text = buildSpannedText(textCell)
            val endingHeight = measureFullHeight()
            // Each frame's value becomes the layout height; e.g. from 96 to 300 px the view grows
            // through the intermediate heights, then ResetHeightListener restores WRAP_CONTENT.
            val va = ValueAnimator.ofInt(startingHeight, endingHeight)
            va.addUpdateListener {
                val value = it.animatedValue as Int
                textView.layoutParams?.height = value
                textView.requestLayout()
            }
            va.addListener(ResetHeightListener())
            va.start()
        }
    }

    private fun measureFullHeight(): Int {
        // The line limit must be lifted before measuring, or the measured height would still be
        // that of the collapsed lines; it also stays lifted for the expanded view.
        textView.maxLines = Int.MAX_VALUE
        // Width is pinned to the current width and height left unspecified, so measuredHeight is
        // the height the full text needs at this width.
        textView.measure(
                View.MeasureSpec.makeMeasureSpec(textView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return textView.measuredHeight
    }

    /**
     * HTML cells are parsed by Html.fromHtml with the listed flags; other cells are wrapped as-is.
     * A null cell or a null value gives empty text.
     */
    private fun buildSpannedText(textCell: TextCell?): Spanned = if (textCell?.isHtml == true) {
        Html.fromHtml(
                textCell.value ?: "",
                Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL or
                        Html.FROM_HTML_MODE_COMPACT or
                        Html.FROM_HTML_OPTION_USE_CSS_COLORS or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
        )
    } else {
        SpannableString(textCell?.value ?: "")
    }

    // Waits until the text view has a layout, then returns the text shown in the collapsed lines
    private suspend fun getVisibleText(textView: TextView): CharSequence {
        // Polls every 5 ms until the TextView has a layout; the suspending delay yields the thread
        // in between instead of blocking it.
        val layout = textView.layout ?: run {
            while (textView.layout == null) {
                kotlinx.coroutines.delay(5)
            }

            textView.layout as Layout
        }
        val visibleEnd = layout.getLineEnd(collapsedMaxLines-1)
        return textView.text.subSequence(0, visibleEnd)
    }

    private suspend fun isTextTruncated(): Boolean {
        val textCell = cell as? TextCell
        // Applies the collapsed limit with end ellipsizing and the full text, then checks the
        // layout's last line: a positive ellipsis count means the text did not fit.
        textView.maxLines = collapsedMaxLines
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.text = buildSpannedText(textCell)
        val layout = textView.layout ?: run {
            while (textView.layout == null) {
                kotlinx.coroutines.delay(5)
            }

            textView.layout as Layout
        }
        val lines = layout.lineCount
        // A layout with no lines counts as not truncated.
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    // Shortens the text until the show-more label fits within the collapsed lines
    private fun makeShowMoreVisible(fullText: CharSequence, moreText: CharSequence) {
        lifecycleScope.launch(exceptionHandler) {
            val visibleText = getVisibleText(textView)

            // Success test: the full padded label must appear within the collapsed lines' text; a
            // partly visible label does not count.
            if (visibleText.contains(moreText)) {
                Logger.forest.info("all done!")
                textView.text = replaceWithShowMoreSpan(visibleText)
                // Set only when an accessibility service is enabled, matching the same checks in
                // bindCell.
                if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                    textView.movementMethod = ClickableLinkMovementMethod.getInstance
                }
                textView.visibility = View.VISIBLE
            } else {
                // Drops the last two characters: for 40 characters, lastIndex is 39 and the cut
                // keeps offsets 0..37, i.e. 38 characters. Once fewer than two characters remain
                // the end index goes negative, subSequence throws and ShowMoreExceptionHandler
                // shows the full text.
                val newFullText = fullText.subSequence(0, fullText.lastIndex - 1)
                textView.text = appendShowMoreSpan(newFullText, moreText)
                // Each round launches a fresh coroutine, so it waits for the new text's layout
                // before testing again.
                makeShowMoreVisible(newFullText, moreText)
            }
        }
    }

    override fun bindCell(cell: Cell?, overrideStyle: OverrideStyle?, themeMap: Map<String, String>?) {
        super.bindCell(cell, overrideStyle, themeMap)
        val textCell = cell as? TextCell
        // The content description always carries the whole text, collapsed or not.
        textView.contentDescription = buildSpannedText(textCell)
        // Expanded cells, e.g. after the label was tapped, skip measuring and show the full text
        // with no line limit.
        if (textCell?.isExpanded == true) {
            if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                textView.movementMethod = ClickableLinkMovementMethod.getInstance
            }
            textView.text = buildSpannedText(textCell)
            textView.maxLines = Integer.MAX_VALUE
        } else {
            // Hidden while the collapsed layout is measured and trimmed, so the intermediate texts
            // are never seen; the untruncated branch below, the success path in
            // makeShowMoreVisible or ShowMoreExceptionHandler makes it visible again.
            textView.visibility = View.INVISIBLE
            lifecycleScope.launch {
                if (isTextTruncated()) {
                    resetCollapsedLayout()
                } else {
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                        textView.movementMethod = ClickableLinkMovementMethod.getInstance
                    }
                    textView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createView(context: Context): View {
        textView = TextView(context)
        if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            // The listener is attached only when an accessibility service is enabled at creation
            // time; it passes taps on to the enclosing FrameLayout.
            textView.setOnClickListener { onTextViewClicked(it) }
        }
        return textView
    }
}
