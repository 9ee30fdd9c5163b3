/*
 * Builds a MapLegendMapper from MoreActionsStrings and a MoreActionProvider. get draws each from
 * its own provider on every call and forwards them, in that order, to the module's
 * provideMapLegendMapper. The static provide wraps that call in Dagger's null check, so a null
 * mapper fails at once with NullPointerException instead of reaching the caller.
 */
package app.factory2;

import app.indoormap.ui.MapLegendMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionProvider;
import moreactions.MoreActionsStrings;

public final class BindingFactory implements Factory<MapLegendMapper> {
  private final Provider<MoreActionsStrings> sourceProvider;

  private final Provider<MoreActionProvider> settingsProvider;

  public BindingFactory(Provider<MoreActionsStrings> sourceProvider,
      Provider<MoreActionProvider> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static BindingFactory create(Provider<MoreActionsStrings> sourceProvider,
      Provider<MoreActionProvider> settingsProvider) {
    return new BindingFactory(sourceProvider, settingsProvider);
  }

  public static MapLegendMapper provide(MoreActionsStrings moreActionsStrings,
      MoreActionProvider moreActionProvider) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapLegendMapper(moreActionsStrings, moreActionProvider));
  }

  @Override
  public MapLegendMapper get() {
    // Both dependencies are resolved before the module is called, so a failure in either provider
    // stops construction here.
    return provide(sourceProvider.get(), settingsProvider.get());
  }
}
