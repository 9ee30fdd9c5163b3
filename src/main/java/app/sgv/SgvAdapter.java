/*
 * Drives a RecyclerView list that mixes section headers, report item rows, a loading row and a
 * pagination lock row. Each row is an Entry2 tagged with an ItemType. updateItems diffs the
 * current list against a new one through DiffCallback, swaps the backing list, refreshes the item
 * view registry and then dispatches the changes. getItemViewType turns each entry into a fixed
 * negative code or a registry view type, and onCreateViewHolder and onBindViewHolder switch on
 * those same codes. Listeners and display flags set through the setters reach holders when they
 * are created or bound, and highlightItem leaves an id that the next matching bind animates once.
 */
package app.sgv;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderItemBinding;
import app.databinding.LoaderItemBinding;
import app.databinding.PaginationLockItemBinding;
import app.databinding.SgvItemBaseBinding;
import app.debugdrawer.PerformanceTraceReporter;
import app.homepage.ActionSheetFragment;
import app.homepage.ItemActionListener;
import app.model.ThemeColors;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.search.SourcesCallback;
import app.ui.components.SwipeLayoutManager;
import com.zennetec.mobilesky.utils.ThemeColorHelper;
import com.zennetec.mobilesky.utils.ViewColorAnimKt;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import app.report.list.PhoneOptionsDialogFragment;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;

import obrelia.NotificationSettings;

import callbacks.ActionCallback;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * View adapter for sgv's
 */

