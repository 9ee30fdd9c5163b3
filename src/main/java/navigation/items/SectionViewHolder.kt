/*
 * Binds one navigation section header and its inner item list. bindSection records the section id,
 * picks a grid, horizontal or vertical layout manager, pads the list and attaches a new
 * NavigationSectionAdapter. It then hands that adapter the section model. getSectionId and
 * getRecyclerView expose the bound section and its list through SectionLifecycleAware.
 */
package navigation.items

import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionHeaderBindingBase
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation
import app.homepage.ItemActionListener
import app.homepage.SectionLifecycleAware
import app.model.ThemeColors
import app.injection.ui.DebugPreferences
import app.res.ColorIds
import app.res.OfflineModeManager
import app.clp.sections.OfflineAwareHolder
import app.util.DimensionUtils
import javax.inject.Provider

internal class NavigationSectionHolder(
    binding: SectionHeaderBindingBase,
    private val actionModelListener: ItemActionListener?,
    private val offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentUtils: OfflineAttachmentResolver,
    private val lifecycleOwner: LifecycleOwner,
    themeColors: Provider<ThemeColors>,
    private val debugPreferences: DebugPreferences
) : OfflineAwareHolder<SectionHeaderBindingBase>(binding, themeColors), SectionLifecycleAware {
    /**
     * Stays null until the first bindSection call.
     */
    private var currentSectionId: String? = null

    override fun getSectionId(): String? {
        return currentSectionId
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.itemList
    }

    override fun releaseResources() {
        // Nothing to release
    }

    fun bindSection(
        navigationSectionModel: AlpNavigationSectionModel,
        disableOffline: Boolean
    ) {
        currentSectionId = navigationSectionModel.id
        binding.setScore(getThemeColors().get())
        val sectionDisplay = NavigationItemDisplay.fromSectionModel(navigationSectionModel)
        val layoutManager: LinearLayoutManager
        // Tiles are tested before orientation, so a tiled section always gets a grid. Landscape or
        // the wide-screen resource switches to the wide column count. For example, columnCount 2
        // and wideScreenColumnCount 4 give a landscape phone 4 columns.
        if (sectionDisplay.isTiles) {
            var columnCount = sectionDisplay.columnCount
            val configuration = context2.resources.configuration
            if ((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) || context2.resources.getBoolean(
                    ColorIds.isWideScreen
                )
            ) {
                columnCount = sectionDisplay.wideScreenColumnCount
            }
            layoutManager = GridLayoutManager(context2, columnCount)
        } else if (sectionDisplay.orientation == SectionOrientation.HORIZONTAL) {
            layoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false)
        } else {
            layoutManager = LinearLayoutManager(context2, RecyclerView.VERTICAL, false)
        }
        binding.itemList.layoutManager = layoutManager
        binding.itemList.setHasFixedSize(true)
        // Converted from dp so the padding keeps the same physical size across screen densities.
        val padding = DimensionUtils.dpToPx(10f, context2.resources)
        val paddingTop = DimensionUtils.dpToPx(16f, context2.resources)
        val paddingBottom = DimensionUtils.dpToPx(19f, context2.resources)
        binding.itemList.setPadding(padding, paddingTop, padding, paddingBottom)
        // A new adapter is made on every bind and replaces the previous one on the list.
        val adapter = NavigationSectionAdapter(
            offlineModeTracker,
            offlineAttachmentUtils,
            getThemeColors(),
            debugPreferences,
            lifecycleOwner
        )
        adapter.setActionModelListener(actionModelListener)
        binding.itemList.adapter = adapter

        binding.setSection(navigationSectionModel)
        binding.setDimmed(disableOffline)
        bindOfflineClicks(disableOffline)
        // Called last, after the adapter is attached. Until then the adapter's list is empty, so
        // the RecyclerView requests no holders before itemDisplay is set.
        adapter.setNavigationSection(navigationSectionModel)
    }


}
