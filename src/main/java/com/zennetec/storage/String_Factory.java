/*
 * Dagger factory that calls the module on every get() with no caching; checkNotNullFromProvides
 * throws if the module returns null, so the hook never receives a null statement.
 */
package com.zennetec.storage;

/**
 * Supplies the statement that the SQLCipher hook runs after keying.
 */
public final class String_Factory implements dagger.internal.Factory<String> {
  private final DatabaseModule module;

  public String_Factory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCipherStatement(module);
  }

  public static String_Factory create(DatabaseModule module) {
    return new String_Factory(module);
  }

  public static String provideCipherStatement(DatabaseModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCipherStatement());
  }
}
