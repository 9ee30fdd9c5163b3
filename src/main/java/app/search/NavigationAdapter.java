/*
 * Shows a list of navigation models in a RecyclerView, followed by one footer row after the
 * submitted items. The item count is the list size plus one, and the last position is typed as the
 * footer. getItem returns null at that position, and view holder creation and binding pick the row
 * kind by that type. The footer text is kept in a field and redrawn by notifying the last
 * position. Clicks on item rows go to one consumer, and anything it throws is logged rather than
 * thrown.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NavigationItemBinding2;
import app.databinding.ParamTitleBinding;
import app.res.ResourceIdsMain;

import logging.Logger;

import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;

import io.reactivex.rxjava3.functions.Consumer;

import javax.inject.Inject;

/**
 * ListAdapter for navigation items, followed by a footer item.
 */
public class NavigationAdapter extends ListAdapter<AlpNavigationModel, RecyclerView.ViewHolder>
{
    /**
     * View type for the footer, which always sits at position getItemCount() - 1; navigation rows
     * use the other value.
     */
    private static final int FOOTER_ITEM = 1;
    private static final int NAVIGATION_ITEM = 0;

    private static final DiffUtil.ItemCallback<AlpNavigationModel> diffCallback = new DiffUtil.ItemCallback<AlpNavigationModel>()
    {
        @Override
        public boolean areItemsTheSame(AlpNavigationModel oldItem, AlpNavigationModel newItem)
        {
            // A model with a null id never matches anything, so DiffUtil treats it as a removal
            // plus an insertion rather than a move or an update.
            return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(AlpNavigationModel oldItem, AlpNavigationModel newItem)
        {
            // Only reached for items already matched by id, so content equality falls to the
            // model's equals.
            return oldItem != null && oldItem.equals(newItem);
        }
    };

    /**
     * Null until setClickListener is called; while it is null, taps on item rows do nothing.
     */
    private Consumer<AlpNavigationModel> clickListener;
    private String footerText;

    @Inject
    protected NavigationAdapter()
    {
        super(diffCallback);
    }

    /**
     * Consumer.accept is declared to throw Throwable, so anything the listener throws is caught
     * and logged instead of reaching the click dispatch.
     */
    private void notifyItemClicked(AlpNavigationModel model, View view)
    {
        if (clickListener != null)
        {
            try
            {
                clickListener.accept(model);
            }
            catch (Throwable ignore)
            {
                Logger.exception(ignore);
            }
        }
    }

    @Override
    protected AlpNavigationModel getItem(int position)
    {
        // With 3 submitted models the count is 4, so positions 0 to 2 return models and position
        // 3, the footer, returns null.
        if (position < getItemCount() - 1)
        {
            return super.getItem(position);
        }

        return null;
    }

    /**
     * Creates {@link GridLayoutManager.SpanSizeLookup} to set number of columns in GridLayoutManger.
     * <p>
     * Number of required spans equals number of span in layout.
     * <p>
     * - For items we always use 1 column = 1 span
     * - For the footer we use all spans
     *
     * @param spanCount total number of spans requested for this lookup object
     * @return Instance of {@link GridLayoutManager.SpanSizeLookup}
     */
    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup(int spanCount)
    {
        return new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Use spanCount spans for footer, use only one span for other items
                return getItemViewType(position) != FOOTER_ITEM
                        ? 1
                        : spanCount;
            }
        };
    }

    /**
     * Sets the footer.
     *
     * @param footer text shown in the footer item
     */
    public void setFooterText(String footer)
    {
        // Setting the same non-null text does nothing, while any call made while the text is still
        // null notifies again.
        if (footerText == null || !footerText.equals(footer))
        {
            footerText = footer;
            // The footer is always the last adapter position, so only that row is rebound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Sets click listener.
     *
     * @param listener click listener
     */
    public void setClickListener(Consumer<AlpNavigationModel> listener)
    {
        clickListener = listener;
    }

    @Override
    public int getItemCount()
    {
        // The extra slot is the footer, so an empty submitted list still shows one row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // For example, with 2 models the count is 3, so position 2 is the footer.
        if (position == getItemCount() - 1)
        {
            return FOOTER_ITEM;
        }

        return NAVIGATION_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AlpNavigationModel item = getItem(position);

        if (holder instanceof ItemViewHolder)
        {
            ((ItemViewHolder)holder).bind(item);

            // The lambda captures the model bound at this position, and rebinding replaces the
            // listener.
            holder.itemView.setOnClickListener(view -> notifyItemClicked(item, view));
        }
        else if (holder instanceof FooterViewHolder)
        {
            ((FooterViewHolder)holder).bind(footerText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
    {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Any other type value gets a navigation row.
        if (type == FOOTER_ITEM)
        {
            ParamTitleBinding binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.QUICK_SEARCH_TEXT_LAYOUT, viewGroup, false);

            return new FooterViewHolder(binding);
        }

        NavigationItemBinding2 binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.NAV_ITEM_LAYOUT, viewGroup, false);

        return new ItemViewHolder(binding);
    }

    public static class FooterViewHolder extends BindingViewHolder<ParamTitleBinding>
    {
        public FooterViewHolder(ParamTitleBinding binding)
        {
            super(binding);
        }

        public void bind(String text)
        {
            binding.setTitle(text);
        }
    }

    public static class ItemViewHolder extends BindingViewHolder<NavigationItemBinding2>
    {
        public ItemViewHolder(NavigationItemBinding2 binding)
        {
            super(binding);
        }

        public void bind(AlpNavigationModel model)
        {
            binding.setModel(model);
        }
    }
}
