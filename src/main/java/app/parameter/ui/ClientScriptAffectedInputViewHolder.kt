package app.parameter.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.factory.InputValue
import app.model.ThemeColors
import app.res.Dimens
import app.res.OfflineModeTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.utils.setRoundedOutline
import com.zennetec.sdk.utils.setGone
import com.zennetec.sdk.utils.setVisible
import kotlinx.coroutines.launch

/**
 * Shows a shimmer on an input affected by a client script, applying animations, offline mode checks, and data binding.
 *
 * @param T The type of InputElement this ViewHolder is designed to handle.
 * @param binding The data binding class for setting values to the layout.
 * @param shimmerView The view used for the shimmer animation.
 * @param affectedInputsLiveData LiveData holding the list of affected input names.
 * @param themeColorsLiveData LiveData providing the theme color scheme for the animation.
 * @param offlineModeTracker The tracker used to determine if the app is in offline mode.
 * @param lifecycleOwner Optional lifecycle owner for managing LiveData observation.
 */
class AffectedInputViewHolder<T : InputElement>(
    private val shimmerView: View,
    private val offlineModeTracker: OfflineModeTracker?,
    private val themeColorsLiveData: LiveData<ThemeColors>?,
    private val affectedInputsLiveData: LiveData<List<String>>,
    private val lifecycleOwner: LifecycleOwner?,
    private val binding: ViewDataBinding
) {
    private var colorAnimator: ValueAnimator? = null

    // Internal storage for the InputValue being processed
    private val _inputValue = MutableLiveData<InputValue<T>>()

    // Tracks whether the input is affected and if the view should be visible
    private val _affectedVisible = MutableLiveData<Boolean>()
    val affectedVisible: LiveData<Boolean> get() = _affectedVisible

    init {
        val cornerRadiusPx = shimmerView.resources.getDimension(Dimens.affectedInputCornerRadius)
        shimmerView.setRoundedOutline(cornerRadiusPx, 0)

        lifecycleOwner?.lifecycleScope?.launch {
            // repeatOnLifecycle suspends until the owner is destroyed, so the CREATED block below
            // only starts after that; observeLiveData runs again on every restart.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeLiveData()
            }
            // Reached only after the STARTED block returns, once the owner is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                removeObservers()
            }
        }
    }

    private fun isOfflineMode(): Boolean = offlineModeTracker?.isOffline ?: false

    /**
     * Sets up all LiveData observers to react to changes in affected inputs, visibility, and input values.
     */
    fun observeLiveData() {
        // Each call adds new observers without removing earlier ones, so after a stop and restart
        // the same callbacks may fire more than once.
        lifecycleOwner?.let { affectedInputsLiveData.observe(it) { list -> updateAffectedVisibility(list) } }
        lifecycleOwner?.let { _inputValue.observe(it) { input -> updateVisibilityForInput(input) } }
        lifecycleOwner?.let { _affectedVisible.observe(it) { visible -> applyShimmerState(visible) } }
    }

    /**
     * Sets the current InputValue to trigger visibility updates based on whether the input is affected.
     *
     * @param inputValue The InputValue instance to be processed for visibility.
     */
    fun setInputValue(inputValue: InputValue<T>) {
        // Setting the value re-evaluates visibility against the current affected list; it must be
        // called on the main thread.
        _inputValue.value = inputValue
    }

    /**
     * Updates visibility of the affected input view based on the list of affected input names.
     */
    private fun updateAffectedVisibility(list: List<String>) {
        val currentInput = _inputValue.value
        val inputName = currentInput?.inputElement?.name
        // A null input name matches only if the list itself holds null. Offline mode always
        // suppresses the shimmer, even for listed inputs.
        _affectedVisible.value = list.contains(inputName) && !isOfflineMode()
    }

    /**
     * Updates the visibility of the affected input view for a specific InputValue.
     */
    private fun updateVisibilityForInput(input: InputValue<T>?) {
        // Treats a list that has not been delivered yet as empty, so nothing shimmers before the
        // first affected-input update.
        val list = affectedInputsLiveData.value ?: emptyList()
        val inputName = input?.inputElement?.name
        _affectedVisible.value = list.contains(inputName) && !isOfflineMode()
    }

    /**
     * Toggles the visibility of the shimmer view and starts or stops its associated animations.
     */
    private fun applyShimmerState(visible: Boolean) {
        if (visible) startShimmer() else stopShimmer()
        // Rebind this holder to the layout's binding variables
        binding.setVariable(4, this)
        binding.setVariable(7, this)
        binding.setVariable(5, this)
        binding.setVariable(6, this)
        binding.setVariable(8, this)
        binding.executePendingBindings()
    }

    /**
     * Removes all LiveData observers.
     */
    private fun removeObservers() {
        lifecycleOwner?.let { affectedInputsLiveData.removeObservers(it) }
        lifecycleOwner?.let { _inputValue.removeObservers(it) }
        lifecycleOwner?.let { _affectedVisible.removeObservers(it) }
    }

    /**
     * Shows the shimmer view and starts its color animation.
     */
    private fun startShimmer() {
        shimmerView.setVisible()
        // Without theme colors the view is shown but not animated.
        themeColorsLiveData?.let { startColorAnimation(it) }
    }

    /**
     * Stops the shimmer animation and its associated color animation.
     */
    private fun stopShimmer() {
        shimmerView.setGone()
        stopColorAnimation()
    }

    /**
     * Starts a color animation between two colors derived from the theme, indicating affected input status.
     */
    private fun startColorAnimation(themeColors: LiveData<ThemeColors>) {
        // Ends any running animator first so repeated shows never stack two animators on one view.
        stopColorAnimation()
        // Both colors come from the theme's current value; neither is checked for null before the
        // animator is built.
        val colorFrom = themeColors.value?.dialogBackgroundColor
        val colorTo = themeColors.value?.highlightColor
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            // One second each way, reversing forever, so a full cycle from background to highlight
            // and back takes 2000 ms until it is stopped.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator -> applyAnimatedColor(animator) }
            start()
        }
    }

    /**
     * Applies the animated background color to the shimmer view during the color animation.
     */
    private fun applyAnimatedColor(animator: ValueAnimator) {
        // ArgbEvaluator produces packed ARGB Int values, which is why this cast to Int is valid.
        shimmerView.setBackgroundColor(animator.animatedValue as Int)
    }

    /**
     * Stops the current color animation and removes any associated listeners.
     */
    private fun stopColorAnimation() {
        colorAnimator?.apply {
            // end() moves the animator to its final value, and the update listener still attached
            // fires for that value.
            end()
            // Removing the listeners keeps the stopped animator from holding a reference to the
            // view.
            removeAllUpdateListeners()
        }
        colorAnimator = null
    }
}