public class SgvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every item row's bindItem; the four-argument constructor sets it to true.
     */
    private final boolean fullWidth;

    /**
     * Base of the row models; the type is fixed at construction and the constructors are
     * package-private, so code outside this package builds entries through the static factories.
     */
    public static class Entry2 {
        public enum ItemType {
            HEADER, SGV, LOADER, PAGINATION_LOCK
        }

        /**
         * DiffCallback reads this directly as well as through getType; it picks the view type code
         * and decides which subclass a later cast expects.
         */
        private final ItemType type;

        Entry2(ItemType type) {
            this.type = type;
        }

        public static HeaderEntry newHeader(String text) {
            return new HeaderEntry(text);
        }

        public static SgvEntry newSgvItem(SGVItem item) {
            return new SgvEntry(item);
        }

        public static LoaderEntry newLoader() {
            return new LoaderEntry();
        }

        public static PaginationLockEntry newPaginationLock() {
            return new PaginationLockEntry();
        }

        public ItemType getType() {
            return type;
        }
    }

    public static class HeaderEntry extends Entry2 {
        private final String text;

        HeaderEntry(String text) {
            super(ItemType.HEADER);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class SgvEntry extends Entry2 {
        private final SGVItem item;

        SgvEntry(SGVItem item) {
            super(ItemType.SGV);
            this.item = item;
        }

        public SGVItem getItem() {
            return item;
        }
    }

    public static class LoaderEntry extends Entry2 {
        LoaderEntry() {
            super(ItemType.LOADER);
        }
    }

    public static class PaginationLockEntry extends Entry2 {
        PaginationLockEntry() {
            super(ItemType.PAGINATION_LOCK);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Compares two entry lists for DiffUtil. Rows of different types never match, headers match on
     * text and item rows on id. Loader and pagination lock rows never match, so DiffUtil removes
     * and reinserts them on every update.
     */
    public class DiffCallback extends DiffUtil.Callback {
        private final List<Entry2> oldItems;
        private final List<Entry2> newItems;

        DiffCallback(List<Entry2> oldItems, List<Entry2> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Entry2 oldEntry = oldItems.get(oldItemPosition);
            Entry2 newEntry = newItems.get(newItemPosition);

            if (oldEntry.type == newEntry.type) {
                if (oldEntry.type == Entry2.ItemType.HEADER) {
                    // check text
                    return TextUtils.equals(((HeaderEntry) oldEntry).getText(), ((HeaderEntry) newEntry).getText());
                } else if (oldEntry.type == Entry2.ItemType.SGV) {
                    // SGVItem values are read through their CellsItem type here; identity is only
                    // the id, so an item whose other fields change keeps its row and is then
                    // checked by areContentsTheSame.
                    CellsItem oldItem = ((SgvEntry) oldEntry).item;
                    CellsItem newItem = ((SgvEntry) newEntry).item;
                    // check id
                    return TextUtils.equals(oldItem.getId(), newItem.getId());
                }
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Entry2 oldEntry = oldItems.get(oldItemPosition);
            Entry2 newEntry = newItems.get(newItemPosition);

            if (oldEntry.type == newEntry.type) {
                if (oldEntry.type == Entry2.ItemType.HEADER) {
                    // check text
                    return TextUtils.equals(((HeaderEntry) oldEntry).getText(), ((HeaderEntry) newEntry).getText());
                } else if (oldEntry.type == Entry2.ItemType.SGV) {
                    // Content equality rests on SGVItem's equals: two items with the same id that
                    // equals reports as different give true above and false here, so DiffUtil
                    // reports a change at that row rather than a removal and an insertion.
                    SGVItem oldItem = ((SgvEntry) oldEntry).item;
                    SGVItem newItem = ((SgvEntry) newEntry).item;
                    // check entire object
                    return Objects.equals(oldItem, newItem);
                }
            }
            return false;
        }
    }

    /**
     * The list the adapter draws from; getItems returns this same list, so changes made through it
     * reach RecyclerView only once a notify call is made.
     */
    protected final List<Entry2> items = new ArrayList<>();
    /**
     * One instance shared by every item row holder this adapter creates.
     */
    private final SwipeLayoutManager diffHelper = new SwipeLayoutManager();
    /**
     * Maps item view ids to view types and models; updateItems refreshes it, getItemViewType reads
     * the type and onCreateViewHolder reads the model for that type.
     */
    private final ItemViewRegistry groupCache = new ItemViewRegistry();
    private SgvActionListener actionListener;
    private SourcesCallback renderer;
    private ActionCallback footerAction;
    private boolean pagingEnabled = true;
    private PhoneOptionsDialogFragment.PhoneNumberOptionListener phoneOptionListener;
    private OnItemSelectedListener itemSelectedListener;
    private ItemActionListener paginator;
    private ActionSheetFragment.ButtonsCallback listStyle;
    private PerformanceTraceReporter sectionFilter;

    private ServerPropertiesStore properties;
    /**
     * Index of the default item last reported to itemSelectedListener; it starts at 0, so a
     * default item first found at index 0 is not reported.
     */
    private int selectedPosition;
    /**
     * Id of a row whose next bind should animate; the empty string means none is pending, and
     * onBindViewHolder resets it after one animation.
     */
    private String highlightId = "";
    private final NotificationSettings styleResolver;
    private boolean compact = false;
    private boolean enabled = true;
    private final boolean showDivider;
    private final Provider<ThemeColors> sessionProvider;
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    /**
     * Requires a non-null id. With animate false no row is rebound now, but the id stays pending,
     * so that row still animates the next time it is bound. With animate true every item row
     * carrying the id is rebound, yet only the first one bound animates, because binding clears
     * the id.
     */
    public void highlightItem(String id, boolean animate) {
        highlightId = id;
        if (!id.isEmpty() && animate) {
            int i = 0;
            while (i < items.size()) {
                if (items.get(i).getType() == Entry2.ItemType.SGV) {
                    CellsItem cellItem = ((SgvEntry) items.get(i)).getItem();
                    if (cellItem.getId().equals(id)) {
                        notifyItemChanged(i);
                    }
                }
                i++;
            }
        }
    }

    public void setPaginator(ItemActionListener sections) {
        this.paginator = sections;
    }

    /**
     * Set new items in adapter.
     *
     * @param newItems new items
     * @return check position change
     */
    public boolean updateItems(List<Entry2> newItems, List<ItemView> itemViews) {
        // The diff is computed before the backing list is cleared, since DiffCallback reads
        // this.items as the old list.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(this.items, newItems));
        this.items.clear();
        this.items.addAll(newItems);
        // update views
        groupCache.updateItemViews(itemViews);
        // Changes are dispatched only after the list and registry hold the new data, so
        // getItemCount and getItemViewType already answer for the new rows when RecyclerView
        // reacts.
        diff.dispatchUpdatesTo(this);
        // check position is changed?
        Entry2 newEntry;
        // Reports the first default item whose index differs from selectedPosition and returns
        // true; default items at the stored index are passed over. With defaults at 2 and 5 and
        // selectedPosition 2, index 5 is stored and reported. Without a listener nothing is stored
        // and the result is false.
        for (int i = 0; i < newItems.size(); i++) {
            newEntry = newItems.get(i);
            if (newEntry.getType() == Entry2.ItemType.SGV && ((SgvEntry) newEntry).getItem().isDefault()) {
                if (itemSelectedListener != null) {
                    if (selectedPosition != i) {
                        // update position
                        selectedPosition = i;
                        itemSelectedListener.onItemSelected(selectedPosition);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setActionListener(SgvActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public SgvActionListener getActionListener() {
        return actionListener;
    }

    public void setFooterAction(ActionCallback action) {
        footerAction = action;
    }

    /**
     * Whether the pagination lock row loads more on tap; with paging off the row only shows that
     * more items exist.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        // Read only when a pagination lock holder is created, so holders that already exist keep
        // the callback they were given.
        this.pagingEnabled = pagingEnabled;
    }

    /** The screen that handles the phone choices of the rows' phone actions. */
    public void setPhoneOptionListener(PhoneOptionsDialogFragment.PhoneNumberOptionListener phoneOptionListener) {
        this.phoneOptionListener = phoneOptionListener;
    }

    public PhoneOptionsDialogFragment.PhoneNumberOptionListener getPhoneOptionListener() {
        return phoneOptionListener;
    }

    /**
     * Shows the given items as plain rows, with a loader row after them when showLoader is set; the
     * item views already known to the adapter are kept.
     */
    public boolean setItems(List<? extends SGVItem> newItems, boolean showLoader) {
        List<Entry2> entries = new ArrayList<>();
        // A null list gives no item rows; with showLoader set the result is then a single loader
        // row.
        if (newItems != null) {
            for (SGVItem item : newItems) {
                entries.add(Entry2.newSgvItem(item));
            }
        }
        if (showLoader) {
            entries.add(Entry2.newLoader());
        }
        return updateItems(entries, java.util.Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Entry2 item = items.get(position);
        // Non-item rows get the fixed codes -1, -2 and -3. An item row uses the registry type for
        // its view id, and a null view id or one the registry lacks falls through to 0. A registry
        // type equal to one of the negative codes would be routed to that row's holder in
        // onCreateViewHolder.
        switch (item.getType()) {
            case LOADER:
                return -2;
            case HEADER:
                return -1;
            case PAGINATION_LOCK:
                return -3;
            default: {
                // check item view type cached
                String viewId = ((SgvEntry) item).getItem().getViewId();
                if (viewId != null && groupCache.hasItemView(viewId)) {
                    return groupCache.getViewType(viewId);
                }
            }
            break;
        }
        return 0;
    }

    public List<Entry2> getItems() {
        return items;
    }

    public void setSectionFilter(PerformanceTraceReporter filterWrapper) {
        this.sectionFilter = filterWrapper;
    }

    public void setListStyle(ActionSheetFragment.ButtonsCallback listener) {
        this.listStyle = listener;
    }

    public void setProperties(ServerPropertiesStore properties) {
        this.properties = properties;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setRenderer(SourcesCallback renderer) {
        this.renderer = renderer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeId) {
        RecyclerView.ViewHolder r = null;
        // Each case builds the holder for the code getItemViewType gave; any other code, including
        // 0, becomes an item row built from the registry model for that code.
        switch (typeId) {
            case -3:
                r = new PaginationLockViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.paginationLockItem, parent, false), pagingEnabled ? footerAction : null);
                break;

            case -2:
                r = new BindableViewHolder2(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.loaderItem, parent, false));
                break;

            case -1:
                r = new HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.headerItem, parent, false));
                break;

            default: {
                SgvItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.sgvItemBase, parent, false);
                r = (MasterDetailsViewHolder) SGVViewHolderFactory.createViewHolder(binding, groupCache.getModel(typeId), styleResolver, properties, sessionProvider, sectionFilter, SGViewFactory.LayoutParamType.MATCH_WIDTH, diffHelper, analyticsProvider, renderer);
                // The compact background is applied only here, at creation. Holders created before
                // a setCompact call keep their background, though the highlight branch in
                // onBindViewHolder reads the flag on each bind.
                if (compact) {
                    ThemeColorHelper.applyBackgroundColor(sessionProvider.get(), ((MasterDetailsViewHolder) r).getRootSGViewContainer(), showDivider, false);
                }
            }
            break;
        }
        return r;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the same codes as onCreateViewHolder; the pagination lock row needs no
        // binding because its tap handler was set when it was created.
        switch (getItemViewType(position)) {
            case -3:
                break;

            case -2:
                ((BindableViewHolder2) holder).bind(sessionProvider.get());
                break;

            case -1:
                ((HeaderViewHolder) holder).bindText(((HeaderEntry) items.get(position)).text);
                break;

            default: {
                // Position is shown 1-based: the first of five rows passes 1 and 5 to the format
                // string.
                String desc = holder.itemView.getContext().getString(ResourceIds2.sgvItemPosition, position + 1, getItemCount());
                MasterDetailsViewHolder viewHolder = ((MasterDetailsViewHolder) holder);
                SGVItem sgvItem = ((SgvEntry) items.get(position)).item;
                viewHolder.bindItem(position, sgvItem, actionListener, paginator, listStyle, fullWidth, desc, enabled);
                // Only the first bind whose item id equals highlightId animates, since the id is
                // cleared right after. Compact lists fade from the themed selection color to the
                // theme background; others use the theme animation.
                if (highlightId.equals(sgvItem.getId())) {
                    if (compact) {
                        int colorFrom = ThemeColorHelper.selectThemeColor(sessionProvider.get(), showDivider, false);
                        int colorTo = sessionProvider.get().getBackgroundColor();
                        ViewColorAnimKt.animateBackground(viewHolder.getContentFrame(), colorFrom, colorTo);
                    } else {
                        ViewColorAnimKt.animateBackgroundTheme(viewHolder.getContentFrame(), sessionProvider.get());
                    }
                    highlightId = "";
                }
            }
            break;
        }
    }

    public static class BindableViewHolder2 extends RecyclerView.ViewHolder {
        private final LoaderItemBinding binding;

        public BindableViewHolder2(LoaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ThemeColors session) {
            binding.setThemeColors(session);
        }
    }

    public static class PaginationLockViewHolder extends RecyclerView.ViewHolder {
        private final PaginationLockItemBinding binding;

        /**
         * The tap handler is set once per holder; with a null action, as when paging was off at
         * creation, a tap does nothing.
         */
        PaginationLockViewHolder(PaginationLockItemBinding binding, ActionCallback installer) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> onFooterClick(installer, v));
        }

        private static void onFooterClick(ActionCallback action, View v) {
            if (action != null) {
                action.run();
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final HeaderItemBinding binding;

        HeaderViewHolder(HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindText(String text) {
            binding.headerText.setText(text);
        }
    }

    /**
     * The adapter keeps this listener without a type argument and hands it to each item row holder
     * at bind time.
     */
    public interface SgvActionListener<I extends SGVItem> {

        void onActionClick(I item, ActionModel action, boolean isInner);

        void onActionButtons(I item, List<ActionButtonModel> model);

        void onItemClick(I item);

        boolean onItemLongClick(I item);

        /** Whether a tap on the row reaches onItemClick; rows are tappable unless a listener says not. */
        default boolean isItemClickable(I item) {
            return true;
        }
    }

    /**
     * Defaults fullWidth to true.
     */
    public SgvAdapter(Provider<ThemeColors> provider,
                      NotificationSettings styleResolver,
                      boolean showDivider,
                      Provider<AppseeAnalyticsTracker> analyticsProvider) {
        this(provider, true, styleResolver, showDivider, analyticsProvider);
    }

    public SgvAdapter(Provider<ThemeColors> sessionProvider,
                      boolean fullWidth,
                      NotificationSettings styleResolver,
                      boolean showDivider,
                      Provider<AppseeAnalyticsTracker> analyticsProvider) {
        this.fullWidth = fullWidth;
        this.sessionProvider = sessionProvider;
        this.styleResolver = styleResolver;
        this.showDivider = showDivider;
        this.analyticsProvider = analyticsProvider;
    }
}
