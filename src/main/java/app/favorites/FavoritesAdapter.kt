/*
 * Shows favorites in a RecyclerView as swipeable rows with open and remove actions, drawing rows
 * as disabled when they cannot be used offline. setItems replaces the backing list and dispatches
 * DiffUtil updates. onCreateViewHolder builds holders that share one SwipeLayoutManager.
 * onBindViewHolder fills each row, wires clicks and accessibility actions to the
 * FavoritesAdapterListener, and plays a one-time highlight. highlightItem sets the id that the row
 * animates on its next bind; isOfflineMode is read at bind and click time, and nothing here
 * rebinds rows when it changes.
 */
package app.favorites

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavoriteItemBinding
import app.debugdrawer.PerformanceTraceReporter
import diff.ParamDiffCallback
import app.model.ColorResources
import app.model.ThemeColors
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.trace.OpenFavoritesTrace
import app.ui.components.SwipeLayoutManager
import com.daimajia.swipe.SwipeLayout
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.mobilesky.utils.animateBackgroundTheme
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.general.IconModel

class FavoritesAdapter(
    private val performanceTraceRepository: PerformanceTraceReporter?,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    var isOfflineMode: Boolean,
    private val favoritesAdapterTracker: FavoritesAdapterTracker
) : RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder>() {

    /**
     * A single instance is handed to every view holder, so all rows report swipe events to the
     * same manager.
     */
    private val swipeLayoutCloser: SwipeLayoutManager = SwipeLayoutManager()

    private val favorites = mutableListOf<FavoriteModel>()

    private var firstLoad: Boolean = true

    /**
     * Id of the row to highlight on its next bind; onBindViewHolder resets it after animating, so
     * the highlight plays once.
     */
    private var selectedItemId: String = ""

    private var actionListener: FavoritesAdapterListener? = null

    /**
     * Records the id to highlight. When notifyItem is true and the id is non-empty, it requests a
     * rebind of every row with that id so the animation runs now. With notifyItem false, the
     * highlight waits until that row is next bound for another reason.
     */
    fun highlightItem(clickedItemId: String, notifyItem: Boolean) {
        selectedItemId = clickedItemId
        if (clickedItemId.isNotEmpty() && notifyItem) {
            favorites.forEachIndexed { index, favoriteModel ->
                if (favoriteModel.id == clickedItemId) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun getItemCount() = favorites.size

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val item = favorites[position]

        // A null favoriteId counts as not pending; rows whose favoriteId starts with PENDING_ have
        // swiping turned off below.
        val isLocalFavoriteCreation = item.favoriteId.orEmpty().startsWith("PENDING_")

        // Rows whose icon is null skip all text, listener and swipe setup here and keep whatever
        // the recycled holder last had.
        item.icon?.let {
            // The enabled flag is true when online, or when offline and the item is available
            // offline; for example, offline with isAvailableOffline false gives false, so
            // setDisabled(true) is applied.
            holder.bind(
                item.title,
                item.creationDateAsString,
                it,
                item.isAvailableOffline && isOfflineMode || !isOfflineMode
            )

            trackFirstShown()

            // Swiping is off for PENDING_ favorites and whenever offline mode is on.
            holder.binding.swipeLayout.isSwipeEnabled = !isLocalFavoriteCreation && !isOfflineMode

            holder.binding.openButton.setOnClickListener { onOpenClick(holder, item, it) }
            // The accessibility actions call the listener directly, without closing the swipe
            // layout the way the button handlers do.
            ViewCompat.addAccessibilityAction(
                holder.binding.favoriteItem.favoriteItemContainer,
                holder.binding.openButton.context.getString(ResourceIdsMain.favorite_action_open)
            ) { _, _ ->
                actionListener?.onEditFavorite(item)
                true
            }
            holder.binding.removeButton.setOnClickListener { onRemoveClick(holder, item, it) }
            ViewCompat.addAccessibilityAction(
                holder.binding.favoriteItem.favoriteItemContainer,
                holder.binding.removeButton.context.getString(ResourceIdsMain.favorite_action_remove)
            ) { _, _ ->
                actionListener?.onFavoriteDelete(item)
                true
            }
            holder.binding.favoriteItem.favoriteItemContainer.setOnClickListener { onItemClick(item, holder, it) }
        }

        // A matching id plays the background animation once: the id is cleared first, and if the
        // theme LiveData has no value yet, the animation is skipped but the selection is still
        // consumed.
        if (item.id == selectedItemId) {
            selectedItemId = ""
            themeColorsLiveData.value?.let { themeColor ->
                animateBackgroundTheme(holder.binding.favoriteItem.favoriteItemLinearLayout, themeColor)
                animateBackgroundTheme(holder.binding.favoriteItem.textLayout, themeColor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = DataBindingUtil.inflate<FavoriteItemBinding>(
            LayoutInflater.from(parent.context),
            ResourceIds2.favorite_list_item,
            parent,
            false
        )
        return FavoriteViewHolder(
            binding,
            themeColorsLiveData,
            swipeLayoutCloser
        )
    }

    fun setFavoriteActionListener(favoriteActionListener: FavoritesAdapterListener?) {
        actionListener = favoriteActionListener
    }

    fun setItems(favoriteList: List<FavoriteModel>) {
        // The diff must be calculated before favorites is cleared, because ParamDiffCallback
        // receives the current list as the old side; dispatching afterwards sends the change
        // notifications for the new contents.
        val diffResult = DiffUtil.calculateDiff(ParamDiffCallback(favorites, favoriteList))
        favorites.clear()
        favorites.addAll(favoriteList)
        diffResult.dispatchUpdatesTo(this)
    }

    // Sends the trace only once, for the first item shown
    private fun trackFirstShown() {
        if (performanceTraceRepository != null && firstLoad) {
            firstLoad = false
            performanceTraceRepository.sendPerformanceTrace(OpenFavoritesTrace)
        }
    }

    /**
     * With no listener set, the click does nothing and the swipe layout stays open; otherwise the
     * row closes before the listener is told.
     */
    private fun onOpenClick(holder: FavoriteViewHolder, item: FavoriteModel, view: View) {
        actionListener?.let {
            holder.binding.swipeLayout.close()
            it.onEditFavorite(item)
        }
    }

    /**
     * Same order as onOpenClick: close the row, then report the deletion.
     */
    private fun onRemoveClick(holder: FavoriteViewHolder, item: FavoriteModel, view: View) {
        actionListener?.let {
            holder.binding.swipeLayout.close()
            it.onFavoriteDelete(item)
        }
    }

    private fun onItemClick(item: FavoriteModel, holder: FavoriteViewHolder, view: View) {
        // A row that is unavailable while offline only shows a warning snackbar with the item
        // title. Otherwise the open is reported to the listener and to the tracker, and neither
        // happens without a listener.
        if (isOfflineMode && !item.isAvailableOffline) {
            SnackbarHelper.createWarningSnackbar(
                holder.itemView.context.getString(ResourceIdsMain.favorite_unavailable_offline, item.title),
                themeColorsLiveData.value
            ).show(holder.itemView)
        } else {
            actionListener?.let {
                it.onFavoriteOpen(item)
                favoritesAdapterTracker.trackFavoriteOpen(
                    IconModel.getFavoriteType(item.icon?.value),
                    item.favoriteId
                )
            }
        }
    }

    /**
     * Holder for one favorite row; themeColorsLiveData supplies both the binding's theme and the
     * icon colors.
     */
    class FavoriteViewHolder(
        binding: FavoriteItemBinding,
        private val themeColorsLiveData: LiveData<ThemeColors>,
        private val swipeLayoutCloser: SwipeLayoutManager
    ) : BindingViewHolder<FavoriteItemBinding>(binding) {
        fun bind(
            title: String?,
            time: String?,
            iconModel: IconModel,
            isOfflineModeEnable: Boolean
        ) {
            binding.setDisabled(!isOfflineModeEnable)
            binding.setThemeColors(themeColorsLiveData)

            binding.favoriteItem.titleTextView.text = title
            binding.favoriteItem.timeTextView.text = time
            binding.favoriteItem.iconView.setIcon(applyIconColors(iconModel))

            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
            // A new SwipeListenerAdapter is added on each bind, and each one forwards to the
            // adapter-wide swipeLayoutCloser.
            binding.swipeLayout.addSwipeListener(
                SwipeLayoutManager.SwipeListenerAdapter(
                    swipeLayoutCloser
                )
            )
        }

        private fun applyIconColors(iconModel: IconModel): IconModel {
            // Falls back to the default favorite icon color resource when the theme LiveData has
            // no value yet.
            val color: Int = themeColorsLiveData.value?.positiveButtonColor
                ?: ContextCompat.getColor(context2, ColorResources.favorite_icon_default)
            return iconModel.cloneModel().apply {
                // The background is the icon color at a low alpha
                backgroundColor = String.format(
                    "#%08X",
                    Color.argb(38, Color.red(color), Color.green(color), Color.blue(color))
                )
                fontColor = String.format("#%08X", color)
                fontName = "now-mobile-icons"
                // A missing glyph value or shape gets a fixed default, so the returned model
                // always has both set.
                if (value == null) {
                    value = "E90F"
                }
                if (shape == null) {
                    shape = "Circle"
                }
            }
        }
    }

    /**
     * onEditFavorite is called by the open button and its accessibility action, onFavoriteDelete
     * by the remove button and its action, and onFavoriteOpen by a tap on the row.
     */
    interface FavoritesAdapterListener {
        fun onEditFavorite(favoriteModel: FavoriteModel)
        fun onFavoriteOpen(favoriteModel: FavoriteModel)
        fun onFavoriteDelete(favoriteModel: FavoriteModel)
    }
}
