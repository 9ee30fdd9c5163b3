package app.factory2;

import app.galteno.GalteNo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dependency-free factory for GalteNo, shared as one instance.
 */
public final class EventBusFactory implements Factory<GalteNo> {
  public static EventBusFactory getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Calls provideSgvItemRepository, whose return type is GalteNo.
   */
  public static GalteNo provide() {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideSgvItemRepository());
  }

  @Override
  public GalteNo get() {
    return provide();
  }

  /**
   * Built on first access.
   */
  private static final class Holder {
    static final EventBusFactory INSTANCE = new EventBusFactory();
  }
}
