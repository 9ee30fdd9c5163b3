/*
 * Holds a multi-select parameter row. Every constructor argument except binding goes unchanged to
 * ParameterViewHolderBase, which stores them and builds the shared itemActions helper. The init
 * block then sets the handler as the binding's model variable so the layout can use it; a null
 * handler leaves that variable null.
 */
package app.parameter.ui

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import app.action.ParameterEventHandler
import app.common.DialogBuilder
import app.databinding.ParameterBinding
import app.factory.InputValueSetter
import app.injection.domain.SliderModelFactory
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.parameter.ParameterViewModel

class ParameterMultiSelectViewHolder(
    val binding: ParameterBinding,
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
        // Runs after the base constructor has finished, so itemActions already exists here.
        binding.model = actionsHandler
    }
}
