/*
 * Inflates a skip and confirm button bar into a given parent, themes both buttons, and reports
 * which one was pressed through the SingleLiveEvent that configure returns. configure must run
 * first, because it sets the lateinit binding and lifecycle owner that setup, the observer and
 * updateVisibility all read. Confirm starts disabled. It is enabled and relabelled whenever the
 * repo's selected-options LiveData emits a non-empty list. When single-click handling is on,
 * wasClicked blocks further presses on either button until resetClicked is called.
 */
package com.zennetec.nowchat.ui.controls

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.AnchoredButtonsLayoutBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.ListPickerRepo
import javax.inject.Inject

class PickerAnchoredButtonsControl @Inject constructor(
    val themingManager: ThemingManager,
    val listPickerRepo: ListPickerRepo
) {

    private lateinit var binding: AnchoredButtonsLayoutBinding
    private val buttonPressedEvent = SingleLiveEvent<PickerAnchoredButtonType>()
    private lateinit var viewLifecycleOwner: LifecycleOwner
    /**
     * When true, the first press of either button sets wasClicked, and later presses are dropped.
     */
    private var handleSingleClick = false
    private var wasClicked = false

    private fun enableConfirmButton(shouldEnable: Boolean) {
        if (!shouldEnable) {
            // Color.parseColor throws IllegalArgumentException if the theme's primary string
            // cannot be parsed.
            val primaryColor = Color.parseColor(themingManager.themeColors.primary)
            // Dimmed primary color for the disabled state
            val lightPrimaryColor = Color.argb(64, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor))
            // Both the color and isEnabled change, so the button looks disabled and also ignores
            // taps.
            binding.confirmButton.setBackgroundColor(lightPrimaryColor)
            binding.confirmButton.isEnabled = false
        } else {
            val primaryColor = Color.parseColor(themingManager.themeColors.primary)
            binding.confirmButton.setBackgroundColor(primaryColor)
            binding.confirmButton.isEnabled = true
        }
    }

    private fun setUpLiveDataObservers() {
        // Observing with the view lifecycle owner ties these updates to that lifecycle. An empty
        // selection disables confirm, and any items enable it and put the count in its label.
        listPickerRepo.selectedOptionsLiveData.observe(viewLifecycleOwner) { item ->
            if (item.isEmpty()) {
                enableConfirmButton(false)
                updateButtonText(0)
            } else {
                enableConfirmButton(true)
                updateButtonText(item.size)
            }
        }
    }

    private fun setupButton(buttonText: String) {
        val confirmButton = binding.confirmButton
        confirmButton.text = buttonText
        // Confirm's text and stroke styling run inside the theme collector, which is scoped to the
        // view's lifecycle.
        themingManager.collectThemeWithLifecycle(
            viewLifecycleOwner.lifecycleScope,
            viewLifecycleOwner.lifecycle
        ) {
            themingManager.themeButtonTextView(confirmButton)
            confirmButton.strokeColor = ColorStateList.valueOf(themingManager.backgroundPrimary)
        }
        confirmButton.setOnClickListener {
            // wasClicked is shared with the skip listener, so one press on either button blocks
            // both.
            if (handleSingleClick && wasClicked) {
                NowChatLog.d("Click already handled - ignoring")
                return@setOnClickListener
            } else {
                wasClicked = true
                buttonPressedEvent.value = PickerAnchoredButtonType.CONFIRM
            }
        }
        // Confirm stays disabled until the observer reports a non-empty selection.
        enableConfirmButton(false)

        val skipButton = binding.skipButton
        // The buttonText argument only sets confirm. Skip always uses the skip_this_question
        // string.
        skipButton.text = skipButton.resources.getString(R.string.skip_this_question)
        themingManager.collectThemeWithLifecycle(
            viewLifecycleOwner.lifecycleScope,
            viewLifecycleOwner.lifecycle
        ) {
            themingManager.themeButtonUnselected(skipButton)
        }
        skipButton.isSelected = false
        skipButton.isEnabled = true
        skipButton.setOnClickListener {
            if (handleSingleClick && wasClicked) {
                NowChatLog.d("Click already handled - ignoring")
                return@setOnClickListener
            } else {
                wasClicked = true
                buttonPressedEvent.value = PickerAnchoredButtonType.SKIP
            }
        }
    }

    private fun updateButtonText(numberSelected: Int) {
        val context = binding.root.context
        // For example, 0 or 1 selected gives the plain submit label, and 3 selected gives the
        // submits format filled with 3.
        val buttonText = if (numberSelected < 2) {
            context.resources.getString(R.string.submit)
        } else {
            context.resources.getString(R.string.submits, numberSelected)
        }
        binding.confirmButton.text = buttonText
    }

    fun configure(
        parentView: ViewGroup,
        buttonText: String,
        handleSingleClick: Boolean = false,
        viewLifecycleOwner: LifecycleOwner
    ): SingleLiveEvent<PickerAnchoredButtonType> {
        // Each call clears the click latch and inflates a new binding, which replaces the previous
        // one.
        this.handleSingleClick = handleSingleClick
        this.wasClicked = false
        // Inflated without attaching, so the root is added to parentView explicitly below.
        binding = AnchoredButtonsLayoutBinding.inflate(
            LayoutInflater.from(parentView.context),
            parentView,
            false
        )
        // Must be set before setupButton and setUpLiveDataObservers, which both read it.
        this.viewLifecycleOwner = viewLifecycleOwner
        parentView.addView(binding.root)
        setupButton(buttonText)
        setUpLiveDataObservers()
        // The same event instance is returned on every call.
        return buttonPressedEvent
    }

    fun resetClicked() {
        // Call after handling an event so that the next press gets through when single-click
        // handling is on.
        wasClicked = false
    }

    fun updateVisibility(visibilityList: List<PickerAnchoredButtonType>) {
        // An empty list hides the whole bar. Otherwise each button is shown only if its type is in
        // the list.
        if (visibilityList.isEmpty()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }
        if (visibilityList.contains(PickerAnchoredButtonType.SKIP)) {
            binding.skipButton.visibility = View.VISIBLE
        } else {
            binding.skipButton.visibility = View.GONE
        }
        if (visibilityList.contains(PickerAnchoredButtonType.CONFIRM)) {
            binding.confirmButton.visibility = View.VISIBLE
        } else {
            binding.confirmButton.visibility = View.GONE
        }
    }
}
