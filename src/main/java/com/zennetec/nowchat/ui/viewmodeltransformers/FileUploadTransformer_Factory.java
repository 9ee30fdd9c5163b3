/*
 * Supplies FileUploadTransformer objects to Dagger, each made from a Resources and a Moshi. The
 * factory stores the two providers given to a create overload or the constructor. get() resolves
 * them and passes the values to newInstance in the order the FileUploadTransformer constructor
 * takes them.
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
public final class FileUploadTransformer_Factory implements Factory<FileUploadTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public FileUploadTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FileUploadTransformer get() {
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static FileUploadTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so that the
    // constructor, which only takes Dagger providers, can accept it.
    return new FileUploadTransformer_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(moshiProvider));
  }

  public static FileUploadTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new FileUploadTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static FileUploadTransformer newInstance(Resources resources, Moshi moshi) {
    return new FileUploadTransformer(resources, moshi);
  }
}
