/*
 * Builds an SGV root view for a cached item id. The repository lookup yields a model, a decoration
 * and a builder. The factory creates the root container from the model, with date and time flags
 * read from the notification settings. The container is then bound to the decoration and to a
 * style derived from the theme, and lookup failures pass through as failed results.
 */
package sgv.factory

import android.content.Context
import android.text.format.DateFormat
import app.model.ThemeColors
import app.galteno.GalteNo
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import app.sgv.SgvStyle
import javax.inject.Provider
import obrelia.NotificationSettings

class SgvViewCreatorImpl(
    private val sgvItemRepository: GalteNo,
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings
) : SgvViewCreator {
    /**
     * mapCatching turns any exception from creation or binding into a failed Result, and a failed
     * lookup skips the block. On success the Result holds the bound root container that apply
     * returns.
     */
    override fun create(context: Context, id: String) =
        sgvItemRepository.get(id).mapCatching {
            val (sgvModel, sgvModelDecoration, sgvViewBuilder) = it
            SGViewFactory
                .createRootContainer(
                    context,
                    sgvModel,
                    themeColors,
                    showDateTimeInUTCEnabled = mobileCardsPropertyProvider.getIsCardsEnabled(),
                    showDateTimeSeconds = mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    showTimeIn24HourFormat = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) {
                        // The device's 12/24-hour setting is used only when the settings say to
                        // honor it; otherwise 24-hour time is forced.
                        DateFormat.is24HourFormat(context)
                    } else {
                        true
                    },
                    sgvViewBuilder,
                    appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
                )
                .apply {
                    bind(
                        sgvModelDecoration,
                        SgvStyle.fromTheme(themeColors)
                    )
                }
        }
}
