/*
 * Shares one factory with no inputs. On each get it returns a Serializer from the module's
 * provideTransformMapReadyStateUseCase after a null check.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.indoormap.usecase.Serializer;

public final class ErrorHandlerFactory implements Factory<Serializer> {
  public static ErrorHandlerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static Serializer provide() {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideTransformMapReadyStateUseCase());
  }

  @Override
  public Serializer get() {
    return provide();
  }

  /**
   * Initialized only when getInstance first touches it, so the factory is built lazily and only
   * once.
   */
  private static final class Holder {
    static final ErrorHandlerFactory INSTANCE = new ErrorHandlerFactory();
  }
}
