/*
 * Binds one numeric parameter input, an edit field plus an optional range slider, to whichever of
 * two layout bindings the wrapped manager owns, and keeps field text, slider position and the view
 * model's value and validity maps in step. bindInput is the entry point: it hands the input value
 * to three AffectedInputViewHolder instances, picks the edit field, then wires the field through
 * bindEditText and the slider through bindSliderModel. Typed text flows through inputTextWatcher
 * into the view model, recolors the field and moves the slider. Slider drags flow back into the
 * field text and are committed on release or on Space. Nearly every helper branches on
 * ParameterBinding versus ParameterFormBinding, and the isSliderTracking flag and editInputNumber
 * field are shared by both directions.
 */
package app.parameter.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.databinding.ParameterBinding
import app.databinding.ParameterFormBinding
import app.factory.InputValue
import app.factory.UiEvent
import app.injection.domain.ReferencePoint
import app.injection.domain.SliderModel
import app.injection.domain.SliderSubRange
import app.injection.singleton.InputEventType
import logging.Logger
import app.model.ThemeColors
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.DimensionUtils
import app.ui4.withOpacity
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zennetec.mobilesky.parameter.view.ParameterNumberSlider
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterNumberItemUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.utils.AccessibilityUtils
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * The manager must be a ParameterMultiSelectViewHolder or a ParameterSliderViewHolder; its binding
 * becomes this holder's binding, and any other manager type makes construction throw.
 */
