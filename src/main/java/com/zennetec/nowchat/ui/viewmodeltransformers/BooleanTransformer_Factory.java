/*
 * Supplies BooleanTransformer objects to Dagger, each built from an Android Resources and a Moshi
 * taken from two stored providers. The create overloads accept either javax.inject or Dagger
 * providers. get() draws from both providers and hands the values to newInstance. newInstance is
 * the plain constructor call for callers that already hold the values.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooleanTransformer_Factory implements Factory<BooleanTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public BooleanTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BooleanTransformer get() {
    // Both providers are asked on every call, so whether values are shared depends on how those
    // providers are scoped.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static BooleanTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new BooleanTransformer_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(moshiProvider));
  }

  public static BooleanTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new BooleanTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static BooleanTransformer newInstance(Resources resources, Moshi moshi) {
    return new BooleanTransformer(resources, moshi);
  }
}
