/*
 * Shows errors from UI-rule script execution for an activity. At construction it registers an
 * ON_CREATE callback with LifecycleDispatcher. When that callback fires, it builds an observer
 * that reports each error as a Document-sourced OnLoad failure anchored to an activity view, then
 * subscribes it to the rules processor's error stream with the activity as owner.
 */
package app.ui3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.action.ScriptErrorPresenter
import app.res.IdResources
import app.ui.components.LifecycleDispatcher
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.RuleDataSource
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import javax.inject.Inject

class TabsRepository @Inject constructor(
    appCompatActivity: AppCompatActivity,
    private val mobileUIRulesRepository: UIRulesDocumentProcessor?,
    private val uiRulesErrorHandler: ScriptErrorPresenter
) : LifecycleDispatcher<AppCompatActivity>(appCompatActivity) {
    private lateinit var uiRulesErrorObserver: (UIRulesScriptExecutionException) -> Unit

    init {
        addCallback(Lifecycle.Event.ON_CREATE, ::bindErrorObserver)
    }

    private fun bindErrorObserver(activity: AppCompatActivity) {
        // The anchor view is looked up once, at creation: the root container if present, otherwise
        // the window's decor root view.
        val view: View? = activity.findViewById(IdResources.root_container)
            ?: activity.window.decorView.rootView
        uiRulesErrorObserver = {
            uiRulesErrorHandler.showError(
                it,
                RuleDataSource.Document,
                ClientRuleEvent.OnLoad,
                view!!,
                activity.supportFragmentManager
            )
        }
        // If there is no rules processor or no error stream, no observer is attached and no errors
        // are shown.
        mobileUIRulesRepository?.errors?.let {
            it.observe(activity, uiRulesErrorObserver)
        }
    }
}
