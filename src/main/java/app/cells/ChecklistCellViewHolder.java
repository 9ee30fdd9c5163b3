package app.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseLinearBinding;
import app.databinding.ChecklistBindingBase;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.CollectionUtils;

/**
 * CellViewHolder that handles binding {@link ChecklistCell} objects.
 */
public class ChecklistCellViewHolder extends CellViewHolder<BaseLinearBinding, ChecklistCell> {
  /**
   * Once a checkbox is toggled this stays false for the holder's life, so later binds skip content
   * entirely.
   */
  private boolean needsRebind = true;

  private List<ChecklistBindingBase> itemViews = Collections.emptyList();

  private final CellsAdapter.ChecklistListener listener2;

  ChecklistCellViewHolder(BaseLinearBinding binding,
                          CellsAdapter.ChecklistListener listener,
                          javax.inject.Provider<ThemeColors> themeProvider) {
    super(binding, null, themeProvider);
    this.listener2 = listener;
  }

  private static boolean isItemChecked(ChecklistBindingBase c) {
    return c.checkBox.isChecked();
  }

  @Override
  protected void bindContent(ChecklistCell cell, BaseLinearBinding binding) {
    // Returning early leaves the existing item views and listeners in place.
    if (!needsRebind) return;

    List<ChecklistCell.Item> items = cell.getItems();

    // if There are changes to the number to views we have, we recreate them
    if (itemViews.size() != items.size()) inflateItems(items, binding);

    bindItems(items, cell);
  }

  /**
   * Inflates {@link ChecklistBindingBase} views and attaches them to the linear layout
   */
  private void inflateItems(List<ChecklistCell.Item> items, BaseLinearBinding c) {
    // Clearing the old views first keeps itemViews in step with the container's children.
    c.itemsContainer.removeAllViews();
    itemViews = new ArrayList<>();

    LayoutInflater inflater = LayoutInflater.from(c.itemsContainer.getContext());

    for (ChecklistCell.Item ignored : items) {
      final ChecklistBindingBase itemBinding = DataBindingUtil.inflate(inflater, ResourceIdsMain.checklist_item, c.itemsContainer, true);
      itemViews.add(itemBinding);
    }
  }

  /**
   * Binds model data to view attributes
   */
  private void bindItems(List<ChecklistCell.Item> items, ChecklistCell cell) {
    // Loops over itemViews, not items. The two sizes match after inflateItems, because it rebuilds
    // whenever they differ.
    for (int i = 0; i < itemViews.size(); i++) {
      final ChecklistCell.Item item = items.get(i);
      final ChecklistBindingBase iB = itemViews.get(i);

      iB.setTheme(themeProvider.get());

      // Clear the listener so that binding the item does not trigger it; it is set again below.
      iB.checkBox.setOnCheckedChangeListener(null);

      iB.setItem(item);
      iB.executePendingBindings();

      iB.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckedChanged(item, cell, iB, buttonView, isChecked));

      // if this item if the last one, we remove the line
      if (i == itemViews.size() - 1) iB.divider.setVisibility(View.GONE);
    }
  }

  /**
   * Handle a ChecklistCell.Item's check being toggled.
   * Cells with checklist items are fulfilled only when every item is checked.
   */
  private void onItemCheckedChanged(ChecklistCell.Item item, ChecklistCell cell, ChecklistBindingBase checklistBinding, CompoundButton buttonView, boolean isChecked) {
    if (item.isAllowChangeState()) {
      item.setChecked(isChecked);
      cell.setTimestamp(System.currentTimeMillis());

      // Fulfilment is read from the checkbox views rather than the items, so it reflects what is
      // on screen.
      cell.setFulfilled(CollectionUtils.allMatch(itemViews, ChecklistCellViewHolder::isItemChecked)
      );
    } else {
      // The item may not change, so the checkbox goes back to the item's state
      checklistBinding.checkBox.setChecked(item.isChecked());
    }
    // Called even when the change is refused, with the requested state and the allow flag, so the
    // listener can tell the two cases apart.
    listener2.onChecklistChanged(cell, item.getId(), isChecked, item.isAllowChangeState());
    // skip later rebinds so the checkbox states set here are kept
    needsRebind = false;
  }
}
