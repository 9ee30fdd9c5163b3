/*
 * Hosts a parameter screen inside a single container fragment. The companion builders put the
 * screen's inputs into a Bundle and pass it through toCacheBundle under
 * "parameter_screen_bundle_cache_key". onCreate reads that key's string extra, looks the Bundle up
 * in SkyNowApp's cache and hands it to a ParameterFragment. That fragment is added under the tag
 * "ParameterTemplateContainerFragment", which onActivityResult uses to give it child results
 * first. On the way out, finishWithResult stores result extras through toCacheBundle under
 * "safe_args_result", and restoreResultExtras merges them back into the receiving Intent.
 */
package com.zennetec.mobilesky.parameter

import app.ui.components.AlertResultIntents
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.toCacheBundle
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import app.databinding.CoordinatorFrameBinding
import javax.inject.Inject
import javax.inject.Provider
import org.parceler.Parcels
import res.ResourceIds
import app.res.ResourceIdsMain
import app.offline4.TabStateHolder
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import timber.log.Timber

class ParameterActivity : BaseActivity() {

    @Inject lateinit var viewModel: TabStateHolder
    @Inject lateinit var securityPolicy: SecurityPolicy
    @Inject lateinit var analyticsTracker: Provider<AppseeAnalyticsTracker>
    @Inject lateinit var themeProvider: ThemedActivityHelper

    /**
     * Bound into the layout in onCreate, so views can follow theme color changes through the
     * LiveData.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Assigned in onCreate; being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorFrameBinding

    /**
     * Returns the launch extras held in the app's bundle cache under the string extra
     * "parameter_screen_bundle_cache_key". A missing key and a cache miss both give an empty
     * Bundle, so onCreate always gets a non-null Bundle it can add to.
     */
    private fun loadCachedBundle(): Bundle {
        val cacheKey = intent?.getStringExtra("parameter_screen_bundle_cache_key")
        return if (cacheKey == null) {
            Timber.d("No extras provided via a bundle cache key")
            Bundle()
        } else {
            // A null from this lookup is caught by the trailing elvis, which applies to the whole
            // if expression.
            SkyNowApp.getInstance().getCachedBundle(cacheKey)
        } ?: Bundle()
    }

    /**
     * Sets the result but does not finish; finishWithAlerts calls finish() afterwards. The extras
     * go through toCacheBundle under "safe_args_result", and restoreResultExtras on the receiving
     * side reads them back through the string stored under that key. A null data gives a null
     * result Intent.
     */
    fun finishWithResult(resultCode: Int, data: Intent?) {
        val resultData = data?.extras?.toCacheBundle("safe_args_result")
        data?.extras?.clear()
        resultData?.let { data?.putExtras(it) }

        setResult(resultCode, data)
    }

