/*
 * Builds a FentelinMoreActionsProvider from MoreActionsStrings and a list of
 * SelectableMoreActionItem. Both are resolved on each get() and passed to
 * provideFentelinMoreActionsProvider on OfflineAttachmentStorageManager.instance. The two input
 * types match what the strings factory and the selectable-actions factory in this package produce.
 */
package app.factory2;

import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;
import java.util.List;
import moreactions.FentelinMoreActionsProvider;

/**
 * Dagger factory that combines localized strings with a list of selectable actions into a
 * FentelinMoreActionsProvider.
 */
public final class ProvidedFentelinMoreActionsProviderFactory implements Factory<FentelinMoreActionsProvider> {
  private final Provider<MoreActionsStrings> moreActionsStringsProvider;

  /**
   * Bound by the exact generic type List<SelectableMoreActionItem>. This factory passes the list
   * to the module without copying or inspecting it.
   */
  private final Provider<List<SelectableMoreActionItem>> selectableMoreActionsProvider;

  public ProvidedFentelinMoreActionsProviderFactory(Provider<MoreActionsStrings> moreActionsStringsProvider,
      Provider<List<SelectableMoreActionItem>> selectableMoreActionsProvider) {
    this.moreActionsStringsProvider = moreActionsStringsProvider;
    this.selectableMoreActionsProvider = selectableMoreActionsProvider;
  }

  @Override
  public FentelinMoreActionsProvider get() {
    // The strings are fetched before the list. An empty list goes through unchanged, since no
    // check is made here.
    return proxyProvide(moreActionsStringsProvider.get(), selectableMoreActionsProvider.get());
  }

  public static ProvidedFentelinMoreActionsProviderFactory create(Provider<MoreActionsStrings> moreActionsStringsProvider,
      Provider<List<SelectableMoreActionItem>> selectableMoreActionsProvider) {
    return new ProvidedFentelinMoreActionsProviderFactory(moreActionsStringsProvider, selectableMoreActionsProvider);
  }

  public static FentelinMoreActionsProvider proxyProvide(
      MoreActionsStrings moreActionsStrings,
      List<SelectableMoreActionItem> selectableMoreActions) {
    // Only the returned provider is null-checked; the two arguments are passed as they are.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFentelinMoreActionsProvider(moreActionsStrings, selectableMoreActions));
  }
}
