package com.zennetec.mobilesky.ui.dynamic_menu.core.destination

import android.os.Bundle
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.general.Redirection
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.parceler.ParcelWrapper
import parceling.ParamValueListParceler

/**
 * What a fragment stack shows: one entry per pushed screen. The screen only describes the
 * destination; the fragment for it is built when the stack navigates to it.
 */
sealed class DestinationScreen : Parcelable, ParcelWrapper<DestinationScreen> {

    /** Identifies the destination, e.g. for analytics and for finding a previous screen. */
    abstract val id: String?

    /**
     * Screens are Parcelable themselves, so Parcels.wrap hands back the screen and Parcels.unwrap
     * reads it back through this.
     */
    override fun getParcel(): DestinationScreen = this

    /** An ALP (application landing page), opened from a tab or a redirection. */
    @Parcelize
    class AlpDestinationScreen(
        override val id: String?,
        val alp: AlpModel? = null,
        val title: String? = null
    ) : DestinationScreen()

    /** A document opened from its metadata, with the parameter values to load it with. */
    @Parcelize
    @TypeParceler<List<ParamValue<*>>?, ParamValueListParceler>()
    class DocumentDestinationScreen(
        val documentMetadata: DocumentMetadata,
        val params: List<ParamValue<*>>? = null,
        val requestContext: String? = null,
        val documentIdField: String? = null
    ) : DestinationScreen() {
        override val id: String?
            get() = documentMetadata.id
    }

    /** A screen reached through a server redirection. */
    @Parcelize
    @TypeParceler<List<ParamValue<*>>?, ParamValueListParceler>()
    class RedirectionDestinationScreen @JvmOverloads constructor(
        val redirection: Redirection?,
        val params: List<ParamValue<*>>? = null,
        val parameterData: ParameterData? = null,
        val documentId: String? = null,
        val offlineCacheKey: String? = null,
        private val offlineSupported: Boolean = false
    ) : DestinationScreen() {
        override val id: String?
            get() = redirection?.destinationDocumentId ?: documentId

        /** True when the screen was resolved against offline data or supports offline use. */
        fun isOffline(): Boolean = offlineSupported || offlineCacheKey != null
    }

    /** The screen that the launch button of an action opens. */
    @Parcelize
    class ActionButtonDestinationScreen(val actionButtonModel: ActionButtonModel) : DestinationScreen() {
        override val id: String?
            get() = actionButtonModel.id
    }

    /** One of the app's own screens, with the arguments its fragment is created with. */
    @Parcelize
    class StaticDestinationScreen @JvmOverloads constructor(
        val type: Type,
        val arguments: Bundle? = null
    ) : DestinationScreen() {
        override val id: String?
            get() = type.name

        enum class Type {
            APPLICATIONS,
            NOTIFICATIONS,
            FAVORITES,
            SETTINGS,
            SETTINGS_THEME,
            SETTINGS_PREFERENCES,
            SETTINGS_TEMPORARY_BANNER,
            SETTINGS_DEVICE_REGISTRATION,
            SETTINGS_FIRST_DAY_OF_WEEK_PREFERENCES,
            SETTINGS_SECURITY,
            SETTINGS_SWIPE_FROM_EDGE,
            NOTIFICATION_SETTINGS,
            SETTING_LOG_FRAGMENT,
            LANGUAGE_SETTING,
            LANGUAGE_SCREEN,
            NOTIFICATION_PREFERENCES,
            APPSEE_SETTINGS,
            OFFLINE_SETTINGS,
            OUTBOX,
            DIAGNOSTICS,
            SETTINGS_LEGAL,
            AMB_DEBUG,
            SGV_MOCK,
            IMPERSONATE_LIST,
            INDOOR_NAVIGATION,
            MORE,
            FOLDERS,
            LIST,
            CALENDAR,
            CALENDAR2,
            FORM,
            FORM_SCREEN,
            INPUT_FORM,
            ALERTS,
            PDF_VIEW,
            CABRILLO_WEBVIEW,
            LINK_ROUTING,
            GLOBAL_SEARCH,
            GLOBAL_SEARCH_SEE_ALL
        }
    }
}
