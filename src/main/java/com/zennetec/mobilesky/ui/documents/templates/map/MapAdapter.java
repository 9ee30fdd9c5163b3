/*
 * Map carousel adapter. Each ItemView definition becomes a view type keyed by its ID, and each row
 * inflates a card layout that hosts a root SGV container built from that definition's root view.
 * Binding a row sets the item, theme colors and style, and shows a selection marker when the row
 * sits at the selected position. Boolean payloads toggle only that marker. Clicks on the card go
 * to the item listener, while clicks inside the SGV content pass through ActionDispatcher with
 * callbacks for a chosen action or a set of action buttons.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import databinding.MapItemBinding;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.sgv.SgvStyle;
import obrelia.NotificationSettings;

import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.ui.sgv.views.BaseSGVView;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * RecyclerView adapter class for map markers
 */
public class MapAdapter extends BaseMapAdapter {
    /**
     * Used in three places: to build each container, to bind theme colors, and to derive the SGV
     * style.
     */
    final Provider<ThemeColors> sgvProvider;
    final NotificationSettings settings;
    private final Map<String, Integer> viewTypeIndex = new HashMap<>();
    
    /**
     * Constructor for creating a new MapAdapter instance.
     *
     * @param sgvViewModelProvider Provider for ThemeColors
     * @param settings Settings deciding the time format of the item views
     * @param analyticsTrackerProvider Provider for AppseeAnalyticsTracker
     */
    public MapAdapter(Provider<ThemeColors> sgvViewModelProvider, NotificationSettings settings,
                     Provider<AppseeAnalyticsTracker> analyticsTrackerProvider) {
        this.sgvProvider = sgvViewModelProvider;
        this.settings = settings;
        this.analyticsProvider = analyticsTrackerProvider;
    }
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MapItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.mapItem, parent, false);
        // Uses 24-hour time when the settings say not to follow the device format, or when the
        // device itself is set to 24-hour.
        boolean is24HourFormat = !settings.shouldHonorDeviceTimeFormat() || DateFormat.is24HourFormat(parent.getContext());
        // viewType is an index into itemViews as assigned by bindItemViews, so view definitions
        // must be bound before the first holder is created.
        SGVModel rootView = itemViews.get(viewType).getRootView();
        
        RootSGViewContainer container = SGViewFactory.createRootContainer(parent.getContext(), rootView, sgvProvider, settings.getIsCardsEnabled(), settings.getIsNotificationsEnabled(), is24HourFormat, SGViewFactory.LayoutParamType.MATCH_BOTH, analyticsProvider);
        itemBinding.contentContainer.addView(container);

        MapItemViewHolder viewHolder = new MapItemViewHolder(itemBinding);
        // The container is attached after construction, and bindItem depends on it, so a holder
        // must not be bound before this call.
        viewHolder.setContainer(container);
        
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String viewID = items.get(position).getViewId();
        Integer index = this.viewTypeIndex.get(viewID);
        // An item whose view ID has no registered definition falls back to view type 0, the first
        // definition.
        return index != null ? index : 0;
    }

    @Override
    protected void bindItemViews(List<ItemView> newItemViews) {
        // A null or empty list leaves the earlier definitions and the index untouched.
        if (newItemViews == null || newItemViews.isEmpty()) {
            return;
        }

        for (int i = 0; i < newItemViews.size(); i++) {
            ItemView itemView = newItemViews.get(i);
            itemViews.add(itemView);
            // The stored index is the definition's position within this list. If an ID repeats,
            // the later position wins.
            viewTypeIndex.put(itemView.getId(), i);
        }
    }

    @Override
    protected void applyViewMappings(MapTemplateModel.ViewMappings viewMappings) {
        return;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ListTemplateItem item = items.get(position);
        if (item != null) {
            holder.bindItem(item);
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position, List<Object> payloads) {
        // Without a payload the row gets a full bind. Otherwise only the first payload is read, as
        // the Boolean sent by setSelectedPosition.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        boolean isSelected = (Boolean) payloads.get(0);
        MapItemViewHolder mapHolder = (MapItemViewHolder) holder;
        ((MapItemBinding) mapHolder.binding).selectionIndicator.setVisibility(isSelected ? View.VISIBLE :  View.GONE);
        ((MapItemBinding) mapHolder.binding).card.invalidate();
    }

    /**
     * ViewHolder for map item
     */
    class MapItemViewHolder extends BindingViewHolder<MapItemBinding> {
        private RootSGViewContainer container;
        
        MapItemViewHolder(MapItemBinding binding) {
            super(binding);
            // The width is fixed when the holder is created, so changing itemWidth later affects
            // only holders created afterwards.
            if (itemWidth > 0) {
                binding.card.getLayoutParams().width = itemWidth;
            }
        }
        
        private Unit onActionSelected(ListTemplateItem item, ActionModel actionModel, SGVItem clickedItem) {
            listener.onItemActionClick(item, actionModel);
            return Unit.INSTANCE;
        }

        /**
         * Hands the item's actions to ActionDispatcher with two callbacks. One forwards a chosen
         * action to onItemActionClick, and the other forwards action buttons to onActionButtons.
         */
        private void onSgvItemClick(ListTemplateItem item, BaseSGVView view, List actions) {
            new ActionDispatcher().dispatchItemActions(item, actions,
                    (actionModel, clickedItem) -> onActionSelected(item, actionModel, clickedItem),
                    listener::onActionButtons);
        }

        private void onItemViewClick(ListTemplateItem item, View holder) {
            // Card clicks are dropped when no listener is set.
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
        
        @Override
        protected void bindItem(ListTemplateItem item) {
            binding.setItem(item);
            ((MapItemBinding) binding).setThemeColors(sgvProvider.get());
            container.bind(item, SgvStyle.Companion.fromTheme(sgvProvider));
            
            // Selection is checked by adapter position at bind time, the same positions that
            // setSelectedPosition notifies.
            boolean isSelected = getAdapterPosition() == selectedPosition;
            ((MapItemBinding) binding).selectionIndicator.setVisibility(isSelected ? View.VISIBLE :  View.GONE);
            // Listeners are replaced on every bind so they capture the item shown now, not one
            // from an earlier use of this recycled holder.
            container.setOnSGVIewClickListener((view, actions) -> onSgvItemClick(item, view, actions));
            ((MapItemBinding) binding).card.setOnClickListener(view -> onItemViewClick(item, view));
        }
        
        void setContainer(RootSGViewContainer container) {
            this.container = container;
        }
    }
}
