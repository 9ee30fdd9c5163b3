/*
 * Builds the view holder for an SGV list row from an already inflated binding. It creates the root
 * SGV container from the model and the notification settings, removes that container from the
 * accessibility tree, and attaches it to the binding's container view. It then sets up the swipe
 * layout and picks the holder type from the binding's class. Only SgvItemBaseBinding and
 * Calendar2ItemBaseBinding are accepted, and any other binding throws.
 */
package app.sgv

import android.text.format.DateFormat
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import app.ui.components.SwipeLayoutManager
import app.res.IdResources
import app.databinding.SgvItemBaseBinding
import app.databinding.Calendar2ItemBaseBinding
import app.search.SourcesCallback
import app.debugdrawer.PerformanceTraceReporter
import app.model.ThemeColors
import calendar2.viewholders.Calendar2EventViewHolder
import obrelia.NotificationSettings
import javax.inject.Provider

class SGVViewHolderFactory {

    companion object {
        @JvmStatic
        fun createViewHolder(
            binding: ViewDataBinding,
            rootSgvModel: SGVModel?,
            mobileCardsPropertyProvider: NotificationSettings,
            serverPropertiesRepo: ServerPropertiesStore?,
            themeColors: Provider<ThemeColors>,
            performanceTraceRepository: PerformanceTraceReporter?,
            rootSGVLayoutParamType: SGViewFactory.LayoutParamType = SGViewFactory.LayoutParamType.MATCH_WIDTH,
            swipeLayoutCloser: SwipeLayoutManager,
            appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
            sourceListener: SourcesCallback? = null
        ): RecyclerView.ViewHolder {
            // True unless the settings ask to honor the device time format, in which case it takes
            // the device's 24-hour setting; for example, a device on a 12-hour clock yields false.
            val isOnlyDateFormat12 = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) {
                DateFormat.is24HourFormat(binding.root.context)
            } else {
                true
            }

            val rootSGViewContainer = SGViewFactory
                .createRootContainer(
                    binding.root.context,
                    rootSgvModel,
                    themeColors,
                    mobileCardsPropertyProvider.getIsCardsEnabled(),
                    mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    isOnlyDateFormat12,
                    rootSGVLayoutParamType,
                    null,
                    null,
                    null,
                    serverPropertiesRepo,
                    appseeAnalyticsTrackerProvider
                )
            // IMPORTANT_FOR_ACCESSIBILITY_NO does not hide descendants, so the root view's content
            // view is excluded separately.
            rootSGViewContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            rootSGViewContainer.rootSGView.contentView.importantForAccessibility = View
                .IMPORTANT_FOR_ACCESSIBILITY_NO

            // Dispatches on the binding's runtime class; the two branches differ only in the
            // container that receives the root view and in the holder built, and the calendar
            // holder gets no sourceListener.
            return when (binding) {
                is SgvItemBaseBinding -> {
                    binding.sgvContainer.addView(rootSGViewContainer)
                    binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)

                    // LayDown keeps the bottom views fixed while the surface slides over them; the
                    // listener receives swipeLayoutCloser and the two bottom view sizes from
                    // IdResources.
                    binding.swipeLayout.addSwipeListener(
                        SwipeLayoutManager.BottomViewSizeListener(
                            swipeLayoutCloser,
                            IdResources.firstBottomViewSize,
                            IdResources.secondBottomViewSize
                        )
                    )

                    MasterDetailsViewHolder(
                        binding,
                        rootSGViewContainer,
                        themeColors,
                        performanceTraceRepository,
                        sourceListener
                    )
                }

                is Calendar2ItemBaseBinding -> {
                    binding.calendarContainer.addView(rootSGViewContainer)
                    binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
                    binding.swipeLayout.addSwipeListener(
                        SwipeLayoutManager.BottomViewSizeListener(
                            swipeLayoutCloser,
                            IdResources.firstBottomViewSize,
                            IdResources.secondBottomViewSize
                        )
                    )
                    Calendar2EventViewHolder(
                        binding,
                        rootSGViewContainer,
                        themeColors,
                        performanceTraceRepository
                    )
                }

                else -> {
                    // Thrown as a plain Exception for any binding class not matched above, such as
                    // a new layout the adapter inflates without a branch here.
                    throw Exception("SGV layout is not supported")
                }
            }
        }
    }
}
