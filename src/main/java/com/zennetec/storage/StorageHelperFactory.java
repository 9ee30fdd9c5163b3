/*
 * Dagger factory that produces the RxJava BehaviorSubject of EnvironmentSelection from an
 * EnvironmentStore through DatabaseModule.provideActiveEnvironment. The component wraps it in
 * DoubleCheck, so each component shares one subject.
 */
package com.zennetec.storage;

public final class StorageHelperFactory implements dagger.internal.Factory<io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection>> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<EnvironmentStore> delegate;

  public StorageHelperFactory(DatabaseModule module, dagger.internal.Provider<EnvironmentStore> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection> get() {
    return provideHelper(module, delegate.get());
  }

  public static StorageHelperFactory create(DatabaseModule module,
      dagger.internal.Provider<EnvironmentStore> delegate) {
    return new StorageHelperFactory(module, delegate);
  }

  /**
   * The store is fetched from the delegate provider at get time; a null subject from the module
   * throws NullPointerException.
   */
  public static io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection> provideHelper(DatabaseModule instance,
      EnvironmentStore delegate) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActiveEnvironment(delegate));
  }
}
