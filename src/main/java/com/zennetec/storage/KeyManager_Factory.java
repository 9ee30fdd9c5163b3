/*
 * Dagger factory holding one provider per KeystoreHmacSigner constructor argument; create() wraps
 * the providers, get() reads each of them and passes the values in constructor order to
 * newInstance(), and newInstance() lets a component build a signer directly. Nothing is cached
 * here, so any sharing of the signer has to come from the component that calls get().
 */
package com.zennetec.storage;

import app.logging.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

/**
 * Builds a new KeystoreHmacSigner on each get(), resolving every input at that time.
 */
public final class KeyManager_Factory implements Factory<KeystoreHmacSigner> {
  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<KeyGenerator> keyGeneratorProvider;

  private final Provider<Mac> macProvider;

  private final Provider<String> firebaseIdProvider;

  private final Provider<SecretKeyFactory> keyFactoryProvider;

  /**
   * DatabaseModule offers two Base64Encoder bindings, plain and URL-safe; its comments pair the
   * plain one with the signer and the URL-safe one with the vault.
   */
  private final Provider<KeystoreHmacSigner.Base64Encoder> base64EncoderProvider;

  private final Provider<AppLogger> crashLoggerProvider;

  public KeyManager_Factory(Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider, Provider<Mac> macProvider,
      Provider<String> firebaseIdProvider, Provider<SecretKeyFactory> keyFactoryProvider,
      Provider<KeystoreHmacSigner.Base64Encoder> base64EncoderProvider,
      Provider<AppLogger> crashLoggerProvider) {
    this.keyStoreProvider = keyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.macProvider = macProvider;
    this.firebaseIdProvider = firebaseIdProvider;
    this.keyFactoryProvider = keyFactoryProvider;
    this.base64EncoderProvider = base64EncoderProvider;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  @Override
  public KeystoreHmacSigner get() {
    // Every provider is read on each call, so unscoped inputs such as the Mac or KeyGenerator are
    // new per signer; a provider that throws means no signer is built.
    return newInstance(keyStoreProvider.get(), keyGeneratorProvider.get(), macProvider.get(), firebaseIdProvider.get(), keyFactoryProvider.get(), base64EncoderProvider.get(), crashLoggerProvider.get());
  }

  public static KeyManager_Factory create(Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider, Provider<Mac> macProvider,
      Provider<String> firebaseIdProvider, Provider<SecretKeyFactory> keyFactoryProvider,
      Provider<KeystoreHmacSigner.Base64Encoder> base64EncoderProvider,
      Provider<AppLogger> crashLoggerProvider) {
    return new KeyManager_Factory(keyStoreProvider, keyGeneratorProvider, macProvider, firebaseIdProvider, keyFactoryProvider, base64EncoderProvider, crashLoggerProvider);
  }

  public static KeystoreHmacSigner newInstance(KeyStore keyStore, KeyGenerator keyGenerator,
      Mac mac, String firebaseId, SecretKeyFactory keyFactory,
      KeystoreHmacSigner.Base64Encoder base64Encoder, AppLogger crashLogger) {
    return new KeystoreHmacSigner(keyStore, keyGenerator, mac, firebaseId, keyFactory, base64Encoder, crashLogger);
  }
}
