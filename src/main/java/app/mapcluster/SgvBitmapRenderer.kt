/*
 * Builds an SGV root container from a model at construction, then turns list items into marker
 * bitmaps. bindItem binds an item into the container, and measureBitmap measures, lays out and
 * draws it. Construction inflates a root layout and nests the container inside it, passing flags
 * read from the notification settings. Because inflation runs in init, the settings and the
 * tracker provider must already be usable when the object is created.
 */
package app.mapcluster

import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.ThemeColorsSupplier
import app.res.ResourceIds
import app.res.ResourceIdsMain
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Provider
import obrelia.NotificationSettings

internal open class SgvBitmapRenderer(
    context: Context,
    private val sgvModel: SGVModel,
    themeColors: ThemeColorsSupplier,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) : BitmapRenderer<RootSGViewContainer>(context, themeColors) {

    init {
        inflateSgvView()
    }

    override fun measureBitmap(): Bitmap? {
        val maxMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Returns null when there is no container, where the base version throws.
        return container?.let { container ->
            container.measure(maxMeasureSpec, maxMeasureSpec)
            // A zero measurement falls back to the default marker size. For example, a container
            // measuring 0 wide gets markerDefaultWidth, so drawBitmap never receives a zero size
            // from here.
            val measuredWidth =
                if (container.measuredWidth > 0) container.measuredWidth else context.resources.getDimension(
                    ResourceIds.markerDefaultWidth
                ).toInt()
            val measuredHeight =
                if (container.measuredHeight > 0) container.measuredHeight else context.resources.getDimension(
                    ResourceIds.markerDefaultHeight
                ).toInt()
            container.layout(0, 0, measuredWidth, measuredHeight)
            super.drawBitmap(measuredWidth, measuredHeight)
        }
    }

    open fun inflateSgvView() {
        LayoutInflater.from(context)
            .inflate(ResourceIdsMain.markerRootLayout, null, false).also {
                it as ViewGroup
                // When the settings say not to honor the device time format, 24-hour format is
                // forced. Otherwise the device's own setting is used.
                container = SGViewFactory.createRootContainer(
                    context,
                    sgvModel,
                    themeColors,
                    mobileCardsPropertyProvider.getIsCardsEnabled(),
                    mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(context) else true,
                    SGViewFactory.LayoutParamType.MATCH_BOTH,
                    appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
                )
                // The inflated root becomes the container's parent but is not kept; only the
                // container is stored.
                it.addView(container)
            }
    }

    open fun bindItem(item: ListTemplateItem): Bitmap? {
        // Binds the item with an empty extra map, then measures again so the bitmap fits the new
        // item's content size.
        container?.apply { bind(item, emptyMap()) }
        return measureBitmap()
    }
}
