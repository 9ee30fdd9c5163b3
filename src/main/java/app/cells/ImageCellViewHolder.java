/*
 * Shows an image cell: the title is tinted with the theme's negative button color and hidden when
 * empty, and the preview view loads the image from the cell's URL string on every bind.
 */
package app.cells;

import android.text.TextUtils;
import android.view.View;

import app.databinding.CornerBindingBase;
import app.model.ThemeColors;

import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;

public class ImageCellViewHolder extends CellViewHolder<CornerBindingBase, ImageCell> {

  ImageCellViewHolder(CornerBindingBase binding, CellActionListener listener, javax.inject.Provider<ThemeColors> themeSettings) {
    super(binding, listener, themeSettings);
  }

  @Override
  protected void bindContent(ImageCell cell, CornerBindingBase binding) {
    binding.nameText.setTextColor(themeProvider.get().getNegativeButtonColor());

    // Both branches set visibility, so a recycled holder never keeps the title state of the
    // previous cell.
    if (TextUtils.isEmpty(cell.getTitle())) {
      binding.nameText.setVisibility(View.GONE);
    } else {
      binding.nameText.setText(cell.getTitle());
      binding.nameText.setVisibility(View.VISIBLE);
    }

    binding.previewImage.loadUrlString(cell.getImageUrl());
  }
}
