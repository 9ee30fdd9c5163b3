/*
 * Holds a slider-style parameter row whose binding exposes the handler as its panel variable.
 * Every constructor argument except binding is passed unchanged to ParameterViewHolderBase, which
 * stores them and prepares the itemActions helper.
 */
package app.parameter.ui

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import app.action.ParameterEventHandler
import app.common.DialogBuilder
import app.databinding.ParameterFormBinding
import app.factory.InputValueSetter
import app.injection.domain.SliderModelFactory
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.parameter.ParameterViewModel

class ParameterSliderViewHolder(
    val binding: ParameterFormBinding,
    actionsHandler: ParameterEventHandler?,
    valueUpdater: InputValueSetter,
    context: Context,
    viewModel: ParameterViewModel,
    mainThreadHandler: Handler,
    themeColorsLiveData: LiveData<ThemeColors>,
    offlineModeTracker: OfflineModeManager,
    parameterDialogHelper: DialogBuilder,
    currentPositionInRecyclerView: Int,
    sliderModelFactory: SliderModelFactory,
    isDarkLiveData: LiveData<Boolean>,
) : ParameterViewHolderBase(
        actionsHandler,
        valueUpdater,
        context,
        viewModel,
        mainThreadHandler,
        themeColorsLiveData,
        offlineModeTracker,
        parameterDialogHelper,
        currentPositionInRecyclerView,
        sliderModelFactory,
        isDarkLiveData,
    ) {
    init {
        // Runs after the base constructor, so itemActions is already bound when panel is set. A
        // null handler leaves panel null.
        binding.panel = actionsHandler
    }
}
