/*
 * Stateless Dagger factory whose get returns ActivityModule.createDisposables and rejects null.
 * create always returns one holder-initialised factory, but each get still asks the module for a
 * CompositeDisposable.
 */
package app.di3;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SingletonFactory implements Factory<CompositeDisposable> {
  public static SingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositeDisposable provideInstance() {
    return Preconditions.checkNotNullFromProvides(ActivityModule.createDisposables());
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance();
  }

  private static final class InstanceHolder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
