/*
 * Shared base for parameter rows. It keeps the view model, theme and dark-mode LiveData, offline
 * tracker, dialog builder, slider factory and list position for subclasses, and owns one
 * ParameterNumberItemHelper per instance.
 */
package app.parameter.ui

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import app.action.ParameterEventHandler
import app.common.DialogBuilder
import app.factory.InputValueSetter
import app.injection.domain.SliderModelFactory
import app.injection.singleton.ParameterNumberItemHelper
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.parameter.ParameterViewModel

open class ParameterViewHolderBase(
    private val actionsHandler: ParameterEventHandler?,
    private val valueUpdater: InputValueSetter,
    private val context: Context,
    val viewModel: ParameterViewModel,
    private val mainThreadHandler: Handler,
    val themeColorsLiveData: LiveData<ThemeColors>,
    val offlineModeTracker: OfflineModeManager,
    val parameterDialogHelper: DialogBuilder,
    val currentPositionInRecyclerView: Int,
    val sliderModelFactory: SliderModelFactory,
    val isDarkLiveData: LiveData<Boolean>,
) {

    /**
     * Built and bound during construction, so it is ready before any subclass init block runs.
     * actionsHandler, valueUpdater and context are private and reach subclasses only through this
     * helper.
     */
    val itemActions = ParameterNumberItemHelper().apply {
        this.bind(actionsHandler, valueUpdater, context)
    }
}
