/*
 * Dagger factory for FileUploadUIActionRepoImpl, which takes no arguments. Each get builds a new
 * repo, but create always returns the same factory from a lazily loaded holder class.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class FileUploadUIActionRepoImpl_Factory implements Factory<FileUploadUIActionRepoImpl> {
  @Override
  public FileUploadUIActionRepoImpl get() {
    return newInstance();
  }

  public static FileUploadUIActionRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileUploadUIActionRepoImpl newInstance() {
    return new FileUploadUIActionRepoImpl();
  }

  private static final class InstanceHolder {
    static final FileUploadUIActionRepoImpl_Factory INSTANCE = new FileUploadUIActionRepoImpl_Factory();
  }
}
