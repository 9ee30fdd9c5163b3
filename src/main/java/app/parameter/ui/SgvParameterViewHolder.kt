/*
 * Renders a card view tree inside a descriptive element row. The root container is built once in
 * init from the shared root model, the theme colors and the cards and notification settings, and
 * is added to the row's container. Each bindInput converts the input value into card data when it
 * is a parsed JSON map and binds that data into the same container. Without a root model, binding
 * does nothing.
 */
package app.parameter.ui

import android.os.Handler
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import app.databinding.DescriptiveElementBindingBase
import app.factory.InputValue
import app.model.ThemeColors
import app.res.OfflineModeTracker
import com.google.gson.internal.LinkedTreeMap
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVCard
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Provider
import obrelia.NotificationSettings
import app.sgv.SgvStyle

class SgvParameterViewHolder(
        private val binding: DescriptiveElementBindingBase,
        private val viewModel: ParameterViewModel?,
        private val rootSgView: SGVModel?,
        private val mainThreadHandler: Handler,
        private val offlineModeTracker: OfflineModeTracker,
        private val themeColorsLiveData: LiveData<ThemeColors>,
        private val isDark: LiveData<Boolean>,
        private val mobileCardsPropertyProvider: NotificationSettings,
        private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>
): DescriptiveViewHolder(binding) {

    private lateinit var sgvContainer: RootSGViewContainer

    init {
        // Theme colors are passed as a lambda, so the current value is read when it is needed. The
        // time-format flag follows the device's 24-hour setting only when the settings ask for it;
        // otherwise it is true.
        sgvContainer = SGViewFactory.createRootContainer(
            binding.container.context,
            rootSgView,
            { themeColorsLiveData.value },
            mobileCardsPropertyProvider.getIsCardsEnabled(),
            mobileCardsPropertyProvider.getIsNotificationsEnabled(),
            if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(
                binding.container.context
            ) else true,
            appseeAnalyticsTrackerProvider = appseeAnalyticsTracker
        )
        // Added once per holder, so a recycled row reuses the same container.
        binding.container.addView(sgvContainer)
    }

    override fun bindInput(
        inputValue: InputValue<DescriptiveElement>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        // Without a root model the row's bindings are left untouched.
        rootSgView ?: return
        val descriptiveElement = inputValue.inputElement
        // Only a LinkedTreeMap, the map Gson produces for untyped JSON objects, is converted. Any
        // other value gives null, and the container keeps its previous content.
        val tempSGVCard = (inputValue.value as? LinkedTreeMap<*, *>)?.let {
            SGVCard.toCardData(
                it
            )
        }
        binding.offline = offlineModeTracker.isOffline()
        binding.element = inputValue.inputElement
        // Unlike the image row, this row is always announced, with no inline condition.
        super.announceIfFocused(descriptiveElement, viewModel, mainThreadHandler)
        binding.themeColors = themeColorsLiveData
        binding.isDark = isDark
        tempSGVCard?.let {
            sgvContainer.bind(
                it,
                themeMap = SgvStyle.fromTheme { themeColorsLiveData.value }
            )
        }
        applyMargins(
            binding.itemParameterCardContainer,
            descriptiveElement.attributes?.mergeWithNextUIElement,
            last
        )
        binding.executePendingBindings()
    }
}
