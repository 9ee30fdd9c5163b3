/*
 * get() calls provideLorraVelStore on OfflineAttachmentStorageManager.instance on every
 * invocation, with a non-null check. create returns the same factory object each time.
 */
package app.factory2;

import app.editstart.LorraVelStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dependency-free factory for LorraVelStore, exposed through a holder singleton.
 */
public final class ProvidedLorraVelStoreFactory implements Factory<LorraVelStore> {
  @Override
  public LorraVelStore get() {
    return proxyProvide();
  }

  /**
   * Hands back the holder's single instance rather than a new factory.
   */
  public static ProvidedLorraVelStoreFactory create() {
    return InstanceHolder.instance;
  }

  public static LorraVelStore proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideLorraVelStore());
  }

  /**
   * Built when the JVM first initializes this class, which happens on the first create() call.
   */
  private static final class InstanceHolder {
    static final ProvidedLorraVelStoreFactory instance = new ProvidedLorraVelStoreFactory();
  }
}
