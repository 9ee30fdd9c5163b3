/*
 * Runs the theme settings screen. Each action passed to onAction runs in viewModelScope. Init
 * publishes its variants as Ready. A variant selection sets themeState to Loading, asks the theme
 * repository to change the variant, reloads the user, then republishes the repository's variants
 * and refreshes the other tabs. Errors go out once through eventFlow as ShowError, not through
 * state. A start trace is sent when a selection begins, and a performance trace is sent once the
 * reload succeeds.
 */
package app.settings.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.theme.Variant
import app.res.AppDispatchers
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import app.debugdrawer.PerformanceTraceReporter
import app.refresh3.RefreshTrigger
import app.settings.theme.ThemeContract.Action
import app.settings.theme.ThemeContract.Action.Init
import app.settings.theme.ThemeContract.Action.VariantAction
import app.settings.theme.ThemeContract.SideEffect
import app.settings.theme.ThemeContract.SideEffect.ShowError
import app.settings.theme.ThemeContract.State2
import app.settings.theme.ThemeContract.State2.Loading
import app.settings.theme.ThemeContract.State2.Ready
import di.session.ThemeRepository
import app.trace.SelectThemeVariantTrace

class SettingsThemeViewModel(
    private val themeRepository: ThemeRepository,
    private val mainRepository: SessionRepository,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker?>,
    private val coroutineDispatchers: AppDispatchers,
    private val bottomTabsController: TabBarViewModel
) : ViewModel() {

    /**
     * Holds Loading until an Init action arrives. A selection sets it back to Loading, and if the
     * user reload throws, it stays Loading while only ShowError is emitted.
     */
    internal val themeState: MutableStateFlow<State2> = MutableStateFlow(value = State2.Loading)

    /**
     * The extra buffer of one lets a ShowError emit without suspending while collectors catch up.
     * With no collector at all, the effect is dropped, since nothing is replayed.
     */
    internal val eventFlow: MutableSharedFlow<SideEffect> = MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * Translate actions into state change or side effects
     */
    fun onAction(action: Action) {
        // Each action gets its own coroutine, so two quick selections can run their variant
        // changes at the same time.
        viewModelScope.launch {
            when (action) {
                is VariantAction -> handleClickAction(action)
                is Init -> emitThemeSelection(action)
            }
        }
    }

    private suspend fun handleClickAction(action: VariantAction) =
        when (action) {
            is VariantAction.VariantSelected -> {
                handleVariantSelected(variant = action.variant)
                // handleVariantSelected returns as soon as it launches its inner coroutine, so
                // this trace is sent right away, before the variant change finishes.
                startPerformanceTrace()
            }
        }

    /**
     * Transform list of Variants into Ready state
     */
    private suspend fun emitThemeSelection(action: Init) {
        themeState.emit(Ready(variants = action.variants))
    }

    private suspend fun handleVariantSelected(variant: Variant) {
        viewModelScope.launch {
            themeState.emit(Loading)
            appseeAnalyticsTrackerProvider.get()?.trackThemeVariantSelected(variant.name)

            val changeVariantResult = themeRepository.changeVariant(variant)
            if (changeVariantResult.isSuccess) {
                // Make sure the user is loaded off of the main thread.
                withContext(coroutineDispatchers.ioDispatcher) {
                    try {
                        // await suspends until the Rx call completes and rethrows any error it
                        // raises, which the catch below turns into ShowError.
                        mainRepository.loadUserClient(RefreshTrigger.DelayedRefresh).await()
                        themeState.emit(Ready(variants = themeRepository.variantsProvider.get()))
                        stopPerformanceTrace()
                    } catch (e: Exception) {
                        eventFlow.emit(ShowError)
                    }
                }
                // Refreshes the bottom tabs on the main thread
                withContext(coroutineDispatchers.mainDispatcher) {
                    // This runs whenever the variant change succeeded, even when the user reload
                    // above failed.
                    bottomTabsController.refreshOtherTabs()
                }
            }
            if (changeVariantResult.isFailure) {
                eventFlow.emit(ShowError)
            }
        }
    }

    private fun startPerformanceTrace() {
        performanceTraceRepository.sendTrace(SelectThemeVariantTrace)
    }

    private fun stopPerformanceTrace() {
        performanceTraceRepository.sendPerformanceTrace(SelectThemeVariantTrace)
    }
}
