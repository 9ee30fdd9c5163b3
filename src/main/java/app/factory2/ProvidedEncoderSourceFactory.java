/*
 * Assembles an EncoderSource from five inputs: an encryption provider, a ServiceNowSession, a
 * ValueResolver, an EncoderProvider and an EncoderConfig. get() resolves each provider in that
 * order on every call and forwards the values to provideEncoderSource on
 * OfflineAttachmentStorageManager.instance. The module must not return null. Because no result is
 * cached, repeated get() calls repeat the module call.
 */
package app.factory2;

import com.zennetec.sdk.ServiceNowSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.style.ValueResolver;
import encoder.EncoderConfig;
import encoder.EncoderProvider;
import encoder.EncoderSource;
import encryption.EncryptionProvider;

public final class ProvidedEncoderSourceFactory implements Factory<EncoderSource> {
  private final Provider<EncryptionProvider> encryptionProviderProvider;

  private final Provider<ServiceNowSession> serviceNowSessionProvider;

  private final Provider<ValueResolver> valueResolverProvider;

  /**
   * EncoderProvider and EncoderConfig are also the types produced by the no-argument factories in
   * this package. Here they arrive through whichever providers are passed to the constructor.
   */
  private final Provider<EncoderProvider> encoderProviderProvider;

  private final Provider<EncoderConfig> encoderConfigProvider;

  /**
   * The constructor parameter order is the order that get() and proxyProvide use. Each provider
   * has a distinct type, so swapping two of them fails to compile rather than misrouting a
   * dependency.
   */
  public ProvidedEncoderSourceFactory(Provider<EncryptionProvider> encryptionProviderProvider,
      Provider<ServiceNowSession> serviceNowSessionProvider, Provider<ValueResolver> valueResolverProvider,
      Provider<EncoderProvider> encoderProviderProvider, Provider<EncoderConfig> encoderConfigProvider) {
    this.encryptionProviderProvider = encryptionProviderProvider;
    this.serviceNowSessionProvider = serviceNowSessionProvider;
    this.valueResolverProvider = valueResolverProvider;
    this.encoderProviderProvider = encoderProviderProvider;
    this.encoderConfigProvider = encoderConfigProvider;
  }

  @Override
  public EncoderSource get() {
    // Makes five lookups in a row. A throwing provider stops the chain, and the providers after it
    // are not called.
    return proxyProvide(encryptionProviderProvider.get(), serviceNowSessionProvider.get(), valueResolverProvider.get(), encoderProviderProvider.get(), encoderConfigProvider.get());
  }

  public static ProvidedEncoderSourceFactory create(Provider<EncryptionProvider> encryptionProviderProvider,
      Provider<ServiceNowSession> serviceNowSessionProvider, Provider<ValueResolver> valueResolverProvider,
      Provider<EncoderProvider> encoderProviderProvider, Provider<EncoderConfig> encoderConfigProvider) {
    return new ProvidedEncoderSourceFactory(encryptionProviderProvider, serviceNowSessionProvider, valueResolverProvider, encoderProviderProvider, encoderConfigProvider);
  }

  public static EncoderSource proxyProvide(EncryptionProvider encryptionProvider,
      ServiceNowSession serviceNowSession, ValueResolver valueResolver,
      EncoderProvider encoderProvider, EncoderConfig encoderConfig) {
    // A null EncoderSource from the module causes NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideEncoderSource(encryptionProvider, serviceNowSession, valueResolver, encoderProvider, encoderConfig));
  }
}
