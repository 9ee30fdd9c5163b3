/*
 * Supplies Dagger with MobileDeepLinkIntentGenerator objects built from the package manager and an
 * intent factory. Both providers are stored at construction and resolved on every get(), package
 * manager first, and each call returns a new generator.
 */
package app.deeplink;

import android.content.pm.PackageManager;

import com.zennetec.mobilesky.utils.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntentResolverFactory implements Factory<MobileDeepLinkIntentGenerator> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public IntentResolverFactory(Provider<PackageManager> packageManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static IntentResolverFactory create(Provider<PackageManager> packageManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new IntentResolverFactory(packageManagerProvider, intentFactoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both objects; the argument order
   * matches the generator's constructor.
   */
  public static MobileDeepLinkIntentGenerator newInstance(PackageManager packageManager,
      IntentFactory intentFactory) {
    return new MobileDeepLinkIntentGenerator(packageManager, intentFactory);
  }

  @Override
  public MobileDeepLinkIntentGenerator get() {
    return newInstance(packageManagerProvider.get(), intentFactoryProvider.get());
  }
}
