/*
 * Feeds a RecyclerView with the navigation entries of one section and picks the layout and holder
 * class from the section's display settings: orientation first, then the tile flag, then the
 * display type. setNavigationSection must run before the RecyclerView creates or binds any holder,
 * because onCreateViewHolder and onBindViewHolder both read itemDisplay. Offline state is read
 * once at construction and then tracked through an observer. That value goes into each new holder,
 * and every change rebinds the whole list. The holder class is chosen from itemDisplay alone, not
 * from the viewType argument.
 */
package navigation.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconCardBinding
import app.databinding.IconTextBinding
import app.databinding.ListItemBindingBase
import app.databinding.NavigationItemBinding
import app.databinding.SummaryCardBinding
import app.databinding.TileBinding
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.DisplayType
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation
import diff.ParamDiffCallback
import app.homepage.ItemActionListener
import app.model.ThemeColors
import app.injection.ui.DebugPreferences
import app.res.OfflineModeManager
import app.res.ResourceIdsMain
import javax.inject.Provider

/**
 * Suppresses the lint warning for the full refresh in onOfflineModeChanged.
 */
@SuppressLint(
    "NotifyDataSetChanged"
)
class NavigationSectionAdapter(
    offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentUtils: OfflineAttachmentResolver,
    private val themeColorsProvider: Provider<ThemeColors>,
    private val debugPreferences: DebugPreferences,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by setNavigationSection. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemDisplay : NavigationItemDisplay
    private var actionModelListener: ItemActionListener? = null
    /**
     * Backing list for getItemCount and onBindViewHolder. It is refilled in place rather than
     * replaced.
     */
    private val navigations: MutableList<AlpNavigationModel>
    /**
     * Passed into each holder's constructor, so a holder holds the value current when it was
     * created.
     */
    private var offlineMode: Boolean

    init {
        navigations = ArrayList()
        offlineMode = offlineModeTracker.isOffline
        // The observer is tied to lifecycleOwner and runs onOfflineModeChanged on each emitted
        // state.
        offlineModeTracker.offlineState.observe(lifecycleOwner) { isOffline: Boolean -> this.onOfflineModeChanged(isOffline) }
    }

    private fun onOfflineModeChanged(isOffline: Boolean) {
        offlineMode = isOffline
        // Offline state can affect every item, so the whole list is refreshed rather than a range.
        this.notifyDataSetChanged()
    }

    /**
     * The clicked view is not used. Only the model's action and title reach the listener, with
     * null as the third argument.
     */
    private fun onItemClick(model: AlpNavigationModel, view: View) {
        actionModelListener?.onActionSelected(
            model.actionModel,
            model.title,
            null
        )
    }

    fun setActionModelListener(actionModelListener: ItemActionListener?) {
        this.actionModelListener = actionModelListener
    }

    /**
     * Steps run in order: display settings first, then a diff of the old list against a copy of
     * the new one, then the swap, then dispatch. The copy keeps later changes to the caller's list
     * from reaching this adapter.
     */
    fun setNavigationSection(navigationSectionModel: AlpNavigationSectionModel) {
        itemDisplay = NavigationItemDisplay.fromSectionModel(navigationSectionModel)
        val newNavigations = ArrayList<AlpNavigationModel>(navigationSectionModel.navigations)
        // Must run before navigations.clear(). Clearing first would diff an empty list and report
        // every item as inserted.
        val diff = DiffUtil.calculateDiff(ParamDiffCallback(navigations, newNavigations))
        navigations.clear()
        navigations.addAll(newNavigations)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return navigations.size
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder from the same
     * itemDisplay. A mismatch throws ClassCastException. Horizontal orientation is tested before
     * isTiles, so a horizontal tiled section takes the first branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = navigations[position]
        val isDisplayCount = itemDisplay.shouldDisplayCount
        val themeColors = themeColorsProvider.get()
        if (itemDisplay.orientation == SectionOrientation.HORIZONTAL) {
            when (itemDisplay.displayType) {
                DisplayType.IMAGE ->
                    (holder as ImageViewHolder).bindNavigationModel(
                        model,
                        isDisplayCount,
                        true,
                        offlineAttachmentUtils,
                        themeColors
                )
                DisplayType.ICON -> (holder as TileViewHolder).bindNavigationModel(model, isDisplayCount, themeColors)
                DisplayType.BASIC -> (holder as HorizontalCardViewHolder).bindNavigationModel(
                    model,
                    isDisplayCount,
                    true,
                    themeColors
                )
            }
        } else if (itemDisplay.isTiles) {
             when (itemDisplay.displayType) {
                DisplayType.IMAGE -> (holder as ImageViewHolder).bindNavigationModel(model, isDisplayCount, false, offlineAttachmentUtils, themeColors)
                DisplayType.ICON -> (holder as IconCardViewHolder).bindNavigationModel(model, isDisplayCount, themeColors)
                DisplayType.BASIC -> (holder as HorizontalCardViewHolder).bindNavigationModel(
                    model,
                    isDisplayCount,
                    themeColors = themeColors
                )
            }
        } else {
            // Only the final position is last. For example, with 3 items only position 2 gives
            // true.
            val isLast = position == navigations.size -1
            when (itemDisplay.displayType) {
                DisplayType.IMAGE -> (holder as NavigationItemViewHolder).bind(
                    model,
                    isDisplayCount,
                    isLast,
                    offlineAttachmentUtils,
                    themeColors
                )
                // ICON and BASIC share ListItemViewHolder. The fourth argument is true here and
                // false for BASIC.
                DisplayType.ICON -> (holder as ListItemViewHolder).bindNavigationModel(
                    model,
                    isDisplayCount,
                    isLast,
                    true,
                    themeColors
                )
                DisplayType.BASIC -> (holder as ListItemViewHolder).bindNavigationModel(
                    model,
                    isDisplayCount,
                    isLast,
                    false,
                    themeColors
                )
            }
        }
        // The listener is set again on every bind, so a recycled view reports its current model
        // rather than an earlier one.
        holder.itemView.setOnClickListener { onItemClick(model, it) }
    }

    /**
     * Repeats the branch order of onBindViewHolder so that each cast there matches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater= LayoutInflater.from(parent.context)
        return if (itemDisplay.orientation == SectionOrientation.HORIZONTAL) {
            when (itemDisplay.displayType) {
                DisplayType.IMAGE -> {
                    // attachToRoot is false because the RecyclerView attaches the item view
                    // itself.
                    val binding = DataBindingUtil.inflate<SummaryCardBinding>(inflater, ResourceIdsMain.summary_card, parent, false)
                    ImageViewHolder(offlineMode, binding)
                }
                DisplayType.ICON -> {
                    val binding = DataBindingUtil.inflate<TileBinding>(inflater, ResourceIdsMain.tile, parent, false)
                    TileViewHolder(offlineMode, debugPreferences, binding)
                }
                DisplayType.BASIC -> {
                    val binding = DataBindingUtil.inflate<ListItemBindingBase>(inflater, ResourceIdsMain.list_item, parent, false)
                    HorizontalCardViewHolder(offlineMode, debugPreferences, binding)
                }
            }
        } else if (itemDisplay.isTiles) {
            when (itemDisplay.displayType) {
                DisplayType.IMAGE -> {
                    val binding = DataBindingUtil.inflate<SummaryCardBinding>(inflater, ResourceIdsMain.summary_card, parent, false)
                    ImageViewHolder(offlineMode, binding)
                }
                DisplayType.ICON -> {
                    val binding = DataBindingUtil.inflate<IconCardBinding>(inflater, ResourceIdsMain.icon_card, parent, false)
                    IconCardViewHolder(offlineMode, binding)
                }
                DisplayType.BASIC -> {
                    val binding = DataBindingUtil.inflate<ListItemBindingBase>(inflater, ResourceIdsMain.list_item, parent, false)
                    HorizontalCardViewHolder(offlineMode, debugPreferences, binding)
                }
            }
        } else {
            when (itemDisplay.displayType) {
                DisplayType.IMAGE -> {
                    val binding = DataBindingUtil.inflate<NavigationItemBinding>(inflater, ResourceIdsMain.navigation_item, parent, false)
                    NavigationItemViewHolder(offlineMode, debugPreferences, binding)
                }
                // In the plain list, ICON and BASIC inflate the same icon_text layout. Their
                // difference comes only from the flag passed at bind time.
                DisplayType.ICON, DisplayType.BASIC -> {
                    val binding = DataBindingUtil.inflate<IconTextBinding>(inflater, ResourceIdsMain.icon_text, parent, false)
                    ListItemViewHolder(offlineMode, debugPreferences, binding)
                }
            }
        }
    }
}
