/*
 * Supplies the list of SelectableMoreActionItem with no inputs from
 * OfflineAttachmentStorageManager.instance. create returns one shared factory.
 */
package app.factory2;

import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

/**
 * Binds the generic type List<SelectableMoreActionItem>, the same type that the more-actions
 * provider factory consumes.
 */
public final class ProvidedSelectableMoreActionsFactory implements Factory<List<SelectableMoreActionItem>> {
  @Override
  public List<SelectableMoreActionItem> get() {
    return proxyProvide();
  }

  /**
   * Always returns the single holder instance.
   */
  public static ProvidedSelectableMoreActionsFactory create() {
    return InstanceHolder.instance;
  }

  public static List<SelectableMoreActionItem> proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSelectableMoreActions());
  }

  /**
   * Created once, on the first access to the holder class.
   */
  private static final class InstanceHolder {
    static final ProvidedSelectableMoreActionsFactory instance = new ProvidedSelectableMoreActionsFactory();
  }
}
