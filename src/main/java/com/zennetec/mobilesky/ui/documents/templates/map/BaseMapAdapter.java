/*
 * Keeps the shared state of the map item carousel adapter: the item list, the view definitions per
 * view type, the click and selection listeners, an optional fixed item width and the selected
 * position. updateData replaces the item list and computes its difference from the old one. It
 * then lets the subclass bind view definitions and mappings, sends the change notifications, and
 * reports the default item through the selection listener. setSelectedPosition redraws only the
 * old and new selected rows by sending a Boolean payload, which subclasses read in their
 * payload-aware bind.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import diff.ListTemplateItemDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base class for map adapters
 */
public abstract class BaseMapAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * updateData replaces the contents of this list in place. getItems returns this same live
     * list, so changes a caller makes through it send no change notifications.
     */
    protected final List<ListTemplateItem> items = new ArrayList<>();
    protected final List<ItemView> itemViews = new ArrayList<>();
    protected ItemActionListener listener;
    /**
     * -1 means no fixed width. setItemWidthFromDimen stores a size in pixels, which subclasses
     * apply to each card.
     */
    protected int itemWidth = -1;
    /**
     * Starts at 0, so the first row counts as selected until setSelectedPosition is called.
     * setSelectedPosition treats -1 as no previous selection.
     */
    protected int selectedPosition;
    protected SelectionListener selectionListener;
    
    /**
     * Callbacks for a click on a whole item, for one chosen action on an item, and for a set of
     * action buttons to present.
     */
    public interface ItemActionListener {
        void onItemClick(ListTemplateItem item);
        void onItemActionClick(ListTemplateItem item, ActionModel action);
        void onActionButtons(List<ActionButtonModel> buttons);
    }
    
    public interface SelectionListener {
        void onItemSelected(int position);
    }
    
    /**
     * Find and select the default item (for use by subclasses)
     */
    protected void selectDefaultItem() {
        // Nothing is reported without a listener. Only the first item marked default is reported,
        // and nothing is reported if no item is default.
        if (selectionListener == null) return;
        
        for (int i = 0; i < items.size(); i++) {
            ListTemplateItem item = items.get(i);
            if (item.isDefault()) {
                selectionListener.onItemSelected(i);
                break;
            }
        }
    }
    
    public List<ItemView> getItemViews() {
        return itemViews;
    }
    
    public void updateData(List<ListTemplateItem> newItems, List<ItemView> newItemViews, MapTemplateModel.ViewMappings viewMappings) {
        // The diff compares the current items with newItems, so it is computed before the list is
        // replaced.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListTemplateItemDiffCallback(items, newItems));
        items.clear();
        items.addAll(newItems);
        
        // View definitions and mappings are bound before the notifications go out, so holders
        // created by the dispatched updates can already look up their view type.
        bindItemViews(newItemViews);
        applyViewMappings(viewMappings);
        
        diffResult.dispatchUpdatesTo(this);
        
        // Runs after the dispatch, so the reported position refers to the new list.
        selectDefaultItem();
    }
    
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    
    public void setItemWidthFromDimen(Context context, int dimenResId) {
        itemWidth = (int) context.getResources().getDimension(dimenResId);
    }
    
    /**
     * The Boolean payload lets the subclass toggle only the selection marker instead of rebinding
     * the whole row. Example: moving from 2 to 5 sends false to row 2 and true to row 5, while a
     * repeated call with 5 sends only true to row 5.
     */
    public void setSelectedPosition(int position) {
        int previousSelected = selectedPosition;
        
        if (previousSelected != -1 && previousSelected != position) {
            notifyItemChanged(previousSelected, false);
        }
        
        selectedPosition = position;
        // An out-of-range position is still stored but triggers no redraw. For example, -1 only
        // clears the previously selected row.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, true);
        }
    }
    
    public List<ListTemplateItem> getItems() {
        return items;
    }
    
    protected abstract void bindItemViews(List<ItemView> newItemViews);
    
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
    
    protected abstract void applyViewMappings(MapTemplateModel.ViewMappings viewMappings);
}