    /**
     * Packs the alerts and navigation hints into one result Intent, reports it as RESULT_OK
     * through finishWithResult and closes the screen.
     */
    fun finishWithAlerts(
        alerts: List<AlertModel>,
        dismissScreen: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        alertsRequireDismissal: Boolean
    ) {
        val data = AlertResultIntents.buildResultIntent(
            alerts,
            dismissScreen,
            destinationScreen,
            redirection,
            alertsRequireDismissal
        )
        finishWithResult(Activity.RESULT_OK, data)
        finish()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override
    /**
     * Looks the container up by the same tag that onCreate adds it under. super runs only when
     * that fragment exists and its onChildActivityResult returns false. When no fragment has that
     * tag, neither the fragment nor super sees the result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val childFragment =
            supportFragmentManager.findFragmentByTag("ParameterTemplateContainerFragment")

        // The container fragment gets the first chance to consume the result
        if (childFragment != null && !(childFragment as ParameterFragment).onChildActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, ResourceIdsMain.coordinatorFrame)
        binding.setData(themeColorsLiveData)
        securityPolicy.applyToWindow(window)
        // The fragment is added only on first creation. On recreation the FragmentManager restores
        // it from saved state, and adding it again would stack a second container under the same
        // tag.
        if (savedInstanceState == null) {
            val extras = loadCachedBundle()
            // -1 is the default that marks an absent outbox id, and only a real id is copied into
            // the fragment arguments. For example, an Intent carrying outbox_id=7 and no cache key
            // gives the fragment a bundle holding only outbox_id=7.
            intent?.getIntExtra("outbox_id", -1)?.let {
                if (it != -1) {
                    extras.putInt("outbox_id", it)
                }
            }
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction being lost if the activity is later restored from that
            // state.
            supportFragmentManager.beginTransaction().add(
                ResourceIds.fragmentContainer,
                ParameterFragment.newInstance(extras),
                "ParameterTemplateContainerFragment"
            ).commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun restoreResultExtras(data: Intent) {
            data.getStringExtra("safe_args_result")?.let { extrasKey ->
                SkyNowApp.getInstance().getCachedBundle(extrasKey)?.let { writeBackResults ->
                    data.putExtras(writeBackResults)
                }
            }
        }

        @JvmStatic
        fun createWriteBackIntent(
            context: Context,
            parameterDocumentId: String,
            writeBackAction: ActionManager.WriteBackAction,
            documentParamValues: List<ParamValue<*>>?,
            documentId: String?,
            filterValues: List<ListParamFilterValue>?,
            selectedGroupId: String?,
            presentationStyle: PresentationStyle
        ): Intent {
            return buildParameterIntent(
                context = context,
                redirection = writeBackAction.redirection,
                parameterDocumentId = parameterDocumentId,
                parameterDocument = writeBackAction.embeddedOrFetchedParameterDocument,
                parameterData = writeBackAction.parameterData,
                previousDocumentId = writeBackAction.previousDocumentId,
                documentParamValues = documentParamValues,
                buttonId = writeBackAction.actionMetadata.id,
                documentId = documentId,
                filterValues = filterValues,
                selectedGroupId = selectedGroupId,
                locationTracking = writeBackAction.locationTracking,
                offlineDataSourceDocumentCacheKey = writeBackAction.offlineDataSourceDocumentCacheKey,
                presentationStyle = presentationStyle,
                parameterDocumentRedirection = writeBackAction.parameterDocumentProperties.parameterDocumentRedirection
            )
        }

        /**
         * Carries only the outbox id and no cache key, so loadCachedBundle falls back to an empty
         * Bundle and onCreate adds the id to it.
         */
        fun createOutboxIntent(context: Context, outboxItem: OutboxItem): Intent {
            val intent = Intent(context, ParameterActivity::class.java)
            intent.putExtra("outbox_id", outboxItem.id)
            return intent
        }

        @JvmStatic
        fun createInputFormIntent(
            context: Context?,
            parameterDocument: FullDocumentNetworkModel,
            redirection: Redirection
        ): Intent {
            val intent = Intent(context, ParameterActivity::class.java)
            val extras = Bundle().apply {
                putString("parameter_document_id", parameterDocument.id)
                putBoolean("is_parameterized_input_form", true)
                putParcelable(
                    "parameter_document",
                    Parcels.wrap(parameterDocument)
                )
                putParcelable("action_model", Parcels.wrap(redirection))
            }

            intent.putExtras(extras.toCacheBundle("parameter_screen_bundle_cache_key"))
            return intent
        }

        /**
         * Puts every argument into one Bundle, wrapping model objects with Parcels.wrap and lists
         * with ParamValue.wrapParcelList. A null string argument is stored as a null entry under
         * its key rather than omitted.
         */
        private fun buildParameterIntent(
            context: Context,
            redirection: Redirection,
            parameterDocumentId: String?,
            parameterDocument: FullDocumentNetworkModel?,
            parameterData: ParameterData?,
            previousDocumentId: String?,
            documentParamValues: List<ParamValue<*>>?,
            buttonId: String?,
            documentId: String?,
            filterValues: List<ListParamFilterValue>?,
            selectedGroupId: String?,
            locationTracking: LocationTracking?,
            offlineDataSourceDocumentCacheKey: String?,
            presentationStyle: PresentationStyle?,
            parameterDocumentRedirection: Redirection?
        ): Intent {
            val intent = Intent(context, ParameterActivity::class.java)
            val extras = Bundle()
            extras.putParcelable(
                "action_model",
                Parcels.wrap(redirection)
            )
            extras.putString("parameter_document_id", parameterDocumentId)
            extras.putParcelable(
                "location_tracking",
                Parcels.wrap(locationTracking)
            )
            extras.putParcelable(
                "parameter_document_params_value",
                ParamValue.wrapParcelList(documentParamValues)
            )
            extras.putParcelable(
                "DOCUMENT_PARAMETER_DATA",
                Parcels.wrap(parameterData)
            )
            extras.putParcelable(
                "parameter_document",
                Parcels.wrap(parameterDocument)
            )
            extras.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            extras.putString("parameter_button_id", buttonId)
            extras.putString("DOCUMENT_ID", documentId)
            extras.putString("selected_group_id", selectedGroupId)
            extras.putParcelable(
                "filter_values",
                ParamValue.wrapParcelList(filterValues)
            )
            extras.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey)
            extras.putSerializable("presentation_style", presentationStyle)
            // Attaches the Bundle through toCacheBundle under the key that loadCachedBundle looks
            // for.
            intent.putExtras(extras.toCacheBundle("parameter_screen_bundle_cache_key"))

            parameterDocumentRedirection?.let {
                extras.putParcelable(
                    "parameter_document_redirection",
                    Parcels.wrap(it)
                )
            }

            return intent
        }
    }
}
