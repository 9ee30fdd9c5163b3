package app.cells;

import app.databinding.SgvRootBinding;
import app.sgv.SgvStyle;
import app.model.ThemeColors;

import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;

/**
 * This view holder is used to bind a header cell
 */
public class HeaderCellViewHolder extends CellViewHolder<SgvRootBinding, Cell> {

   private final RootSGViewContainer rootContainer;

   HeaderCellViewHolder(RootSGViewContainer rootContainer, SgvRootBinding binding, javax.inject.Provider<ThemeColors> themeColorsProvider) {
      super(binding, null, themeColorsProvider);
      this.rootContainer = rootContainer;
   }

   /**
    * Bind the header to the view holder
    *
    * @param header The header
    */
   public void bindHeader(Header header) {
      // The style is built from the theme provider, so it reflects the theme current at bind time.
      rootContainer.bind(header,
         SgvStyle.Companion.fromTheme(themeProvider));
      // Marks the holder as offline-modified whenever the header changed while offline.
      setOfflineState(header.isModifiedOffline());
   }

   /**
    * Intentionally empty: header content is bound through bindHeader, not the generic cell path.
    */
   @Override
   protected void bindContent(Cell cell, SgvRootBinding binding) {
   }
}
