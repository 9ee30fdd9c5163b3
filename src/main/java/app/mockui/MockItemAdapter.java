/*
 * RecyclerView adapter that renders each mock as a live view tree. setItems() copies the list and
 * rebinds everything. Each bind builds a new root container from the mock's model and swaps it
 * into the holder's FrameLayout; theme colors are created on demand from the item view's context.
 * Click and long-click listeners are read only when an event fires, so they can be set or replaced
 * at any time.
 */
package app.mockui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DefaultThemeColors;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.mock.ImpersonateListRepository;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class MockItemAdapter extends RecyclerView.Adapter<MockItemAdapter.MockViewHolder> {
    /**
     * The adapter owns this copy, so later changes to a caller's list are not seen until
     * setItems() is called again.
     */
    private final List<ImpersonateListRepository> items = new ArrayList<>();
    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    /**
     * Only read when a holder is created. It must therefore be set before the RecyclerView creates
     * holders; existing holders keep the value they were given.
     */
    private Provider<AppseeAnalyticsTracker> analyticsSource;

    @Override
    public MockViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The cast requires the item_mock layout root to be a FrameLayout, which serves as both
        // the item view and the render container.
        FrameLayout view = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_mock, parent, false);
        return new MockViewHolder(view, view, SGViewFactory.LayoutParamType.MATCH_WIDTH, analyticsSource);
    }

    @Override
    public void onBindViewHolder(MockViewHolder holder, int i) {
        ImpersonateListRepository item = items.get(i);
        holder.bindItem(item);

        // The listeners capture this item rather than the position, so a click reports the mock
        // bound here until the holder is rebound.
        holder.itemView.setOnClickListener(v -> dispatchClick(item, v));
        holder.itemView.setOnLongClickListener(v -> dispatchLongClick(item, v));
    }

    private void dispatchClick(ImpersonateListRepository item, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    private boolean dispatchLongClick(ImpersonateListRepository item, View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(item);
            // The long press is consumed only when a listener exists; otherwise returning false
            // lets default long-click handling continue.
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setAnalyticsSource(Provider<AppseeAnalyticsTracker> analyticsSource) {
        this.analyticsSource = analyticsSource;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Clearing before copying means an empty list leaves the adapter empty. notifyDataSetChanged()
     * then rebinds every visible holder.
     */
    public void setItems(List<ImpersonateListRepository> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(ImpersonateListRepository item);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(ImpersonateListRepository item);
    }

    public static class MockViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout container;
        private final SGViewFactory.LayoutParamType layoutMode;
        private final Provider<ThemeColors> handlerProvider;
        private final Provider<AppseeAnalyticsTracker> analyticsProvider;

        public MockViewHolder(View itemView, FrameLayout container, SGViewFactory.LayoutParamType layoutMode, Provider<AppseeAnalyticsTracker> analyticsProvider) {
            super(itemView);
            this.container = container;
            this.layoutMode = layoutMode;
            // Each get() returns a new DefaultThemeColors tied to the item view's current context.
            this.handlerProvider = () -> createHandler(itemView);
            this.analyticsProvider = analyticsProvider;
        }

        private void bindItem(ImpersonateListRepository item) {
            // The tree is rebuilt on every bind, so a recycled holder discards its old view tree
            // instead of updating it.
            RootSGViewContainer view = SGViewFactory.createRootContainer(
                    container.getContext(),
                    item.getModel(),
                    handlerProvider,
                    false,
                    true,
                    false,
                    layoutMode,
                    analyticsProvider
            );
            view.bind(item, null);

            container.removeAllViews();
            container.addView(view);
        }

        private static ThemeColors createHandler(View view) {
            return new DefaultThemeColors(view.getContext());
        }
    }
}
