/*
 * Supplies ViewVisibilityToggle with no inputs from OfflineAttachmentStorageManager.instance.
 * create returns one shared factory, and each get() repeats the module call.
 */
package app.factory2;

import app.view.visibility.ViewVisibilityToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedViewVisibilityToggleFactory implements Factory<ViewVisibilityToggle> {
  @Override
  public ViewVisibilityToggle get() {
    return proxyProvide();
  }

  /**
   * Always returns the holder's single instance.
   */
  public static ProvidedViewVisibilityToggleFactory create() {
    return InstanceHolder.instance;
  }

  public static ViewVisibilityToggle proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideViewVisibilityToggle());
  }

  /**
   * The JVM builds this instance once, on the first access to the holder class.
   */
  private static final class InstanceHolder {
    static final ProvidedViewVisibilityToggleFactory instance = new ProvidedViewVisibilityToggleFactory();
  }
}
