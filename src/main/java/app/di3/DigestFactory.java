/*
 * Supplies a MessageDigest from AppModule.createSha1Digest. With only the module as input, every
 * get calls straight through.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import java.security.MessageDigest;

import dagger.internal.Factory;

public final class DigestFactory  implements Factory<MessageDigest>{
  private final AppModule module;

  public DigestFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MessageDigest get() {
    return provideMessageDigest(module);
  }

  public static DigestFactory create(AppModule module) {
    return new DigestFactory(module);
  }

  /**
   * A null digest from the module throws a NullPointerException here instead of being injected.
   */
  public static MessageDigest provideMessageDigest(AppModule instance) {
    return checkNotNullFromProvides(instance.createSha1Digest());
  }
}
