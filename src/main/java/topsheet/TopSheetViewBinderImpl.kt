/*
 * Renders navigation states into a card binding that must be supplied through bind before either
 * state method runs. The visible state shows the card with the first direction's icon and
 * instruction plus the remaining step distance, then applies the theme. The hidden state hides the
 * card.
 */
package topsheet

import android.view.View
import app.databinding.ItemCardBinding5 as ItemCardBinding
import app.theme2.ThemeApplier
import navigation.NavigationState
import results.unitSuccess as success

class TopSheetViewBinderImpl(
    private val topSheetThemingManager: ThemeApplier
) : TopSheetViewBinder {

    private var binding: ItemCardBinding? = null

    /**
     * Throws if called before bind has stored a binding.
     */
    private fun getBinding() = binding!!

    override fun bind(binding: ItemCardBinding) {
        this.binding = binding
    }

    override suspend fun bindVisibleState(state: NavigationState.Visible): Result<Unit> {
        getBinding().root.visibility = View.VISIBLE
        // With no directions the card is still shown, but the icon and texts keep whatever they
        // held before.
        state.navigationDataUiModel.directionUiModels.getOrNull(0)?.also {
            getBinding().iconView.setImageBitmap(it.icon)
            getBinding().titleView.text = state.navigationDataUiModel.currentStepRemainingDistance
            getBinding().subtitleView.text = it.instruction
        }
        // The secondary instruction row is hidden in both states.
        getBinding().secondaryInstructionContainer.visibility = View.GONE
        topSheetThemingManager.applyTheme(getBinding())
        return Result.success()
    }

    override suspend fun bindHiddenState(state: NavigationState.Hidden): Result<Unit> {
        getBinding().root.visibility = View.GONE
        getBinding().secondaryInstructionContainer.visibility = View.GONE
        return Result.success()
    }
}
