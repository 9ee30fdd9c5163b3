/*
 * Dagger factory for IndoorMapSelection, built from a custom map template model getter and the app
 * event handler. get() resolves both providers on every call and passes them to provide(), which
 * delegates to OfflineAttachmentStorageManager.instance.provideIndoorMapSelection.
 */
package app.factory2;

import app.core.EventHandler;
import app.indoormap.reservation.IndoorMapSelection;
import custommap.GetCustomMapTemplateModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IndoorMapSelectionFactory implements Factory<IndoorMapSelection> {
  private final Provider<GetCustomMapTemplateModel> templateModelProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  public IndoorMapSelectionFactory(Provider<GetCustomMapTemplateModel> templateModelProvider,
      Provider<EventHandler> eventHandlerProvider) {
    this.templateModelProvider = templateModelProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static IndoorMapSelectionFactory create(Provider<GetCustomMapTemplateModel> templateModelProvider,
      Provider<EventHandler> eventHandlerProvider) {
    return new IndoorMapSelectionFactory(templateModelProvider, eventHandlerProvider);
  }

  public static IndoorMapSelection provide(GetCustomMapTemplateModel templateModel,
      EventHandler eventHandler) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideIndoorMapSelection(templateModel,
        eventHandler));
  }

  @Override
  public IndoorMapSelection get() {
    // Nothing is cached here: each call resolves the template model and the event handler anew.
    return provide(templateModelProvider.get(), eventHandlerProvider.get());
  }
}
