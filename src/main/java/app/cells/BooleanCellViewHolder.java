/*
 * Shows a boolean cell as an optional title, a message and an action icon, all colored from the
 * theme read at bind time. An empty title removes the title view, and a cell without a valid
 * action keeps the icon's space but hides it.
 */
package app.cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import app.databinding.OfflineCloudBindingBase;
import app.model.ThemeColors;

import com.zennetec.sdk.rest.models.sgv.cells.BooleanCell;

public class BooleanCellViewHolder extends CellViewHolder<OfflineCloudBindingBase, BooleanCell> {

  BooleanCellViewHolder(OfflineCloudBindingBase binding, CellActionListener listener, javax.inject.Provider<ThemeColors> themeSettings) {
    super(binding, listener, themeSettings);
  }

  @Override
  protected void bindContent(BooleanCell cell, OfflineCloudBindingBase binding) {
    binding.titleText.setTextColor(themeProvider.get().getNegativeButtonColor());
    binding.messageText.setTextColor(themeProvider.get().getTitleTextColor());

    if (TextUtils.isEmpty(cell.getTitle())) {
      binding.titleText.setVisibility(View.GONE);
    } else {
      binding.titleText.setText(cell.getTitle());
      binding.titleText.setVisibility(View.VISIBLE);
    }

    Context context = itemView.getContext();
    binding.messageText.setText(cell.getText(context));
    final int highlightColor = themeProvider.get().getPositiveButtonColor();
    // An alpha of 51 out of 255 is 20% opacity, so selected text gets a faint wash of the positive
    // button color.
    binding.messageText.setHighlightColor(ColorUtils.setAlphaComponent(highlightColor, 51));    // 51 = 20%

    if (cell.hasValidAction()) {
      binding.iconImage.setImageDrawable(getActionIcon(cell));
      binding.iconImage.setColorFilter(themeProvider.get().getPositiveButtonColor());
      binding.iconImage.setContentDescription(context.getString(getActionLabelRes(cell)));
      // The icon has a content description but is hidden from accessibility services, so screen
      // readers do not announce it as a separate element.
      binding.iconImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      binding.iconImage.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the icon's space, so the text width is the same whether
      // or not the cell has an action.
      binding.iconImage.setVisibility(View.INVISIBLE);
    }
  }
}
