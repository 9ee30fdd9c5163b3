/*
 * Dagger factory for FileUploadActionRepoImpl, which needs no arguments. get returns a new
 * instance on each call, while create returns one shared factory kept in a lazily loaded holder
 * class.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class FileUploadActionRepoImpl_Factory implements Factory<FileUploadActionRepoImpl> {
  @Override
  public FileUploadActionRepoImpl get() {
    return newInstance();
  }

  public static FileUploadActionRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileUploadActionRepoImpl newInstance() {
    return new FileUploadActionRepoImpl();
  }

  private static final class InstanceHolder {
    static final FileUploadActionRepoImpl_Factory INSTANCE = new FileUploadActionRepoImpl_Factory();
  }
}
