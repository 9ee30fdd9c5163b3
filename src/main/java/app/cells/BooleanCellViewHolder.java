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
    binding.titleView.setTextColor(themeProvider.get().getNegativeButtonColor());
    binding.valueView.setTextColor(themeProvider.get().getTitleTextColor());

    if (TextUtils.isEmpty(cell.getTitle())) {
      binding.titleView.setVisibility(View.GONE);
    } else {
      binding.titleView.setText(cell.getTitle());
      binding.titleView.setVisibility(View.VISIBLE);
    }

    Context context = itemView.getContext();
    binding.valueView.setText(cell.getText(context));
    final int highlightColor = themeProvider.get().getPositiveButtonColor();
    // Unlike the text holder, this assumes a valid action always has a label resource and does not
    // check for zero.
    binding.valueView.setHighlightColor(ColorUtils.setAlphaComponent(highlightColor, 51));    // 51 = 20%

    if (cell.hasValidAction()) {
      binding.iconView.setImageDrawable(getActionIcon(cell));
      binding.iconView.setColorFilter(themeProvider.get().getPositiveButtonColor());
      // Fetches a label string for the action; a zero resource id here would throw.
      binding.iconView.setContentDescription(context.getString(getActionLabelRes(cell)));
      binding.iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      binding.iconView.setVisibility(View.VISIBLE);
    } else {
      binding.iconView.setVisibility(View.INVISIBLE);
    }
  }
}
