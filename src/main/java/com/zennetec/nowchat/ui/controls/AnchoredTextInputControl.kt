/*
 * Builds and drives a rounded chat text-input bar that is inflated into a caller's container.
 * configure() inflates the layout, wires theming, topic autocompletion, the password toggle and
 * the voice/keyboard mode button, then returns an Observable of typed text and send actions. Until
 * configure() runs, viewBinding is null and the lateinit views are unset, so the other methods
 * either do nothing or throw. inputMode is shared state: the mode button, the voice-mode methods
 * and updateTextInputVisibility all write it, and inputModeChanged reports it after each
 * mode-button click.
 */
package com.zennetec.nowchat.ui.controls

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.ControlTextInputBinding
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.TopicCategoryRepo
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.utilities.KeyboardUtils
import com.zennetec.nowchat.utilities.dpToPx
import com.zennetec.nowchat.utilities.TAG
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.feedback.AccessibilityUtils

class AnchoredTextInputControl @Inject constructor(
    private val themingManager: ThemingManager,
    private val topicCategoryRepo: TopicCategoryRepo
) {

    /**
     * Set by configure(); a non-null binding also means lifecycleScope and lifecycle have been
     * stored, which the theming calls in showPaperClip and updateTextMaskVisibility depend on.
     */
    private var viewBinding: ControlTextInputBinding? = null
    private var currentView: View? = null
    /**
     * Assigned in configure(); textInputIsEnabled and the voice-mode methods throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var editText: EditText
    lateinit var inputModeChangeButton: ImageView
    /**
     * Only createSendMessageEvent writes this, holding a one-item Observable for the most recent
     * send.
     */
    var observable: Observable<TextInputControlResult>? = null
    /**
     * Emits the new inputMode after each mode-button click, following the switch between voice and
     * keyboard.
     */
    val inputModeChanged = io.reactivex.rxjava3.subjects.PublishSubject.create<TextInputStatus>()
    /**
     * Refreshed from the topic repository's LiveData and searched by getBestMatch for
     * autocompletion.
     */
    var topics = listOf<Topic>()
    /**
     * Debounce window for typed text: a value is emitted only after 200 ms without further
     * changes.
     */
    private val inputDelayMillis: Long = 200
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var lifecycle: Lifecycle? = null

    data class TextInputControlResult(
        val text: String = "",
        val submitted: Boolean = false,
        val isSearching: Boolean = false
    )

    enum class TextInputStatus {
        GONE, SEARCH_INPUT, DEFAULT, VOICE, DISABLED
    }

    /**
     * Starts as GONE and becomes DEFAULT or VOICE only through the voice-mode methods, or takes
     * any value through updateTextInputVisibility.
     */
    var inputMode = TextInputStatus.GONE

    fun configure(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        parentView: ViewGroup,
        hintText: String? = null,
        showFileSelection: () -> Unit
    ): Observable<TextInputControlResult> {

        // Returns the stored observable without inflating again only when the stored view is
        // attached, that view is parentView itself, and a send has already stored an observable.
        if ((currentView?.parent != null) && currentView == parentView && observable != null) {
            return observable!!
        }

        this.lifecycleScope = lifecycleScope
        this.lifecycle = lifecycle
        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 24.dpToPx.toFloat())
                .build()
        )
        // Runs again on every theme emission, so the bar's fill keeps following backgroundPrimary
        // while the lifecycle is active.
        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            shapeDrawable.apply {
                setStroke(1F, ContextCompat.getColor(parentView.context, android.R.color.transparent))
                fillColor = ColorStateList.valueOf(themingManager.backgroundPrimary)
                elevation = 2.dpToPx.toFloat()
            }
        }


        // Inflated with attachToRoot false and then added by hand, so the root gets its layout
        // params from parentView and is kept as currentView.
        val binding = ControlTextInputBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
        viewBinding = binding
        return binding.run {
            parentView.addView(this.root)
            currentView = this.root
            this@AnchoredTextInputControl.editText = this.editText

            inputContainer.background = shapeDrawable
            val activity = root.context as? LifecycleOwner

            // Topics are observed only when the root's context is a LifecycleOwner; otherwise
            // topics keeps its previous value and autocompletion has nothing to match.
            activity?.let {
                topicCategoryRepo.topicListLiveData.observe(it) {
                    topics = it
                }
            }

            hintText?.apply {
                setHint(this)
            }

            val textViewAutofill = this.textViewAutofill
            this.textLayout.setOnClickListener {
                editText.requestFocus()
                KeyboardUtils.showKeyboard(root.context, this.editText)
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    run {
                        // The send button is shown and enabled only while the field holds text.
                        toggleSendMessageVisibility(s?.isNotEmpty() == true)

                        // Suggestions start at three characters; shorter text clears the
                        // suggestion line.
                        if (s.toString().length >= 3) {
                            val autoCompletion = getAutoComplete(s.toString())
                            textViewAutofill.text = autoCompletion
                        } else {
                            textViewAutofill.text = null
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                }
            })

            // Tapping the field accepts the visible suggestion; handleAutoFill falls back to
            // focusing the field and opening the keyboard when there is none.
            editText.setOnClickListener {
                handleAutoFill(parentView.context, editText, textViewAutofill)
            }

            editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // The keyboard is hidden on focus loss only when no accessibility service is
                    // running.
                    if (AccessibilityUtils.noServicesEnabled(editText.context)) {
                        KeyboardUtils.hideKeyboard(editText)
                    }
                }
            }

            // Checked means the password is shown in plain text. The selection is moved afterwards
            // so the cursor stays at the end when the transformation changes.
            this.passwordToggle.setOnCheckedChangeListener { _, checked ->
                if (!checked) {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                editText.setSelection(editText.text.length)
            }

            inputModeChangeButton = this.changeInputModeButton
            // Reapplies background, text, hint, icon and notice colours on each theme change; the
            // notice colour falls back to a fixed resource when textTertiary is null.
            themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
                themingManager.themeBackground(this.root, ThemingManager.Companion.ViewBackgroundTheme.INPUT_BOX)
                themingManager.textPrimary?.let { textPrimary ->
                    editText.setTextColor(textPrimary.toInt())
                }
                themingManager.textTertiary?.let { textTertiary ->
                    editText.setHintTextColor(textTertiary.toInt())
                }
                themingManager.themeButtonIcon(inputModeChangeButton.drawable)
                themingManager.themeButtonIcon(this.sendMessage.drawable)
                this.noticeText.setTextColor(themingManager.textTertiary?.toInt() ?: ContextCompat.getColor(
                    parentView.context, R.color.nowchat_text_input_font)
                )
            }


            this.paperClip.setOnClickListener {
                showFileSelection()
            }

            // The first map flips the mode (VOICE goes back to DEFAULT, any other mode becomes
            // VOICE) and passes the root on. The second map publishes the new mode and moves the
            // keyboard to match it.
            inputModeChangeButton.clicks()
                .map {
                    if (inputMode == TextInputStatus.VOICE) {
                        showVoiceModeIsNotActive()
                    } else {
                        currentView?.let {
                            showVoiceModeIsActive()
                        }

                    }
                    root
                }
                .map {
                    inputModeChanged.onNext(inputMode)
                    if (inputMode == TextInputStatus.VOICE) {
                        // Voice mode hides the keyboard. Keyboard mode opens it only when no
                        // accessibility service is running.
                        KeyboardUtils.hideKeyboard(editText)
                    } else {
                        if (AccessibilityUtils.noServicesEnabled(editText.context)){
                            KeyboardUtils.showKeyboard(it.context, editText)
                        }

                    }
                }
                .subscribeBy(onError = {
                    NowChatLog.e("${this@AnchoredTextInputControl.TAG}: Error when mic button clicked ${it.message}")
                }, onNext = {
                    NowChatLog.d("${this@AnchoredTextInputControl.TAG}: Mic button clicked")
                })

            // Text direction follows the first strongly directional character, so left-to-right
            // and right-to-left input are both laid out correctly.
            editText.textDirection = View.TEXT_DIRECTION_FIRST_STRONG

            // Typed text is emitted after a short pause; send button clicks emit a submitted result.
            val editTextChangedListener = this.editText.textChanges()
                .debounce(inputDelayMillis, TimeUnit.MILLISECONDS)
                .map { TextInputControlResult(it.toString()) }
                .mergeWith(
                    this.sendMessage.clicks().flatMap {
                        // A send click emits the field's current text with submitted set to true,
                        // next to the debounced non-submitted text results.
                        createSendMessageEvent(editText.text.toString())
                    }
                )

            editTextChangedListener
        }
    }

    /**
     * Stores the emitted Observable in the observable field, which is the value the early return
     * in configure() checks.
     */
    private fun createSendMessageEvent(it: String): Observable<TextInputControlResult> {
        val observable = Observable.just(TextInputControlResult(it, true))
        this.observable = observable
        return observable
    }

    /**
     * Case-insensitive containment match using the default locale. Topics with a null title never
     * match, and the first match in list order wins. It returns an empty string when nothing
     * matches.
     */
    private fun getBestMatch(userInput: String, topics: List<Topic>): String {
        val filteredBySearchTerm = topics.filter {
            it.title?.lowercase(Locale.getDefault())?.contains(userInput.lowercase(Locale.getDefault())) == true
        }
        return if (filteredBySearchTerm.isNotEmpty()) filteredBySearchTerm[0].title.toString() else ""
    }

    /**
     * Replaces the field's text with the suggestion when one is shown, then puts the cursor at the
     * end in both cases.
     */
    private fun handleAutoFill(context: Context, editText: EditText, textViewAutofill: android.widget.TextView) {
        if (textViewAutofill.text != "") {
            editText.setText(textViewAutofill.text)
        } else {
            editText.requestFocus()
            KeyboardUtils.showKeyboard(context, editText)
        }
        editText.setSelection(editText.text.length)
    }

    fun showInputModeChangeButton(show: Boolean = true) {
        inputModeChangeButton.isVisible = show
    }

    /**
     * Theming is registered again on each call. Showing the paper clip hides the mode button, but
     * hiding it does not bring the mode button back.
     */
    fun showPaperClip(show: Boolean = true) {
        viewBinding?.paperClip?.let {
            themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) { _ ->
                themingManager.themeButtonIcon(it.drawable)
            }

            if (show) {
                inputModeChangeButton.isVisible = false
            }
            it.isVisible = show
        }
    }

    /**
     * The default false hides the button, and disables it so it cannot be clicked.
     */
    fun toggleSendMessageVisibility(isVisible: Boolean = false) {
        viewBinding?.sendMessage?.let {
            it.isVisible = isVisible
            it.isEnabled = isVisible
        }
    }

    /**
     * Appends the rest of the best title to what was typed. Example: input "wea" and topic
     * "Weather" gives "wea" + "Weather".substring(3), which is "weather". Because the match is by
     * containment, the title is at least as long as the input, so the substring stays in range.
     * Input "ath" also matches "Weather" and gives "ath" + "ther".
     */
    fun getAutoComplete(userInput: String): String {
        return if (userInput.length >= 3) {
            val input = userInput
            val bestMatch = getBestMatch(input, this.topics)
            // Titles shorter than three characters produce no suggestion.
            if (bestMatch.length >= 3) {
                input + bestMatch.substring(input.length, bestMatch.length)
            } else ""
        } else {
            ""
        }
    }

    fun getText(): String {
        // Before configure() the safe-call chain is null, and toString() turns it into the string
        // "null".
        return viewBinding?.editText?.text.toString()
    }

    fun setHint(hint: String) {
        viewBinding?.editText?.apply {
            setHint(hint)
            // The hint is also used as the content description for accessibility services.
            contentDescription = hint
        }
    }

    fun setNoticeText(notice: String) {
        viewBinding?.noticeText?.let {
            // An empty notice hides the notice text and makes the spacer invisible, so the spacer
            // still takes up room. A non-empty notice removes the spacer entirely.
            if (notice.isEmpty()) {
                viewBinding?.bottomSpacer?.visibility = View.INVISIBLE
                it.visibility = View.GONE
            } else {
                it.text = notice
                it.visibility = View.VISIBLE
                viewBinding?.bottomSpacer?.visibility = View.GONE
            }
        }
    }

    /**
     * Voice mode shows a keyboard icon so the user can switch back, and hides the field with
     * INVISIBLE so the bar keeps its size.
     */
    fun showVoiceModeIsActive() {
        viewBinding?.let {
            it.changeInputModeButton.setImageDrawable(ContextCompat.getDrawable(it.root.context, R.drawable.ic_keyboard_dark_gray))
            it.changeInputModeButton.tag = it.root.resources.getString(R.string.keyboard_button)
            it.changeInputModeButton.setContentDescription(it.root.resources.getString(R.string.keyboard_button))
            editText.visibility = View.INVISIBLE
            inputMode = TextInputStatus.VOICE
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)
        }
    }

    /**
     * Restores the microphone icon and label, shows the field and sets the mode to DEFAULT.
     */
    fun showVoiceModeIsNotActive() {
        viewBinding?.let {
            it.changeInputModeButton.setImageDrawable(ContextCompat.getDrawable(it.root.context, R.drawable.search_ic_mic_black_24dp))
            it.changeInputModeButton.tag = it.root.resources.getString(R.string.microphone_button)
            it.changeInputModeButton.contentDescription = it.root.resources.getString(R.string.microphone_button)
            editText.visibility = View.VISIBLE
            inputMode = TextInputStatus.DEFAULT
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)
        }
    }

    /**
     * Changes focusability only; the field stays enabled, unlike the DISABLED state set in
     * updateTextInputVisibility.
     */
    fun textInputIsEnabled(isEnabled: Boolean) {
        editText.isFocusable = isEnabled
        editText.isFocusableInTouchMode = isEnabled
    }

    fun clear() {
        viewBinding?.editText?.setText(null)
    }

    /**
     * GONE hides the whole bar and DISABLED disables only the field. Every other status shows the
     * bar and enables the field.
     */
    fun updateTextInputVisibility(textInputStatus: TextInputStatus) {
        this.inputMode = textInputStatus
        currentView?.isVisible = textInputStatus != TextInputStatus.GONE
        viewBinding?.editText?.isEnabled = textInputStatus != TextInputStatus.DISABLED
    }

    fun updateTextMaskVisibility(maskType: TextInputTransformer.MaskType) {
        // The toggle is reset to unchecked first, so any masking that is shown starts hidden. The
        // code after this sets the transformation for both mask types anyway.
        viewBinding?.passwordToggle?.isChecked = false
        if (maskType == TextInputTransformer.MaskType.SECURE) {
            viewBinding?.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
            viewBinding?.passwordToggle?.isVisible = true
            // Tints the toggle's background drawable, not its foreground, and repeats this on
            // every theme emission.
            viewBinding?.passwordToggle?.background?.let {
                themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) { _ ->
                    themingManager.themeButtonIcon(it)
                }
            }
        } else {
            viewBinding?.editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            viewBinding?.passwordToggle?.isVisible = false
        }
    }
}
