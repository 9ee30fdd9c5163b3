/*
 * Binds an attachment cell: each bind applies the theme's header colors to the title, container
 * and header view, hands the cell to a nested attachment adapter, then decides whether the list is
 * shown. The adapter is created once per holder from the action listener, theme provider and
 * offline resolver, and is reused for every cell bound later.
 */
package app.cells;

import android.view.View;

import app.databinding.AttachmentCellBindingBase;
import app.model.ThemeColors;

import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public class AttachmentCellViewHolder extends CellViewHolder<AttachmentCellBindingBase, AttachmentCell> {
    private final AttachmentAdapter adapter;
    private final boolean expandable;

    AttachmentCellViewHolder(AttachmentCellBindingBase binding, CellsAdapter.ActionListener actionListener, javax.inject.Provider<ThemeColors> themeColorsProvider, OfflineAttachmentResolver offlineDelegate, boolean expandable) {
        // The base class receives no listener here; the action listener goes to the attachment
        // adapter instead.
        super(binding, null, themeColorsProvider);
        adapter = new AttachmentAdapter(actionListener, themeColorsProvider, offlineDelegate);
        this.expandable = expandable;
    }

    @Override
    protected void bindContent(AttachmentCell cell, AttachmentCellBindingBase binding) {
        ThemeColors themeColors = themeProvider.get();

        binding.setStyle(themeColors);
        binding.titleView.setTextColor(themeColors.getHeaderTextColor());
        binding.container.setBackgroundColor(themeColors.getHeaderBackgroundColor());
        binding.headerView.setColors(themeColors.getHeaderTextColor(), themeColors.getHeaderAccentColor());

        adapter.setCell(cell);

        // Only an expandable holder with at least one attachment shows the list: the container is
        // hidden, nested scrolling is turned off, and the adapter is attached. Otherwise the
        // container stays visible and the adapter is never attached.
        if (adapter.getItemCount() == 0 || !expandable) {
            binding.container.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.container.setVisibility(View.GONE);
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
