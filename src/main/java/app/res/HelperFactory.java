/*
 * Dagger factory for AdaptiveAuthProvider. It stores five providers, and each get resolves four of
 * them at once. The EnvironmentManager provider is instead wrapped in a Lazy, so
 * AdaptiveAuthProvider receives that dependency only when it first asks for it. Every get returns
 * a new AdaptiveAuthProvider.
 */
package app.res;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.zennetec.firebase.FirebaseIdHelper;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FirebaseTracer;

import dagger.internal.Provider;

public final class HelperFactory
  implements dagger.internal.Factory<AdaptiveAuthProvider>
{
  private final Provider<FirebaseIdHelper> idHelper;
  private final Provider<FirebaseTracer> sessionProvider;
  private final Provider<ContentResolver> resolver;
  private final Provider<Resources> resources;
  private final Provider<EnvironmentManager> connectivity;

  public HelperFactory(Provider<FirebaseIdHelper> idHelper, Provider<FirebaseTracer> sessionProvider, Provider<ContentResolver> resolver, Provider<Resources> resources, Provider<EnvironmentManager> connectivity)
  {
    this.idHelper = idHelper;
    this.sessionProvider = sessionProvider;
    this.resolver = resolver;
    this.resources = resources;
    this.connectivity = connectivity;
  }

  public static HelperFactory create(Provider<FirebaseIdHelper> idHelperProvider, Provider<FirebaseTracer> sessionProvider, Provider<ContentResolver> resolverProvider, Provider<Resources> resourcesProvider, Provider<EnvironmentManager> connectivityProvider)
  {
    return new HelperFactory(idHelperProvider, sessionProvider, resolverProvider, resourcesProvider, connectivityProvider);
  }

  /**
   * Takes EnvironmentManager as a dagger.Lazy, so callers building the object directly must supply
   * that wrapper themselves.
   */
  public static AdaptiveAuthProvider newInstance(FirebaseIdHelper helper, FirebaseTracer tracer, ContentResolver resolver, Resources resources, dagger.Lazy<EnvironmentManager> connectivity)
  {
    return new AdaptiveAuthProvider(helper, tracer, resolver, resources, connectivity);
  }

  /**
   * DoubleCheck.lazy remembers the value from its first get, so one AdaptiveAuthProvider always
   * sees the same EnvironmentManager. A new wrapper is made on each call, so separate instances do
   * not share that remembered value.
   */
  @Override
  public AdaptiveAuthProvider get()
  {
    // DoubleCheck.lazy wraps the connectivity provider into the lazy form that newInstance expects, instead
    // of calling get() now.
    return newInstance(this.idHelper.get(), this.sessionProvider.get(), this.resolver.get(), this.resources.get(), dagger.internal.DoubleCheck.lazy(this.connectivity));
  }
}
