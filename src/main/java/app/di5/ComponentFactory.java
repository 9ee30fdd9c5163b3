/*
 * Supplies a FileUploader by reading a Context and an OkHttpClient from their providers and
 * handing both to the static AppModule2.provideRestExecutor method. Because that method is static,
 * no module instance is held. The constructor and create only store the providers, so no
 * dependency is resolved until get() runs.
 */
package app.di5;

import android.content.Context;

import app.attachments.FileUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ComponentFactory implements Factory<FileUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> settingsProvider;

  public ComponentFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FileUploader get() {
    // Both providers are read on every call, context first and then client. Whether the same
    // objects come back each time is decided by those providers, not here.
    return provideComponent(contextProvider.get(), settingsProvider.get());
  }

  public static ComponentFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> settingsProvider) {
    return new ComponentFactory(contextProvider, settingsProvider);
  }

  public static FileUploader provideComponent(Context context, OkHttpClient settings) {
    // checkNotNullFromProvides throws a NullPointerException if provideRestExecutor returns null,
    // so a caller never receives a null uploader.
    return Preconditions.checkNotNullFromProvides(AppModule2.provideRestExecutor(context, settings));
  }
}
