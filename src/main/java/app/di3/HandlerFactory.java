/*
 * Dagger factory that supplies the Handler from the module's createMainHandler on each get; a null
 * from the module makes checkNotNullFromProvides throw a NullPointerException.
 */
package app.di3;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class HandlerFactory implements Factory<Handler> {
  private final AppModule component;

  public HandlerFactory(AppModule component) {
    this.component = component;
  }

  public static HandlerFactory create(AppModule component) {
    return new HandlerFactory(component);
  }

  public static Handler provideHandler(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createMainHandler());
  }

  @Override
  public Handler get() {
    return provideHandler(component);
  }
}
