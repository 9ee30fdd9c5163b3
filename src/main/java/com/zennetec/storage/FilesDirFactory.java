/*
 * Dagger factory mapping an input File to DatabaseModule.provideFileVaultDir, with the input
 * pulled from its provider on each get.
 */
package com.zennetec.storage;

import java.io.File;

public final class FilesDirFactory implements dagger.internal.Factory<File> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<File> fileProvider;

  public FilesDirFactory(DatabaseModule module, dagger.internal.Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public File get() {
    return provideFilesDir(module, fileProvider.get());
  }

  public static FilesDirFactory create(DatabaseModule module, dagger.internal.Provider<File> fileProvider) {
    return new FilesDirFactory(module, fileProvider);
  }

  /**
   * Nothing is cached at this level; the component stores this factory as backupFileProvider and
   * feeds it into BackupFileFactory, and a null result throws NullPointerException.
   */
  public static File provideFilesDir(DatabaseModule instance, File file) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFileVaultDir(file));
  }
}
