/*
 * Despite its class name, this factory produces a BaseViewHolderBinder by calling
 * provideSyncSource on OfflineAttachmentStorageManager.instance. The inputs are an SgvViewCreator,
 * an EventHandler and a LiveData of ThemeColors. get() resolves all three providers on each call
 * and caches nothing.
 */
package app.factory2;

import androidx.lifecycle.LiveData;
import app.core.EventHandler;
import app.model.ThemeColors;
import carousel.BaseViewHolderBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sgv.factory.SgvViewCreator;

public final class ProvidedSyncSourceFactory implements Factory<BaseViewHolderBinder> {
  /**
   * Supplies the view creator, the first module argument.
   */
  private final Provider<SgvViewCreator> sgvViewCreatorProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  /**
   * Supplies a LiveData of ThemeColors rather than a fixed ThemeColors value. The binder therefore
   * receives an observable holder, not a snapshot.
   */
  private final Provider<LiveData<ThemeColors>> liveDataProvider;

  public ProvidedSyncSourceFactory(Provider<SgvViewCreator> sgvViewCreatorProvider,
      Provider<EventHandler> eventHandlerProvider, Provider<LiveData<ThemeColors>> liveDataProvider) {
    this.sgvViewCreatorProvider = sgvViewCreatorProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.liveDataProvider = liveDataProvider;
  }

  @Override
  public BaseViewHolderBinder get() {
    // Resolved in order: view creator, event handler, theme LiveData.
    return proxyProvide(sgvViewCreatorProvider.get(), eventHandlerProvider.get(), liveDataProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedSyncSourceFactory create(Provider<SgvViewCreator> sgvViewCreatorProvider,
      Provider<EventHandler> eventHandlerProvider, Provider<LiveData<ThemeColors>> liveDataProvider) {
    return new ProvidedSyncSourceFactory(sgvViewCreatorProvider, eventHandlerProvider, liveDataProvider);
  }

  public static BaseViewHolderBinder proxyProvide(SgvViewCreator sgvViewCreator, EventHandler eventHandler,
      LiveData<ThemeColors> liveData) {
    // A null binder from provideSyncSource becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSyncSource(sgvViewCreator, eventHandler, liveData));
  }
}
