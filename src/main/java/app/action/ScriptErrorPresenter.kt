package app.action

import android.view.View
import androidx.fragment.app.FragmentManager
import app.errors3.ErrorPresenter
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.RuleDataSource
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import javax.inject.Inject
import javax.inject.Provider

/**
 * Shows a failed UI-rules (client) script as an error snackbar on a view; the script's message,
 * with the data source and the rule event that ran it, opens in a detail dialog.
 */
class ScriptErrorPresenter @Inject constructor(
    private val errorPresenter: ErrorPresenter,
    private val themeColors: Provider<ThemeColors>
) {
    fun showError(
        error: UIRulesScriptExecutionException,
        source: RuleDataSource,
        event: ClientRuleEvent,
        view: View,
        fragmentManager: FragmentManager
    ) {
        val detailedError = DetailedError(
            summaryResId = R.string.client_script_error,
            hasAdditionalDetails = true,
            detailTitle = "$source: $event",
            detailMessage = error.scriptResultError?.message ?: error.message.orEmpty(),
            stackTrace = error.stackTrace
        )
        errorPresenter.showError(detailedError, view, fragmentManager, themeColors.get())
    }
}
