/*
 * Provides a comment text field that turns "@name" entries into MentionSpan ranges. Construction
 * injects the tokenizer and theme, then attaches a MentionsTextWatcher, which on each edit calls
 * back into isMentionBoundary, restoreMentionSpans and the shared mentionCounts map. When the user
 * picks a mention, onEditResult swaps the partial "@term" before the cursor for the full name,
 * spans it and counts it; the watcher later decrements that count when a mention is deleted.
 * onEditStarted and onEditFinished resize the field between full screen and a capped height.
 */
package com.zennetec.mobilesky.ui.core.mentions

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.mobilesky.R
import app.ui.mentions.MentionTokenizer
import ui.scroll.EditTextCallback
import app.model.ThemeColors
import app.util.DimensionUtils
import wq.TextSizeUtils

class MentionsEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs),
                                                                  EditTextCallback<Mention> {

    @javax.inject.Inject lateinit var mentionTokenizer: MentionTokenizer

    @javax.inject.Inject lateinit var themeColors: ThemeColors

    internal var listener: MentionsTextChangedListener? = null
        private set

    /**
     * Maps a mention name to how many times onEditResult inserted it; MentionsTextWatcher
     * decrements or removes entries, and a non-empty map makes the watcher re-run
     * restoreMentionSpans.
     */
    internal val mentionCounts = HashMap<String, Int>()

    /**
     * Kept as a field so it can be detached and re-attached around programmatic text replacement.
     */
    private val textWatcher: MentionsTextWatcher = MentionsTextWatcher(this)

    init {
        initialize(context)
    }

    /**
     * Injection must happen before themeColors is read below, or the lateinit access throws.
     */
    private fun initialize(context: Context) {
        (context.applicationContext as SkyNowApp).getAppComponent().injectMentionsEditText(this)

        setTextColor(themeColors.titleTextColor)
        addTextChangedListener(textWatcher)
    }

    /**
     * Returns true if the given character is a character that follows the "@username"
     * as an ending to the mention name part. (ex. a space, '@', a newline or a tab.)
     */
    internal fun isMentionBoundary(text: Char): Boolean {
        // For example, after "@Ann " the space ends the name, while a letter such as 'n' does not.
        return text in charArrayOf(' ', '@', '\n', '\t')
    }

    /**
     * Restore spans to text at the start and end positions
     */
    internal fun restoreMentionSpans(s: Editable, atSymbolPosition: Int) {
        // Spans between atSymbolPosition and the cursor are collected and stripped, then each
        // named mention is re-spanned at its first "@name" found at or after atSymbolPosition. For
        // example, with "hi @Ann x" and position 3, the span covers 3 to 7.
        val uniqueMentions = ArrayList<Mention>()

        val previousSpans = s.getSpans(atSymbolPosition, selectionEnd, MentionSpan::class.java)
        previousSpans.forEach {
            uniqueMentions.add(it.mention)
            s.removeSpan(it) //Remove the old spans
        }

        for (mention in uniqueMentions) {
            val mentionName = mention.name ?: ""
            if (mentionName.isNotEmpty()) {
                val replaced = "@$mentionName"
                val startAtSymbol = s.indexOf(replaced, atSymbolPosition)
                if (startAtSymbol > -1) {
                    val atSymbol = s[startAtSymbol]
                    if (atSymbol == '@') {
                        // Set the spans to use the new reference
                        s.setSpan(MentionSpan(mention), startAtSymbol, startAtSymbol + replaced.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    override fun onEditStarted() {
        val originalSize = layoutParams
        // Both dimensions at MATCH_PARENT means the field is already expanded, so the layout is
        // left unchanged.
        val fullEditingMode = originalSize.width == ViewGroup.LayoutParams.MATCH_PARENT && originalSize.height == ViewGroup.LayoutParams.MATCH_PARENT
        if (!fullEditingMode) {
            // Make this EditText take up the full screen.
            val newSize = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The bottom margin is the action bar height dimension converted to pixels.
            val actionBarInPixels = DimensionUtils.dpToPx(TextSizeUtils.getDimensionValue(R.dimen.action_bar_total_height_dip, resources), resources)
            newSize.bottomMargin = actionBarInPixels
            layoutParams = newSize
        }
    }

    override fun onEditFinished() {
        val res = context.resources
        val newSize = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The collapsed height is the scaled maximum comment height plus the comment padding, with
        // the width kept at MATCH_PARENT.
        val maxWrapHeight = (TextSizeUtils.toScaledPixels(res.getDimension(R.dimen.default_comment_max_height), res)
                + DimensionUtils.dpToPx(res.getDimension(R.dimen.default_comment_padding), res))
        newSize.height = maxWrapHeight
        layoutParams = newSize
    }

    override fun getEditTextSelectionEnd(): Int = selectionEnd

    override fun onEditResult(result: Mention) {
        val fieldName = result.name ?: ""
        var mentionStringPart = ""
        var startOfText = 0
        // Scans backward from the character before the cursor down to index 0 for the nearest '@'.
        // With "hi @an" and the cursor at 6, indices 5 and 4 are skipped and 3 matches. The range
        // 3 to 6 then becomes "@Ann " and the span covers 3 to 8.
        for (i in selectionStart - 1 downTo -1 + 1) {
            val singleCharString = CharArray(selectionStart)
            text?.getChars(i, selectionStart, singleCharString, 0)
            if (singleCharString[0] != '@') {
                continue
            }

            // The watcher is detached so the inserted name is not handled as a typed search term;
            // the listener is told of the change directly, with removedMentionSymbol false.
            removeTextChangedListener(textWatcher)
            mentionStringPart = "@$fieldName "
            text?.replace(i, selectionStart, mentionStringPart) //Insert the selected mention
            listener?.onTextChanged(text.toString(), selectionEnd, false)
            addTextChangedListener(textWatcher)

            startOfText = i
            break
        }
        // If no '@' was found, both offsets stay 0, which gives an empty span at 0 and moves the
        // cursor to the start.
        text?.setSpan(MentionSpan(result), startOfText, startOfText + mentionStringPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setEditTextSelection(startOfText + mentionStringPart.length)

        // Nameless results are spanned but not counted.
        if (fieldName.isNotEmpty()) {
            val count = mentionCounts[fieldName]
            mentionCounts[fieldName] = if (count != null) count + 1 else 1
        }
    }

    /**
     * setEditTextSelection - sets edit text selection
     * index - selection index
     */
    override fun setEditTextSelection(index: Int) {
        //Posted to the end of the message queue so the selection is updated last.
        post { setSelection(index) }
    }

    fun setMentionsTextChangedListener(listener: MentionsTextChangedListener) {
        this.listener = listener
    }

    /**
     * Callbacks fired by this view and its watcher. They pass the text after '@' with whether the
     * text shrank, the full text with the cursor and whether a deleted character was '@', and each
     * mention whose span was dropped.
     */
    interface MentionsTextChangedListener {
        fun onSearchTermChanged(searchTerm: String, isBackspace: Boolean)
        fun onTextChanged(text: String, position: Int, removedMentionSymbol: Boolean)
        fun onMentionRemoved(mention: Mention)
    }

    companion object
}
