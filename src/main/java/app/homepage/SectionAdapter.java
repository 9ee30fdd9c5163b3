/*
 * Renders one section's items in a RecyclerView, where each item is drawn from one of the
 * section's ItemView templates chosen by the item's view id. updateSection is the entry point: it
 * rebuilds the template list and the id-to-view-type map when templates, orientation or card size
 * change, and otherwise diffs only the items. onCreateViewHolder turns a template into a
 * RootSGViewContainer inside a frame sized by orientation, card size and the compact flag, and
 * ItemViewHolder.bind fills it, wires item and button clicks and applies offline styling.
 * setThemeProvider must run before any view is created or bound, and offline-state changes rebind
 * every row.
 */
package app.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThemedItemBinding;
import app.debugdrawer.PerformanceTraceReporter;
import app.model.ThemeColors;
import app.reports.ActionCacheKeyResolver;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.trace.OpenItemSectionsScreenTrace;
import app.trace.Trace2;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.mobilesky.utils.PickerThemer;
import com.zennetec.mobilesky.utils.ThemeColorHelper;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel;
import com.zennetec.sdk.rest.models.clp.AlpItemModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.CardSize;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.ui.sgv.views.BaseSGVView;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.ViewUtils;

import app.sgv.SgvStyle;

import diff.ParamDiffCallback;

