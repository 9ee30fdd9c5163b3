/*
 * Shared factory with no inputs. On each get it returns the attachment storage manager's
 * NavigationStateProvider after Dagger's null check.
 */
package app.factory2;

import navigation.NavigationStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory<NavigationStateProvider> {
  public static RouterFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static NavigationStateProvider provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideNavigationStateProvider());
  }

  @Override
  public NavigationStateProvider get() {
    return provide();
  }

  /**
   * Lazy holder: the JVM creates the single factory on the first getInstance call and reuses it
   * afterwards.
   */
  private static final class Holder {
    static final RouterFactory INSTANCE = new RouterFactory();
  }
}
