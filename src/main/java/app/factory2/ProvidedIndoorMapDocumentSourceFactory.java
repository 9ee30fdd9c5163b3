/*
 * Produces an IndoorMapDocumentSource by calling provideIndoorMapDocumentSource on
 * OfflineAttachmentStorageManager.instance. The factory keeps no providers.
 */
package app.factory2;

import app.indoormap.items.LegacyModelConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import indoormap.flow.IndoorMapDocumentSource;

public final class ProvidedIndoorMapDocumentSourceFactory implements Factory<IndoorMapDocumentSource> {
  @Override
  public IndoorMapDocumentSource get() {
    return proxyProvide(null);
  }

  /**
   * Takes the converter directly, so it can be called without a factory. The result is
   * null-checked.
   */
  public static IndoorMapDocumentSource proxyProvide(
      LegacyModelConverter legacyModelConverter) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideIndoorMapDocumentSource(legacyModelConverter));
  }
}