import app.ui4.ColorUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import obrelia.NotificationSettings;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ItemViewHolder> {
    /**
     * Rows in display order; each row's view id picks its template.
     */
    private final List<AlpItemModel> items = new ArrayList<>();
    /**
     * Templates in section order; a template's index here is its view type.
     */
    private final List<ItemView> itemViews = new ArrayList<>();
    /**
     * Template id to index in itemViews, rebuilt together with itemViews.
     */
    private final Map<String, Integer> viewTypeIds = new HashMap<>();
    /**
     * Adapter position to the view last bound there, filled only while an accessibility service
     * runs and used to chain traversal order.
     */
    private final HashMap<Integer, View> itemViewCache = new HashMap<>();

    private ItemActionListener listener;
    private ActionSheetFragment.ButtonsCallback actionListener;
    private Provider<ThemeColors> themeProvider;
    private String documentId;
    private String referrer;
    private boolean compact = false;
    /**
     * Set in onAttachedToRecyclerView and used only to scroll when an item announces itself.
     */
    private RecyclerView recyclerView = null;
    private final PerformanceTraceReporter eventSink;
    private final NotificationSettings deviceInfo;
    private final boolean enableDetail;
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;
    private final ActionCacheKeyResolver actionResolver;
    /**
     * orientation and cardSize come from the last section that forced a full reset and shape the
     * holders created afterwards.
     */
    private SectionOrientation orientation;
    private CardSize cardSize;

    public SectionAdapter(OfflineModeManager state,
                          PerformanceTraceReporter eventSink,
                          LifecycleOwner lifecycleOwner,
                          NotificationSettings deviceInfo,
                          boolean enableDetail,
                          Provider<AppseeAnalyticsTracker> analyticsProvider,
                          ActionCacheKeyResolver actionResolver) {
        this.eventSink = eventSink;
        this.deviceInfo = deviceInfo;
        this.enableDetail = enableDetail;
        this.analyticsProvider = analyticsProvider;
        this.actionResolver = actionResolver;
        state.getOfflineState().observe(lifecycleOwner, this::onLoadingChanged);
    }

    /**
     * Under 50 items the description names both position and total, otherwise only the position;
     * positions are 1-based, so position 2 of 10 items passes 3 and 10, and position 2 of 60
     * passes only 3.
     */
    private String formatItemDescription(Context context, int position, int itemCount) {
        return itemCount < 50 ? context.getString(ResourceIds2.ITEM_DESCRIPTION_WITH_COUNT,
                position + 1, itemCount) :
                context.getString(ResourceIds2.ITEM_DESCRIPTION, position + 1);
    }

    private int getLayoutResId() {
        // Only a vertical, non-compact section uses the vertical layout; horizontal, compact or
        // not-yet-set orientation all use the default item layout.
        if (orientation == SectionOrientation.VERTICAL && !compact) {
            return ResourceIdsMain.VERTICAL_ITEM_LAYOUT;
        }
        return ResourceIdsMain.ITEM_LAYOUT;
    }

    private void onLoadingChanged(Boolean state) {
        // The value is ignored; every row is rebound whenever the offline state changes.
        notifyDataSetChanged();
    }

    // Only applied while an accessibility service is running
    private void setAccessibility(ItemViewHolder holder, int position, boolean hasAction) {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(holder.itemView.getContext())) {
            // Records this view for its position so the next position can name it as its traversal
            // predecessor.
            itemViewCache.put(position, holder.itemView);
            ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                                                              AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setRoleDescription(holder.itemView.getContext().getString(ResourceIds2.ROLE_DESCRIPTION));

                    if (hasAction) {
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(),
                                host.getContext().getString(ResourceIds2.CLICK_ACTION)));
                    } else {
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.setClickable(false);
                    }

                    // Traversal ordering starts once at least two views are recorded, chaining
                    // this view after the one bound at the previous position.
                    if (itemViewCache.size() > 1) {
                        info.setTraversalAfter(itemViewCache.get(position - 1));
                    }

                    // Clears the collection position info, leaving the description set below as
                    // the position cue.
                    info.setCollectionItemInfo(null);

                    // getItemCount is read when the node is built, not at bind, so the total
                    // reflects the list at that moment.
                    info.setText(formatItemDescription(host.getContext(), position, getItemCount()));
                }


                @Override
                public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                    super.onPopulateAccessibilityEvent(host, event);
                    // Uses the position captured at bind time, and does nothing before the adapter
                    // is attached.
                    if (SectionAdapter.this.recyclerView != null) {
                        SectionAdapter.this.recyclerView.scrollToPosition(position);
                    }
                }
            });
        }
    }

    public List<ItemView> getItemViews() {
        return itemViews;
    }

    @Override
    public int getItemCount() {
        // Reports no rows while there are no templates, which keeps getItemViewType and
        // onCreateViewHolder from indexing an empty itemViews list.
        return itemViews.isEmpty() ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AlpItemModel item = items.get(position);
        // An item whose view id matches no template falls back to type 0, the first template; with
        // templates [a, b] an item with view id c is drawn with a.
        Integer id = viewTypeIds.get(item.getViewId());
        return id != null ? id : 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Requires setThemeProvider to have been called; colors, listeners, document id and
        // referrer are read at bind time, so changing them affects only rows bound afterwards.
        holder.bind(items.get(position), listener, actionListener, themeProvider.get(), documentId, referrer, actionResolver);
        // Accessibility is set after binding and reflects whether the row has an action to click.
        boolean hasAction = items.get(position).getActionModel() != null;
        setAccessibility(holder, position, hasAction);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index into itemViews as assigned in updateSection.
        ItemView itemView = itemViews.get(viewType);
        SGVModel rootModel = itemView.getRootView();
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), getLayoutResId(), parent, false);

        ThemeColors themeColors = themeProvider.get();

        // Only layouts whose generated binding is ThemedItemBinding receive the colors through
        // data binding.
        if (binding instanceof ThemedItemBinding) {
            ((ThemedItemBinding) binding).setThemeColors(themeColors);
        }

        View root = binding.getRoot();
        // Vertical non-compact rows size the container with MATCH_WIDTH and all others with
        // MATCH_BOTH, the same rule that picks the layout.
        SGViewFactory.LayoutParamType sizeMode = (orientation == SectionOrientation.VERTICAL && !compact)
                ? SGViewFactory.LayoutParamType.MATCH_WIDTH : SGViewFactory.LayoutParamType.MATCH_BOTH;
        // Forced to 24-hour unless the settings ask to follow the device format.
        boolean deviceIs24Hour = deviceInfo.shouldHonorDeviceTimeFormat()
                ? DateFormat.is24HourFormat(parent.getContext()) : true;
        RootSGViewContainer container = SGViewFactory.createRootContainer(
                parent.getContext(), rootModel,
                themeProvider,
                deviceInfo.getIsCardsEnabled(),
                deviceInfo.getIsNotificationsEnabled(),
                deviceIs24Hour,
                sizeMode,
                analyticsProvider);
        // Both layouts must have a FrameLayout root for this cast.
        FrameLayout frameLayout = (FrameLayout) root;

        // A horizontal card with both dimensions set gets a fixed size converted from dp; cardSize
        // must be non-null whenever the section is horizontal or compact.
        if (orientation == SectionOrientation.HORIZONTAL && cardSize.getHeight() != null &&
                cardSize.getWidth() != null) {
            frameLayout.getLayoutParams().height = (int) ViewUtils.dpToPx(cardSize.getHeight());
            frameLayout.getLayoutParams().width = (int) ViewUtils.dpToPx(cardSize.getWidth());
        } else if (compact) {
            frameLayout.getLayoutParams().height = cardSize.getHeight() != null ? (int) ViewUtils.dpToPx(cardSize.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        boolean isHorizontalSection = orientation == SectionOrientation.HORIZONTAL;
        // The background depends on the enableDetail flag and on whether the section is
        // horizontal.
        ThemeColorHelper.applyBackgroundColor(themeColors, container, enableDetail, isHorizontalSection);

        // Index 0 places the container beneath children the layout already has, which FrameLayout
        // draws after it.
        frameLayout.addView(container, 0);

        return new ItemViewHolder(root, container, this.eventSink);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void updateSection(AlpItemSectionModel section) {
        List<ItemView> newItemViews = section.getItemViews();
        List<AlpItemModel> newItems = section.getItems();
        SectionOrientation newOrientation = section.getOrientation();
        CardSize newCardSize = section.getCardSize();

        // A change in templates, orientation or card size makes holders built from the old values
        // stale, so the adapter resets fully; templates are compared with equals, orientation and
        // card size by reference, so a new CardSize object with equal values still resets.
        if (!Objects.equals(this.itemViews, newItemViews) || newOrientation != orientation ||
                newCardSize != cardSize) {
            itemViews.clear();
            viewTypeIds.clear();
            for (int i = 0; i < newItemViews.size(); i++) {
                ItemView view = newItemViews.get(i);
                itemViews.add(view);
                // A duplicate template id keeps the last index: ids x, y, x map x to 2.
                viewTypeIds.put(view.getId(), i);
            }
            orientation = newOrientation;
            cardSize = newCardSize;
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        } else {
            // Same templates and shape: diff against the old items before replacing them, since
            // the callback reads the live list, then dispatch the changes.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ParamDiffCallback(this.items, newItems));
            items.clear();
            items.addAll(newItems);
            result.dispatchUpdatesTo(this);
        }
        // Sent after every update, whichever path ran.
        eventSink.sendPerformanceTrace(OpenItemSectionsScreenTrace.INSTANCE);
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the accessibility scroll in setAccessibility.
        this.recyclerView = recyclerView;
    }

    public void setActionListener(ActionSheetFragment.ButtonsCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setThemeProvider(Provider<ThemeColors> themeProvider) {
        this.themeProvider = themeProvider;
    }

    /**
     * Takes effect only for holders created afterwards; this setter triggers no refresh.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Holds one row's template container and its offline cloud marker, and turns an item into
     * content, styling and click handling.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RootSGViewContainer container;
        private final CornerOfflineCloudView offlineCloud;
        private final int cornerRadius;
        private final PerformanceTraceReporter eventSink;

        ItemViewHolder(View v, RootSGViewContainer container, PerformanceTraceReporter eventSink) {
            super(v);
            this.container = container;
            // May be null when the inflated layout has no offline cloud view; updateStyle checks
            // for that.
            this.offlineCloud = v.findViewById(IdResources.OFFLINE_CLOUD);
            // This radius is reused as the stroke width that outlines items modified offline.
            this.cornerRadius = itemView.getContext().getResources().getDimensionPixelSize(ResourceIds.CORNER_RADIUS);
            this.eventSink = eventSink;
        }

        /**
         * Returns the first TextCell's value, or null; with cells [media, text A, text B] it
         * returns A.
         */
        public String findTextValue(List<Cell> cells) {
            for (Cell cell : cells) {
                if (cell instanceof TextCell) {
                    return ((TextCell) cell).getValue();
                }
            }
            return null;
        }

        private static void dispatchClick(ItemActionListener listener,
                                          ActionSheetFragment.ButtonsCallback actionListener,
                                          String referrer,
                                          BaseSGVView sgv,
                                          List<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> buttons) {
            // Button clicks in the template go through a new ActionDispatcher that handles them as
            // offline buttons, with the same listeners and referrer as the row.
            new ActionDispatcher().dispatchOfflineButtons(
                    buttons, listener, actionListener, referrer);
        }

        private void onItemClicked(ItemActionListener listener, AlpItemModel item,
                                   String documentId, ActionCacheKeyResolver actionResolver,
                                   String referrer, View v) {
            // Without a listener a click does nothing.
            if (listener != null) {
                ActionModel action = item.getActionModel();
                if (action != null) {
                    ActionType actionType = action.getType();
                    // A TEMPLATE action is stamped with the current document id before the cache
                    // key is resolved and the listener runs, so both see it; a TEMPLATE action
                    // must be a TemplateActionModel for this cast.
                    if (ActionType.TEMPLATE.equals(actionType)) {
                        ((TemplateActionModel) action).setRedirectedDocumentId(documentId);
                    }
                }

                // A null action still reaches the resolver and the listener.
                String cacheKey = actionResolver.resolveCacheKey(action, referrer);
                listener.onActionSelected(action, findTextValue(item.getCells()),
                        cacheKey);
            }
        }

        private void updateStyle(AlpItemModel item, ThemeColors themeColors) {
            if (itemView instanceof MaterialCardView) {
                MaterialCardView cardView = (MaterialCardView) itemView;
                // Items modified offline get an outline as wide as the corner radius; others are
                // set back to 0, since holders are reused.
                cardView.setStrokeWidth(item.isModifiedOffline() ? cornerRadius : 0);
            }

            if (offlineCloud != null) {
                offlineCloud.setVisibility(item.isModifiedOffline() ? View.VISIBLE : View.GONE);
            }

            // apply zombie background
            if (item.isZombifiedOffline()) {
                // The zombie drawable is tinted with the theme's offline color.
                Drawable zombieDrawable = ColorUtils2.tintedDrawableFromResource(container.getContext(),
                        DrawableIds2.ZOMBIE_BACKGROUND, themeColors.getOfflineColor());
                container.setBackground(zombieDrawable);
            }
        }

        public void bind(AlpItemModel item, ItemActionListener listener,
                         ActionSheetFragment.ButtonsCallback actionListener,
                         ThemeColors themeColors,
                         String documentId,
                         String referrer,
                         ActionCacheKeyResolver actionResolver) {
            boolean containsVideo = false;
            // Stops at the first non-null media cell holding a video; one trace is sent on finding
            // it and a performance trace only after the row is fully bound.
            for (Cell cell : item.getCells()) {
                if (cell != null && cell.getType() == CellType.MEDIA && ((MediaCell) cell).getMedia().getType() == MediaModel.Type.VIDEO) {
                    eventSink.sendTrace(Trace2.VideoMediaCellTrace.INSTANCE);
                    containsVideo = true;
                    break;
                }
            }

            // The ripple is applied to the container before its content is bound.
            PickerThemer.RippleHelper.applyForegroundRipple(container, themeColors);

            container.bind(item, SgvStyle.Companion.fromTheme(() -> themeColors));
            // Clicks on the template's buttons take this path, separate from the whole-row click
            // set below.
            container.setOnSGVIewClickListener((sgv, buttons) -> dispatchClick(listener, actionListener, referrer, sgv, buttons));

            updateStyle(item, themeColors);
            // Set on every bind so the lambda captures the current item, document id and referrer
            // of a reused holder.
            this.itemView.setOnClickListener(v -> onItemClicked(listener, item, documentId, actionResolver, referrer, v));

            if (containsVideo) {
                eventSink.sendPerformanceTrace(Trace2.VideoMediaCellTrace.INSTANCE);
            }
        }
    }
}
