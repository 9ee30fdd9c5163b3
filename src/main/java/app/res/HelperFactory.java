package app.res;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.zennetec.firebase.FirebaseIdHelper;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FirebaseTracer;

import ew.k_2;

/**
 * Factory for AdaptiveAuthProvider that resolves every dependency on each get().
 */
public final class HelperFactory
  implements ew.e_2<AdaptiveAuthProvider>
{
  private final k_2<FirebaseIdHelper> idHelper;
  private final k_2<FirebaseTracer> sessionProvider;
  private final k_2<ContentResolver> resolver;
  private final k_2<Resources> resources;
  private final k_2<EnvironmentManager> connectivity;

  public HelperFactory(k_2<FirebaseIdHelper> idHelper, k_2<FirebaseTracer> sessionProvider, k_2<ContentResolver> resolver, k_2<Resources> resources, k_2<EnvironmentManager> connectivity)
  {
    this.idHelper = idHelper;
    this.sessionProvider = sessionProvider;
    this.resolver = resolver;
    this.resources = resources;
    this.connectivity = connectivity;
  }

  public static HelperFactory create(k_2<FirebaseIdHelper> idHelperProvider, k_2<FirebaseTracer> sessionProvider, k_2<ContentResolver> resolverProvider, k_2<Resources> resourcesProvider, k_2<EnvironmentManager> connectivityProvider)
  {
    return new HelperFactory(idHelperProvider, sessionProvider, resolverProvider, resourcesProvider, connectivityProvider);
  }

  /**
   * The environment manager is passed as a lazy handle, so it is only resolved when the provider
   * uses it.
   */
  public static AdaptiveAuthProvider newInstance(FirebaseIdHelper helper, FirebaseTracer tracer, ContentResolver resolver, Resources resources, cw.a_2<EnvironmentManager> connectivity)
  {
    return new AdaptiveAuthProvider(helper, tracer, resolver, resources, connectivity);
  }

  @Override
  public AdaptiveAuthProvider get()
  {
    // ew.d.b wraps the connectivity provider into the lazy form that newInstance expects, instead
    // of calling get() now.
    return newInstance(this.idHelper.get(), this.sessionProvider.get(), this.resolver.get(), this.resources.get(), ew.d.b(this.connectivity));
  }
}
