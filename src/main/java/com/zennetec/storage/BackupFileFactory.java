/*
 * Dagger factory that turns a supplied File into the result of DatabaseModule.provideTmpDir. It
 * pulls the input file fresh from its provider on each get and rejects a null result.
 */
package com.zennetec.storage;

import java.io.File;

public final class BackupFileFactory implements dagger.internal.Factory<File> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<File> fileProvider;

  public BackupFileFactory(DatabaseModule module, dagger.internal.Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public File get() {
    return provideBackupFile(module, fileProvider.get());
  }

  public static BackupFileFactory create(DatabaseModule module, dagger.internal.Provider<File> fileProvider) {
    return new BackupFileFactory(module, fileProvider);
  }

  /**
   * Static so the component can call it without a factory instance; a null from provideTmpDir
   * throws NullPointerException.
   */
  public static File provideBackupFile(DatabaseModule instance, File file) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTmpDir(file));
  }
}