class ScreenViewHolder(
    private val manager: ParameterViewHolderBase
) : InputViewHolder(
    initialBinding(manager)
) {

    companion object {

        /**
         * Lives in the companion because the supertype constructor argument is evaluated before
         * any instance property exists. Unknown manager types throw IllegalArgumentException, so a
         * holder is never built without a binding.
         */
        private fun initialBinding(manager: ParameterViewHolderBase): ViewDataBinding {
            return when (manager) {
                is ParameterMultiSelectViewHolder -> manager.binding
                is ParameterSliderViewHolder -> manager.binding
                else -> throw IllegalArgumentException("Unknown manager type")
            }
        }
    }


    /**
     * Each property is set only when manager has that concrete type. getActiveBinding prefers
     * lineBinding, and the helpers below reach fields that only one layout has through these typed
     * references.
     */
    private val lineBinding = (manager as? ParameterMultiSelectViewHolder)?.binding
    private val boxBinding = (manager as? ParameterSliderViewHolder)?.binding

    /**
     * Built in init from three views of the active binding, all sharing the manager's offline
     * tracker, theme colors and validation errors. bindInput gives each the current input value
     * and stores them in binding variables; sliderShimmerViewBox's affectedVisible also hides the
     * reference label while it reports true.
     */
    private val shimmerView: AffectedInputViewHolder<Input>
    private val shimmerViewBox: AffectedInputViewHolder<Input>
    private val sliderShimmerViewBox: AffectedInputViewHolder<Input>
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. The text watcher reads it to skip
     * work during a drag and to hold back SliderTextEvent.
     */
    private var isSliderTracking = false
    /**
     * Assigned in bindInput before bindEditText runs. The text watcher, the focus listener and
     * updateValidityColors all read it, so any of them firing before the first bindInput would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var editInputNumber: EditText

    /**
     * Returns lineBinding when set, otherwise boxBinding. The throw can only happen if neither
     * typed property matched, which initialBinding already prevents for the accepted manager
     * types.
     */
    private fun getActiveBinding(): ViewDataBinding {
        return lineBinding ?: boxBinding
        ?: throw IllegalStateException("Binding not initialized")
    }

    /**
     * Reads the input data-binding variable, which bindInput sets; it is null before the first
     * bind and for any other binding type.
     */
    private fun getActiveInput(): Input? {
        return when (val binding = getActiveBinding()) {
            is ParameterBinding -> binding.input
            is ParameterFormBinding -> binding.input
            else -> null
        }
    }

    /**
     * Always returns nameEdit, whatever the render type, whereas bindInput picks editInputNumber
     * as valueEdit for LINE inputs and nameEdit otherwise.
     */
    private fun getBindingEditText(): EditText? {
        return when (val binding = getActiveBinding()) {
            is ParameterBinding -> binding.nameEdit
            is ParameterFormBinding -> binding.nameEdit
            else -> null
        }
    }

    /**
     * The slider view has a different field name in each layout.
     */
    private fun getActiveSlider(): ParameterNumberSlider? {
        return when (val binding = getActiveBinding()) {
            is ParameterBinding -> binding.numberSlider
            is ParameterFormBinding -> binding.slider
            else -> null
        }
    }

    /**
     * Each of the three wrappers takes its view from ParameterBinding first and
     * ParameterFormBinding second; if neither cast yields a view, construction fails with
     * IllegalStateException.
     */
    init {
        val binding = getActiveBinding()

        val shimmerView = (binding as? ParameterBinding)?.topDivider
            ?: (binding as? ParameterFormBinding)?.trackView
            ?: throw IllegalStateException("ShimmerView not found")
        this.shimmerView = AffectedInputViewHolder(
            shimmerView,
            manager.offlineModeTracker,
            manager.themeColorsLiveData,
            manager.viewModel.validationErrors,
            this,
            binding
        )

        val shimmerViewBox = (binding as? ParameterBinding)?.bottomDivider
            ?: (binding as? ParameterFormBinding)?.thumbView
            ?: throw IllegalStateException("ShimmerViewBox not found")
        this.shimmerViewBox = AffectedInputViewHolder(
            shimmerViewBox,
            manager.offlineModeTracker,
            manager.themeColorsLiveData,
            manager.viewModel.validationErrors,
            this,
            binding
        )

        val sliderShimmerViewBox = (binding as? ParameterBinding)?.spacerView
            ?: (binding as? ParameterFormBinding)?.bottomDivider
            ?: throw IllegalStateException("sliderShimmerViewBox not found")
        this.sliderShimmerViewBox = AffectedInputViewHolder(
            sliderShimmerViewBox,
            manager.offlineModeTracker,
            manager.themeColorsLiveData,
            manager.viewModel.validationErrors,
            this,
            binding
        )

    }

    /**
     * Moves the slider one step in the given direction, clamped to the model's range. Example:
     * progress 40, step 5, min 0, max 100 gives 45 for +1; at 98 it gives 100; at 100 the value is
     * unchanged, so neither the slider nor the field is touched. Any direction other than -1 or 1
     * leaves the value as is.
     */
    private fun stepSlider(
        sliderModel: SliderModel.SliderWithRange,
        input: Input,
        direction: Int,
        currentSlider: RangeSeekBar
    ) {
        // Only the left thumb is read, so the slider is treated as a single-value control
        // throughout this holder.
        val currentProgress = currentSlider.leftSeekBar.progress
        val step = sliderModel.stepSize.toFloat()
        val newValue = when (direction) {
            -1 -> (currentProgress - step).coerceAtLeast(sliderModel.min.toFloat())
            1 -> (currentProgress + step).coerceAtMost(sliderModel.max.toFloat())
            else -> currentProgress
        }
        // Skipping equal values keeps key presses at either end from rewriting the field text and
        // re-triggering the text watcher.
        if (newValue != currentProgress) {
            currentSlider.setProgress(newValue)
            updateSliderText(newValue, input)
        }
    }

    /**
     * Returns the first sub-range whose inclusive bounds contain the number. Example: with ranges
     * 0–10 and 10–20, "12.5" matches the second, while "10" matches the first because it is
     * checked first. Null or non-numeric text such as "abc" gives null.
     */
    private fun findSubRange(
        value: String?,
        subRanges: List<SliderSubRange>
    ): SliderSubRange? {
        if (value == null) return null
        val numericValue = value.toFloatOrNull() ?: return null
        return subRanges.firstOrNull { numericValue >= it.startValue && numericValue <= it.endValue }
    }

    /**
     * Up and Right step up, Down and Left step down, and each returns true to consume the key.
     * Other keys return false so the framework handles them, and a missing slider also returns
     * false.
     */
    private fun handleSliderKey(
        keyCode: Int,
        sliderModel: SliderModel.SliderWithRange,
        input: Input
    ): Boolean {
        val slider = getActiveSlider() ?: return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                stepSlider(sliderModel, input, 1, slider)
                true
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT -> {
                stepSlider(sliderModel, input, -1, slider)
                true
            }

            else -> false
        }
    }

    /**
     * Commits the left thumb's current progress. It returns true even when there is no slider, so
     * Space is always consumed by the slider.
     */
    private fun handleSpaceKey(
        input: Input
    ): Boolean {
        getActiveSlider()?.leftSeekBar?.let { finalProgress ->
            commitSliderValue(finalProgress.progress, input)
        }
        return true
    }

    /**
     * Shift+Tab searches focus to the left and Tab to the right. If no view is found or it refuses
     * focus, false lets the framework do its default Tab handling.
     */
    private fun handleTabKey(
        event: KeyEvent
    ): Boolean {
        val direction = if (event.isShiftPressed) {
            View.FOCUS_LEFT
        } else {
            View.FOCUS_RIGHT
        }
        return getActiveSlider()?.focusSearch(direction)?.requestFocus() == true
    }

    /**
     * Sends slider interaction analytics for the bound input, but only when the view model reports
     * the event type enabled for this input id. It returns silently when the input has no id, the
     * event is disabled, there is no slider model (a form binding's selection must be a
     * SliderWithRange), or no input is bound.
     */
    private fun dispatchEvent(eventType: InputEventType) {
        val id = when (val binding = getActiveBinding()) {
            is ParameterBinding -> binding.input?.id
            is ParameterFormBinding -> binding.input?.id
            else -> null
        } ?: return

        if (!manager.viewModel.isEventEnabled(id, eventType)) return

        val sliderModel = when (val binding = getActiveBinding()) {
            is ParameterBinding -> binding.selectedOption
            is ParameterFormBinding -> binding.selection as? SliderModel.SliderWithRange
            else -> null
        } ?: return

        val inputName = getActiveInput() ?: return

        manager.viewModel.sendNumberSliderInteractionAnalytics(
            sliderModel,
            inputName,
            eventType
        )
        // Runs only after the analytics call, so clearSliderEvent is reached only for events that
        // passed every check above.
        manager.viewModel.clearSliderEvent(id, eventType)

    }

    /**
     * Builds screen-reader text for the slider row and the slider itself from the input's label,
     * description, range and current field text. Progress sliders announce min and max;
     * ColorRanges sliders announce a range and every segment.
     */
    private fun setSliderAccessibility(
        input: Input,
        context: Context,
        sliderType: String,
        sliderModel: SliderModel.SliderWithRange
    ) {
        val currentNumberEditText = when (val binding = getActiveBinding()) {
            is ParameterBinding -> getBindingEditText()?.text
            is ParameterFormBinding -> getBindingEditText()?.text
            else -> null
        }
        // An empty or missing field is announced as the literal "none" rather than an empty value.
        val currentValue =
            if (currentNumberEditText != null && currentNumberEditText.isNotEmpty()) currentNumberEditText else "none"
        // Missing attributes fall back to a single space, so the format arguments never receive
        // null.
        val minValue = input.attributes?.min ?: " "
        val maxValue = input.attributes?.max ?: " "
        val title = input.label ?: " "
        val positiveDescription = input.description ?: " "
        val slidersCurrentValue =
            context.resources.getString(ResourceIds2.sliders_current_value)
        val repeatScreenReader =
            context.resources.getString(ResourceIds2.repeat_screen_reader)
        val adjustInstruction =
            context.resources.getString(ResourceIds2.adjust_instruction)
        // Progress and ColorRanges are separate subtypes, so at most one of these two blocks
        // runs.
        if (sliderModel is SliderModel.SliderWithRange.Progress) {
            setRootDescription(
                context, context.getString(
                    ResourceIds2.range_slider_description,
                    sliderType,
                    title,
                    positiveDescription,
                    slidersCurrentValue,
                    currentValue,
                    context.getString(ResourceIds2.slider_min_label),
                    minValue,
                    context.getString(ResourceIds2.slider_max_label),
                    maxValue
                )
            )
            // The slider's own description is the label, the current value and the adjust
            // instruction, separated by spaces.
            getActiveSlider()?.contentDescription = input.label + " " + currentValue + " " + adjustInstruction
            getActiveSlider()?.let { AccessibilityUtils.replaceClickAction(it, repeatScreenReader) }
        }
        if (sliderModel is SliderModel.SliderWithRange.ColorRanges) {
            // Built from the first sub-range in the model's list; an empty list yields an empty
            // string.
            val currentRange = sliderModel.subRanges.firstOrNull()?.let {
                context.getString(
                    ResourceIds2.current_range_description,
                    it.label,
                    it.startValue,
                    it.endValue
                )
            } ?: ""
            // Every segment is formatted with its label, boundaries and a comma argument, and the
            // results are joined with no extra separator.
            val allSegments = sliderModel.subRanges.mapIndexed { _, segment ->
                context.getString(
                    ResourceIds2.segment_description,
                    segment.label,
                    segment.startBoundary,
                    segment.endBoundary,
                    ","
                )
            }.fold("") { acc, item -> acc + item }

            setRootDescription(
                context, context.getString(
                    ResourceIds2.segmented_slider_description,
                    sliderType,
                    title,
                    positiveDescription,
                    slidersCurrentValue,
                    currentValue,
                    currentRange,
                    allSegments
                )
            )

            // Appends the text shown in minText, which updateSegmentLabel sets to the matching
            // segment's label.
            getActiveSlider()?.contentDescription = input.label + "" + currentValue + "" + (
                    when (val binding = getActiveBinding()) {
                        is ParameterBinding -> lineBinding?.minText?.text
                        is ParameterFormBinding -> boxBinding?.minText?.text
                        else -> ""
                    }) + "" + adjustInstruction

            getActiveSlider()?.let { AccessibilityUtils.replaceClickAction(it, repeatScreenReader) }
        }
    }

    /**
     * Puts the description on the row that wraps the slider (sliderLayout or sliderRow) and sets
     * its click announcement. If the row is null, nothing is set.
     */
    private fun setRootDescription(
        context: Context,
        description: String
    ) {
        val clickAction =
            context.resources.getString(ResourceIds2.click_action)
        val sliderLayout = when (val binding = getActiveBinding()) {
            is ParameterBinding -> lineBinding?.sliderLayout
            is ParameterFormBinding -> boxBinding?.sliderRow
            else -> null
        }
        sliderLayout?.apply {
            contentDescription = description
            AccessibilityUtils.setClickAnnouncement(this, clickAction)
        }
    }

    /**
     * Replaces the field's accessibility delegate so the node text is the field text followed by a
     * label. The label is recomputed each time node info is built, so it reflects the input at
     * that moment.
     */
    private fun installAccessibilityDelegate(
        editText: EditText,
        input: Input,
        accessibilityLabel: (Input) -> String
    ) {
        ViewCompat.setAccessibilityDelegate(
            editText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val et = host as EditText
                    val suffix = accessibilityLabel(input)
                    // Example: text "42" with suffix "kg" is read as "42 kg"; an empty suffix
                    // leaves a trailing space.
                    info.text = "${et.text} $suffix"
                }
            }
        )
    }

    /**
     * Moves the slider to match the field text and updates the segment label for ColorRanges
     * sliders.
     */
    private fun syncSliderProgress(
        input: Input,
        text: String?,
        sliderModel: SliderModel.SliderWithRange?
    ) {
        // Does nothing unless the input renders as SLIDER, the text is non-null, and the view
        // model has not marked this input invalid; a missing validity entry counts as not invalid.
        if (input.attributes?.renderType != RenderType.SLIDER || text == null || manager.viewModel.getInputValidity()[input.name] == false) return

        val progress = when {
            // Empty text resets the slider to the model's minimum. Unparseable text such as
            // "1.2.3" gives null, so the slider stays put, but the segment label is still
            // refreshed below.
            text.isEmpty() -> sliderModel?.min?.toFloat()
            else -> text.toFloatOrNull()
        }
        progress?.let { getActiveSlider()?.setProgress(it) }

        if (sliderModel is SliderModel.SliderWithRange.ColorRanges) {
            updateSegmentLabel(text, sliderModel)
        }
    }

    /**
     * Clones the current constraints, ties the end of the hint (or error) text to the start of
     * minText so it stops before the segment label, and applies them back; the clone must come
     * first or the other constraints would be lost. The value 80 for maxWidth is in pixels.
     */
    private fun applyLayoutConstraints() {
        when (val binding = getActiveBinding()) {
            is ParameterBinding -> {
                val root = binding.contentLayout
                val set = ConstraintSet()
                set.clone(root)
                set.connect(
                    binding.hintText.id,
                    ConstraintSet.END,
                    binding.minText.id,
                    ConstraintSet.START
                )
                set.applyTo(root)
                binding.nameEdit.maxWidth = 80
            }
            is ParameterFormBinding -> {
                val root = binding.contentLayout
                val set = ConstraintSet()
                set.clone(root)
                set.connect(
                    binding.errorText.id,
                    ConstraintSet.END,
                    binding.minText.id,
                    ConstraintSet.START
                )
                set.applyTo(root)
                binding.nameEdit.maxWidth = 80
            }
        }
    }

    /**
     * Collects the row, unit, title and max text views of the active layout. If any is missing, it
     * returns without adding a listener, so no reference label is laid out.
     */
    private fun attachPreDrawLabels(referencePoint: ReferencePoint) {
        val layout = when (getActiveBinding()) {
            is ParameterBinding -> lineBinding?.bottomLayout
            is ParameterFormBinding -> boxBinding?.bottomRow
            else -> null
        } ?: return
        val unitTextView = when (getActiveBinding()) {
            is ParameterBinding -> lineBinding?.unitText
            is ParameterFormBinding -> boxBinding?.helpText
            else -> null
        } ?: return
        val titleTextView = when (getActiveBinding()) {
            is ParameterBinding -> lineBinding?.titleText
            is ParameterFormBinding -> boxBinding?.labelText
            else -> null
        } ?: return
        val maxTextView = when (getActiveBinding()) {
            is ParameterBinding -> lineBinding?.maxText
            is ParameterFormBinding -> boxBinding?.maxText
            else -> null
        } ?: return

        layout.viewTreeObserver.addOnPreDrawListener(
            PreDrawLabelListener(
                titleTextView,
                unitTextView,
                layout,
                maxTextView,
                this,
                referencePoint
            )
        )
    }

    /**
     * One-shot pre-draw listener that waits until the labels have real widths, then shows and
     * positions the reference-point label.
     */
    private class PreDrawLabelListener(
        private val titleText: com.zennetec.sdk.mam.ui.views.TextView,
        private val unitText: com.zennetec.sdk.mam.ui.views.TextView,
        private val layout: ConstraintLayout,
        private val maxText: com.zennetec.sdk.mam.ui.views.TextView,
        private val holder: ScreenViewHolder,
        private val referencePoint: ReferencePoint
    ) : ViewTreeObserver.OnPreDrawListener {

        /**
         * Always returns true, so the frame is never cancelled. It keeps waiting while either
         * label still has zero width, which happens before the first layout pass.
         */
        override fun onPreDraw(): Boolean {
            if (titleText.width <= 0 || unitText.width <= 0) return true

            // Removed before any other work, so the layout below runs once per attachment.
            layout.viewTreeObserver.removeOnPreDrawListener(this)
            maxText.visibility = View.VISIBLE

            // Shared between the LiveData observer and layoutLabels: once layoutLabels finds no
            // room and sets it to false, later non-loading updates no longer bring the label back.
            val maxTextParameterVisible = Ref.BooleanRef().apply { element = true }
            // The layout's context is cast to LifecycleOwner, so it must be an activity or other
            // owner, or the cast throws ClassCastException.
            holder.sliderShimmerViewBox.affectedVisible
                .observe(layout.context as LifecycleOwner) { isLoading ->
                    updateLabelVisibility(maxText, maxTextParameterVisible, isLoading)
                }

            maxText.text = referencePoint.value
            // Posted so the label is measured with its new text before its width is used in the
            // position math.
            maxText.post {
                layoutLabels(
                    layout,
                    referencePoint,
                    holder,
                    unitText,
                    titleText,
                    maxText,
                    maxTextParameterVisible
                )
            }
            return true
        }

        /**
         * Loading always hides the label; when not loading, it is shown only if layoutLabels left
         * the flag true, and otherwise the visibility is left unchanged.
         */
        private fun updateLabelVisibility(
            maxText: com.zennetec.sdk.mam.ui.views.TextView,
            maxTextParameterVisible: Ref.BooleanRef,
            isLoading: Boolean
        ) {
            when {
                isLoading -> maxText.visibility = View.GONE
                maxTextParameterVisible.element -> maxText.visibility = View.VISIBLE
            }
        }

        // Places the reference label over its slider position, kept between the start and end labels
        private fun layoutLabels(
            layout: ConstraintLayout,
            referencePoint: ReferencePoint,
            holder: ScreenViewHolder,
            startText: com.zennetec.sdk.mam.ui.views.TextView,
            endText: com.zennetec.sdk.mam.ui.views.TextView,
            maxText: com.zennetec.sdk.mam.ui.views.TextView,
            maxTextParameterVisible: Ref.BooleanRef
        ) {
            // Worked example: width 1000, position 0.3 gives 300; start label 100 wide, end label
            // 120, spacing 16 leave 184 on the left and 564 on the right. With a label 80 wide,
            // desiredLeft is 260 and the upper clamp is 784, so 260 holds; midpoint -200 gives
            // offset -20, so x = 260 + 20 - 6 = 274.
            val totalWidth = layout.width
            val parameterPx = referencePoint.position * totalWidth
            val defaultSpacing = holder.itemView.context.resources
                .getDimensionPixelSize(ResourceIds.default_spacing)

            val startTextWidth = startText.width
            val endTextWidth = endText.width
            val spacingPx = defaultSpacing.toFloat()

            val parameterPosition = parameterPx

            val availableSpaceLeft = parameterPosition - startTextWidth - spacingPx
            val availableSpaceRight = totalWidth - parameterPosition - endTextWidth - spacingPx

            // The label needs at least the narrower of its own text and a short "8..." sample,
            // measured in its own text size.
            val paint = Paint().apply { textSize = maxText.textSize }
            val minimumWidth = min(paint.measureText("8..."), paint.measureText(referencePoint.value))

            when {
                // If either side is narrower than that minimum, the label is hidden and the flag
                // stops the loading observer from showing it again.
                min(availableSpaceLeft, availableSpaceRight) < minimumWidth -> {
                    maxText.visibility = View.GONE
                    maxTextParameterVisible.element = false
                }

                else -> {
                    // Twice the smaller side, so the label can be centered on the point without
                    // crossing either neighbour.
                    maxText.maxWidth = (min(availableSpaceLeft, availableSpaceRight) * 2).toInt()
                    val desiredLeft = parameterPosition - (maxText.width / 2)
                    val clampedLeft = (layout.width - endTextWidth - defaultSpacing - maxText.width)
                        .toFloat()
                    val parameterMidpoint = parameterPosition - layout.width / 2
                    val offset = (parameterMidpoint / layout.width.toFloat()) * 100
                    // Clamped between the end of the start label plus spacing and the end label's
                    // left edge, then shifted by the scaled offset from center and 6 pixels.
                    maxText.x = desiredLeft
                        .coerceIn((startTextWidth + defaultSpacing).toFloat(), clampedLeft)
                        .minus(offset)
                        .minus(6)
                }
            }
        }
    }

    /**
     * Shows minText as a badge with the label of the sub-range containing the text. Empty text or
     * text outside every range changes nothing here; the text watcher hides the badge on invalid
     * or blank input.
     */
    private fun updateSegmentLabel(
        text: String?,
        sliderModel: SliderModel.SliderWithRange.ColorRanges
    ) {
        val subRange = if (!text.isNullOrEmpty()) {
            findSubRange(text, sliderModel.subRanges)
        } else  null

        subRange?.let { range ->
            when (val binding = getActiveBinding()) {
                is ParameterBinding -> {
                    binding.minText.apply {
                        visibility = View.VISIBLE
                        this.text = range.label
                        // Dark theme uses 40% opacity, otherwise 20%. The tint is applied only
                        // when the background is a GradientDrawable.
                        val backgroundAlpha: Float =
                            if (manager.isDarkLiveData.value == true) 0.4F else 0.2F
                        val shape: GradientDrawable? = this.background as? GradientDrawable
                        shape?.setColor(range.color.withOpacity(backgroundAlpha))
                    }
                }
                is ParameterFormBinding -> {
                    binding.minText.apply {
                        visibility = View.VISIBLE
                        this.text = range.label
                        val backgroundAlpha: Float =
                            if (manager.isDarkLiveData.value == true) 0.4F else 0.2F
                        val shape: GradientDrawable? = this.background as? GradientDrawable
                        shape?.setColor(range.color.withOpacity(backgroundAlpha))
                    }
                }
            }
        }
    }

    /**
     * Rounds to the input's step and writes it to the view model only when validateInput's first
     * component is true; an invalid value is dropped without feedback here.
     */
    private fun commitSliderValue(value: Float, input: Input) {
        val roundedValue = ParameterNumberItemUtils.roundToStepSize(value, input)
        if (manager.itemActions.validateInput(input, roundedValue).first) {
            manager.viewModel.updateInputValue(input, roundedValue)
        }
    }

    /**
     * Writes the step-rounded value into nameEdit. setText fires inputTextWatcher, which validates
     * the text and syncs the slider.
     */
    private fun updateSliderText(value: Float, input: Input) {
        val roundedValue = ParameterNumberItemUtils.roundToStepSize(value, input)
        getBindingEditText()?.apply {
            setText(roundedValue)
        }
    }

    /**
     * Sets the initial text, attaches the text watcher and the focus, editor and key listeners,
     * and installs the accessibility delegate. The key listener sets which characters are
     * accepted.
     */
    private fun bindEditText(
        editText: EditText,
        input: Input,
        value: Any?,
        sliderModel: SliderModel?,
        accessibilityLabelProvider: (Input) -> String
    ) {
        editText.apply {
            // For PERCENTAGE inputs, non-blank text gets a trailing percent sign, so "25" shows as
            // "25%"; blank text is set without it.
            ParameterNumberItemUtils.getPreciseFloatValue(value?.toString()).also { text ->
                if (input.attributes?.renderType == RenderType.PERCENTAGE && !text.isNullOrBlank()) {
                    setText("$text%")
                } else {
                    setText(text)
                }
            }

            addTextChangedListener(inputTextWatcher)

            // Skipped while the activity is changing configuration, so a rotation does not run the
            // restore logic on the focus change it causes.
            setOnFocusChangeListener { view: View, hasFocus ->
                if ((context as? AppCompatActivity)?.isChangingConfigurations == true) {
                    return@setOnFocusChangeListener
                }
                if (view == this) {
                    if (!hasFocus) {
                        // Restore the default value when the entered number was left invalid
                        if (manager.viewModel.getInputValidity()[input.name] == false) {
                            // defaultValue comes from the slider model stored on the binding; if
                            // there is no model or no default, the field is reset to an empty
                            // string.
                            val textRestore = (when (val binding = getActiveBinding()) {
                                is ParameterBinding -> binding.selectedOption
                                is ParameterFormBinding -> binding.selection as? SliderModel.SliderWithRange
                                else -> null
                            })?.defaultValue.orEmpty()
                            setText(textRestore)
                            // The restored value is marked valid and stored under the input name,
                            // with an empty-string key when the name is null, before notifying
                            // listeners and resyncing the slider.
                            manager.viewModel.getInputValidity()[input.name ?: ""] = true
                            manager.viewModel.getInputValues()[input.name ?: ""] = textRestore
                            val validity = manager.itemActions.validateInput(input, textRestore)
                            manager.viewModel.notifyInputChanged()
                            syncSliderProgress(
                                input,
                                textRestore,
                                sliderModel as? SliderModel.SliderWithRange
                            )
                            updateValidityColors(
                                validity.first
                            )
                        }
                        // On any focus loss the caret returns to the start and the keyboard is
                        // hidden, whether or not a restore happened.
                        editInputNumber.setSelection(0)
                        DimensionUtils.hideKeyboard(this)
                    } else {
                        val context = view.context

                        // With an accessibility service on, focus gain puts the caret at the end
                        // of the text.
                        if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                            editInputNumber.setSelection(this.text?.length ?: 0)
                        }

                    }
                }
            }

            // Done clears focus, which runs the focus-loss path above, including the restore of an
            // invalid value.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus()
                    return@setOnEditorActionListener true
                }
                false
            }

            // INTEGER inputs accept digits and a sign but no decimal point; every other render
            // type also accepts a decimal point, using the default locale's characters.
            if (input.attributes?.renderType == RenderType.INTEGER) {
                keyListener =
                    DigitsKeyListener.getInstance(Locale.getDefault(), true, false)

            } else {
                keyListener = DigitsKeyListener.getInstance(Locale.getDefault(), true, true)
            }


            installAccessibilityDelegate(this, input, accessibilityLabelProvider)
            // Left-to-right text direction is forced so numbers lay out the same in right-to-left
            // locales.
            textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    /**
     * Tints the line divider for LINE inputs, or the field background otherwise, with the
     * input-line color when valid and the error color when not; the field text turns title-colored
     * or error-colored. Nothing changes when no input is bound, and a null theme leaves colors as
     * they are.
     */
    private fun updateValidityColors(isNumberValid: Boolean) {
        val editText = getActiveInput() ?: return
        val render = editText.attributes?.renderType
        val view: Drawable? = when (val binding = getActiveBinding()) {
            is ParameterBinding -> if (render == RenderType.LINE) binding.dividerView.background else editInputNumber.background
            is ParameterFormBinding -> if (render == RenderType.LINE) binding.divider.background else editInputNumber.background
            else -> null
        }
        // Read once, with no observer, so a later theme change does not recolor until this runs
        // again.
        val theme = manager.themeColorsLiveData.value

        val colorFirstState = if (isNumberValid) theme?.inputLineColor else theme?.errorColor

        val grayVsRed = if (isNumberValid) {
            theme?.titleTextColor
        } else {
            theme?.errorColor
        }
        colorFirstState?.let {
            view?.setTint(it)
        }
        grayVsRed?.let{
            editInputNumber.setTextColor(it)
        }
    }

    /**
     * Hidden models collapse the slider, its bottom row and the spacer. SliderWithRange models
     * configure colors, range, steps, the starting value, the reference label, key handling and
     * drag callbacks, then accessibility text for SLIDER inputs.
     */
    private fun bindSliderModel(
        parameterNowSliderModel: SliderModel,
        input: Input,
        rawValue: String?,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {

        when (parameterNowSliderModel) {
            SliderModel.Hidden -> {
                when (val binding = getActiveBinding()) {
                    is ParameterBinding -> {
                        binding.bottomLayout?.visibility = View.GONE
                        binding.numberSlider?.visibility = View.GONE
                        binding.spacerView.visibility = View.GONE
                    }
                    is ParameterFormBinding -> {
                        binding.bottomRow?.visibility = View.GONE
                        binding.slider?.visibility = View.GONE
                        binding.bottomDivider.visibility = View.GONE
                    }
                }
            }
            is SliderModel.SliderWithRange -> {
                // Local copy, so a default value can replace an empty raw value without changing
                // rawValue, which the stop-tracking log still reads.
                var value = rawValue
                when (val binding = getActiveBinding()) {
                    is ParameterBinding -> {
                        binding.also { binding ->
                            binding.selectedOption = parameterNowSliderModel
                            binding.numberSlider.sliderModel = parameterNowSliderModel


                            // Colors are applied only if the theme LiveData already holds a value;
                            // the steps color depends on the dark flag at bind time.
                            themeColorsLiveData.value?.let { theme ->
                                binding.numberSlider.setThemeColors(theme)
                                binding.numberSlider.setStepsColor(
                                    if (manager.isDarkLiveData.value == true) theme.stepsDarkColor else theme.dialogBackgroundColor
                                )
                                binding.numberSlider.setProgressColor(theme.positiveButtonColor)
                                binding.numberSlider.setProgressDefaultColor(theme.progressDefaultColor)
                                binding.numberSlider.setTickMarkTextColor(theme.tickMarkTextColor)
                            }

                            // The label is passed into the accessibility description. ColorRanges
                            // also gets the label constraints, and Progress gets its step count.
                            val sliderType: String = when (parameterNowSliderModel) {
                                is SliderModel.SliderWithRange.ColorRanges -> {
                                    applyLayoutConstraints()
                                    "Segmented range slider"
                                }

                                is SliderModel.SliderWithRange.Progress -> {
                                    binding.numberSlider.setSteps(parameterNowSliderModel.numberOfSteps)
                                    "Range slider"
                                }
                            }

                            // The range is set before syncSliderProgress, so the starting progress
                            // is placed against the correct min and max.
                            binding.numberSlider.setRange(
                                parameterNowSliderModel.min.toFloat(),
                                parameterNowSliderModel.max.toFloat()
                            )

                            // An empty or null value falls back to the model's default when one
                            // exists, so the slider starts at the default rather than the minimum.
                            if (value.isNullOrEmpty() && !parameterNowSliderModel.defaultValue.isNullOrEmpty()) {
                                value = parameterNowSliderModel.defaultValue
                            }

                            syncSliderProgress(input, value, parameterNowSliderModel)
                            // Only models with a reference point attach the pre-draw listener that
                            // positions maxText.
                            parameterNowSliderModel.referencePoint?.let { attachPreDrawLabels(it) }

                            binding.apply {
                                unitText.textDirection = View.TEXT_DIRECTION_LTR
                                titleText.textDirection = View.TEXT_DIRECTION_LTR
                                maxText.textDirection = View.TEXT_DIRECTION_LTR
                            }

                            binding.numberSlider.apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                nextFocusForwardId = View.generateViewId()
                                // Only key-down events are handled; key-up returns false. Tab
                                // moves focus, Space commits, and every other key goes to
                                // handleSliderKey.
                                setOnKeyListener { _, keyCode, event ->
                                    if (event.action == KeyEvent.ACTION_DOWN) {
                                        when (keyCode) {
                                            KeyEvent.KEYCODE_TAB -> {
                                                return@setOnKeyListener handleTabKey(event)
                                            }

                                            KeyEvent.KEYCODE_SPACE -> {
                                                return@setOnKeyListener handleSpaceKey(
                                                    input
                                                )
                                            }

                                            else -> {
                                                return@setOnKeyListener handleSliderKey(
                                                    keyCode,
                                                    parameterNowSliderModel,
                                                    input
                                                )
                                            }

                                        }
                                    } else return@setOnKeyListener false

                                }
                                // A drag sets isSliderTracking and dispatches SliderEvent on
                                // start, rewrites the field as the thumb moves, and commits the
                                // left thumb's value on release.
                                setOnRangeChangedListener(object : OnRangeChangedListener {
                                    override fun onStopTrackingTouch(
                                        view: RangeSeekBar?,
                                        isLeft: Boolean
                                    ) {
                                        isSliderTracking = false
                                        view?.leftSeekBar?.let {
                                            val finalValue = it.progress
                                            commitSliderValue(finalValue, input)
                                        }
                                        Logger.log("OnStopTrackingTouch: $rawValue")
                                    }

                                    override fun onRangeChanged(
                                        view: RangeSeekBar?,
                                        leftValue: Float,
                                        rightValue: Float,
                                        isFromUser: Boolean
                                    ) {
                                        Logger.log("OnRangeChanged: $leftValue")
                                        // Only user changes rewrite the field, so setProgress
                                        // calls made by syncSliderProgress do not write back into
                                        // the text they came from.
                                        if (isFromUser) updateSliderText(leftValue, input)

                                    }

                                    override fun onStartTrackingTouch(
                                        view: RangeSeekBar?,
                                        isLeft: Boolean
                                    ) {
                                        isSliderTracking = true
                                        dispatchEvent(InputEventType.SliderEvent)
                                    }
                                })
                            }

                            // Accessibility descriptions are built only for SLIDER inputs, with
                            // the row's context used for string lookups.
                            if (input.attributes?.renderType == RenderType.SLIDER) {
                                setSliderAccessibility(
                                    input,
                                    context = binding.sliderLayout.context,
                                    sliderType,
                                    parameterNowSliderModel
                                )
                            }
                        }
                    }
                    is ParameterFormBinding -> {
                        // Same sequence as the ParameterBinding branch, using the form layout's
                        // slider, bottomRow, helpText, labelText and sliderRow.
                        binding.also { binding ->
                            binding.setSelection(parameterNowSliderModel)
                            binding.slider.sliderModel = parameterNowSliderModel


                            themeColorsLiveData.value?.let { theme ->
                                binding.slider.setThemeColors(theme)
                                binding.slider.setStepsColor(
                                    if (manager.isDarkLiveData.value == true) theme.stepsDarkColor else theme.dialogBackgroundColor
                                )
                                binding.slider.setProgressColor(theme.positiveButtonColor)
                                binding.slider.setProgressDefaultColor(theme.progressDefaultColor)
                                binding.slider.setTickMarkTextColor(theme.tickMarkTextColor)
                            }

                            val sliderType: String = when (parameterNowSliderModel) {
                                is SliderModel.SliderWithRange.ColorRanges -> {
                                    applyLayoutConstraints()
                                    "Segmented range slider"
                                }

                                is SliderModel.SliderWithRange.Progress -> {
                                    binding.slider.setSteps(parameterNowSliderModel.numberOfSteps)
                                    "Range slider"
                                }
                            }

                            binding.slider.setRange(
                                parameterNowSliderModel.min.toFloat(),
                                parameterNowSliderModel.max.toFloat()
                            )

                            // Same default fallback as above, applied before the slider is first
                            // synced.
                            if (value.isNullOrEmpty() && !parameterNowSliderModel.defaultValue.isNullOrEmpty()) {
                                value = parameterNowSliderModel.defaultValue
                            }

                            syncSliderProgress(input, value, parameterNowSliderModel)
                            parameterNowSliderModel.referencePoint?.let { attachPreDrawLabels(it) }

                            binding.apply {
                                helpText.textDirection = View.TEXT_DIRECTION_LTR
                                labelText.textDirection = View.TEXT_DIRECTION_LTR
                                maxText.textDirection = View.TEXT_DIRECTION_LTR
                            }

                            binding.slider.apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                nextFocusForwardId = View.generateViewId()
                                setOnKeyListener { _, keyCode, event ->
                                    if (event.action == KeyEvent.ACTION_DOWN) {
                                        when (keyCode) {
                                            KeyEvent.KEYCODE_TAB -> {
                                                return@setOnKeyListener handleTabKey(event)
                                            }

                                            KeyEvent.KEYCODE_SPACE -> {
                                                return@setOnKeyListener handleSpaceKey(
                                                    input
                                                )
                                            }

                                            else -> {
                                                return@setOnKeyListener handleSliderKey(
                                                    keyCode,
                                                    parameterNowSliderModel,
                                                    input
                                                )
                                            }

                                        }
                                    } else return@setOnKeyListener false

                                }
                                // Same drag handling as above; commit on release still goes
                                // through validation in commitSliderValue.
                                setOnRangeChangedListener(object : OnRangeChangedListener {
                                    override fun onStopTrackingTouch(
                                        view: RangeSeekBar?,
                                        isLeft: Boolean
                                    ) {
                                        isSliderTracking = false
                                        view?.leftSeekBar?.let {
                                            val finalValue = it.progress
                                            commitSliderValue(finalValue, input)
                                        }
                                        Logger.log("OnStopTrackingTouch: $rawValue")
                                    }

                                    override fun onRangeChanged(
                                        view: RangeSeekBar?,
                                        leftValue: Float,
                                        rightValue: Float,
                                        isFromUser: Boolean
                                    ) {
                                        Logger.log("OnRangeChanged: $leftValue")
                                        if (isFromUser) updateSliderText(leftValue, input)

                                    }

                                    override fun onStartTrackingTouch(
                                        view: RangeSeekBar?,
                                        isLeft: Boolean
                                    ) {
                                        isSliderTracking = true
                                        dispatchEvent(InputEventType.SliderEvent)
                                    }
                                })
                            }

                            // Built only for SLIDER inputs, with sliderRow's context for string
                            // lookups.
                            if (input.attributes?.renderType == RenderType.SLIDER) {
                                setSliderAccessibility(
                                    input,
                                    context = binding.sliderRow.context,
                                    sliderType,
                                    parameterNowSliderModel
                                )
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Runs after every change to editInputNumber. It stores the raw text, validates it without the
     * percent sign, recolors the field, then either syncs the slider or hides the segment badge,
     * and finally may dispatch SliderTextEvent.
     */
    private val inputTextWatcher: UiEvent = object : UiEvent {
        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable?) {
            val input = getActiveInput() ?: return

            val attributes = input.attributes
            val isSliderDragging = attributes?.renderType == RenderType.SLIDER && isSliderTracking

            // During a drag with the field unfocused, the text comes from updateSliderText, so the
            // watcher skips validation and syncing until the drag ends.
            if (!editInputNumber.hasFocus() && isSliderDragging) {
                return
            }

            val text = editInputNumber.text.toString()

            if (attributes?.renderType == RenderType.PERCENTAGE) {
                // Returns early only if the field has no Editable; otherwise the percent sign is
                // checked on the live text.
                val hasPercentage = editInputNumber.text?.contains("%") ?: return
                if (text.isNotBlank() && !hasPercentage) {
                    editInputNumber.setText("$text%")
                    val updatedText = editInputNumber.text ?: return
                    // setText re-enters this watcher, and that nested pass sees the percent sign
                    // and does not append again. Example: typing "50" becomes "50%" with the caret
                    // at index 2, before the sign.
                    editInputNumber.setSelection(updatedText.length - 1)
                }
            }

            // Stores the text read before any percent sign was added; a null input name is stored
            // under the empty-string key.
            manager.viewModel.getInputValues()[input.name ?: ""] = text
            val validity =
                manager.itemActions.validateInput(
                    input,
                    text.removeSuffix("%")
                )

            // Validity colors follow every edit, not only focus loss.
            updateValidityColors(validity.first)

            val sliderModel = when (val binding = getActiveBinding()) {
                is ParameterBinding -> binding.selectedOption
                is ParameterFormBinding -> binding.selection as? SliderModel.SliderWithRange
                else -> null
            }
            val value = getBindingEditText()?.text

            // The slider follows the text only when it is valid and nameEdit is non-blank;
            // otherwise the segment badge is hidden so it does not show a stale range.
            if (validity.first && value != null && !value.isBlank()) {
                syncSliderProgress(input, text, sliderModel)
            } else {
                // Hides the badge in whichever layout is active.
                when (getActiveBinding()) {
                    is ParameterBinding -> {
                        lineBinding?.minText?.visibility = View.GONE
                    }
                    is ParameterFormBinding -> {
                        boxBinding?.minText?.visibility = View.GONE
                    }
                }
            }

            // Text changes caused by a drag do not send SliderTextEvent, and inputs with no slider
            // model never send it.
            if (!isSliderTracking && sliderModel != null){
                dispatchEvent(InputEventType.SliderTextEvent)
            }
        }
    }


    /**
     * Binds one input value to the active layout. editInputNumber is chosen before bindEditText
     * and bindSliderModel because their listeners and the final color update read it.
     */
    @SuppressLint("SetTextI18n")
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        // All three wrappers receive the same input value before the layout binding variables that
        // reference them are set.
        shimmerView.setInputValue(inputValue)
        shimmerViewBox.setInputValue(inputValue)
        sliderShimmerViewBox.setInputValue(inputValue)
        val input = inputValue.inputElement
        val value = inputValue.value
        // The slider model is built fresh from the input on each bind; a Hidden model collapses
        // the slider in bindSliderModel.
        val parameterNowSliderModel = manager.sliderModelFactory.create(
            input
        )
        // Read from the item view's current configuration, so it follows the locale at bind time.
        val isRtl = itemView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        when (val binding = getActiveBinding()) {
            is ParameterBinding -> {
                binding.apply {
                    status = themeColorsLiveData
                    offline = manager.isDarkLiveData
                    required =
                        manager.viewModel.hasInputActions(input.parameterActions)
                    this.input = input
                    defaultSort = shimmerView
                    sortOrder = shimmerViewBox
                    previewSort = sliderShimmerViewBox
                    enabled = isRtl

                    // LINE inputs edit through valueEdit, all others through nameEdit; the hint
                    // text is declared as its label for accessibility.
                    editInputNumber = (if (input.attributes?.renderType == RenderType.LINE) valueEdit else nameEdit)
                    hintText.setLabelFor(editInputNumber.id)
                    editInputNumber.textDirection = View.TEXT_DIRECTION_LTR

                    // Tapping the slider row moves focus to the field and opens the keyboard, but
                    // only while an accessibility service is running.
                    sliderLayout.apply {
                        setOnClickListener {
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(
                                    sliderLayout.context
                                )
                            ) {
                                editInputNumber.requestFocus()
                                DimensionUtils.showKeyboard(editInputNumber.context, editInputNumber)
                            }
                        }
                    }
                    // value is passed as is here but as a string to bindSliderModel, and the
                    // accessibility suffix is formatLabel's result or an empty string.
                    bindEditText(editInputNumber, input, value, parameterNowSliderModel) { formatLabel(it).orEmpty() }
                    bindSliderModel(
                        parameterNowSliderModel,
                        input,
                        value.toString(),
                        themeColorsLiveData
                    )
                    // Binds the input's action form into inputFormContainer with the view model,
                    // dialog helper and the manager's adapter position.
                    ParameterActionUtils.bindInputForm(
                        inputFormContainer,
                        input,
                        input.label,
                        manager.viewModel,
                        manager.parameterDialogHelper,
                        manager.currentPositionInRecyclerView
                    )
                    // Flushes the data-binding variables set above so the views update within this
                    // bind.
                    executePendingBindings()
                }
            }
            is ParameterFormBinding -> {
                // Same sequence as the ParameterBinding branch, using the form layout's view names
                // and the error text as the label.
                binding.apply {
                    status = themeColorsLiveData
                    loading = manager.isDarkLiveData
                    expanded =
                        manager.viewModel.hasInputActions(input.parameterActions)
                    this.input = input
                    settings = shimmerViewBox
                    defaults = shimmerView
                    advanced = sliderShimmerViewBox
                    required = isRtl

                    editInputNumber = (if (input.attributes?.renderType == RenderType.LINE) valueEdit else nameEdit)
                    errorText.setLabelFor(editInputNumber.id)
                    editInputNumber.textDirection = View.TEXT_DIRECTION_LTR

                    sliderRow.apply {
                        setOnClickListener {
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(
                                    sliderRow.context
                                )
                            ) {
                                editInputNumber.requestFocus()
                                DimensionUtils.showKeyboard(editInputNumber.context, editInputNumber)
                            }
                        }
                    }
                    // Same edit and slider wiring as the ParameterBinding branch.
                    bindEditText(editInputNumber, input, value, parameterNowSliderModel) { formatLabel(it).orEmpty() }
                    bindSliderModel(
                        parameterNowSliderModel,
                        input,
                        value.toString(),
                        themeColorsLiveData
                    )
                    ParameterActionUtils.bindInputForm(
                        inputFormContainer,
                        input,
                        input.label,
                        manager.viewModel,
                        manager.parameterDialogHelper,
                        manager.currentPositionInRecyclerView
                    )
                    // Flushes the form binding's variables for this bind.
                    executePendingBindings()
                }
            }
        }

        // Colors are refreshed only when the view model already holds a validity entry for this
        // input name; otherwise the field keeps its colors until the watcher runs.
        val isValid =
            manager.viewModel.getInputValidity()[input.name]
        if (isValid != null)
            updateValidityColors(isValid)

    }
}
