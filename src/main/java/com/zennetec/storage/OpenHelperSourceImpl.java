/*
 * Implements OpenHelperSource by forwarding each openHelper(name, version) call to
 * OpenHelperModule.newConfig. create wraps one instance in an InstanceFactory, so every get on
 * that provider yields the same object.
 */
package com.zennetec.storage;

public final class OpenHelperSourceImpl implements OpenHelperSource {
  private final OpenHelperModule module;

  OpenHelperSourceImpl(OpenHelperModule module) {
    this.module = module;
  }

  public static dagger.internal.Provider<OpenHelperSource> create(OpenHelperModule module) {
    return dagger.internal.InstanceFactory.create(new OpenHelperSourceImpl(module));
  }

  @Override
  public SqlDatabase.DatabaseHelper openHelper(String name, int version) {
    return module.newConfig(name, version);
  }
}
