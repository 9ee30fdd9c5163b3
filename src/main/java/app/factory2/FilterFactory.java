/*
 * Static helper with no Factory interface. Callers pass a GalteNo and a ThemeSource and receive
 * the module's LegacyModelConverter, null-checked.
 */
package app.factory2;

import app.indoormap.items.LegacyModelConverter;
import app.galteno.GalteNo;
import dagger.internal.Preconditions;
import app.template.ThemeSource;

public final class FilterFactory {
  public static LegacyModelConverter provide(GalteNo galteNo, ThemeSource themeSource) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideFentelinItemsUseCase(galteNo, themeSource));
  }
}
