/*
 * Builds MediaUploader objects for Dagger from five providers: an OkHttpClient, a ContentResolver,
 * Moshi, a String host URL and NowChat. get() resolves only three of them. It passes the client
 * and host URL providers themselves into MediaUploader, so this factory never reads those two
 * values.
 */
package com.zennetec.nowchat.utilities;

import android.content.ContentResolver;

import com.zennetec.nowchat.NowChat;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MediaUploader_Factory implements Factory<MediaUploader> {
  /**
   * Passed to MediaUploader unresolved; this factory never calls get() on it.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> hostUrlProvider;

  private final Provider<NowChat> nowChatProvider;

  public MediaUploader_Factory(Provider<OkHttpClient> clientProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Moshi> moshiProvider,
      Provider<String> hostUrlProvider, Provider<NowChat> nowChatProvider) {
    this.clientProvider = clientProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.moshiProvider = moshiProvider;
    this.hostUrlProvider = hostUrlProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public MediaUploader get() {
    // The argument order is client, contentResolver, moshi, hostUrl, nowChat, and only
    // contentResolver, moshi and nowChat are resolved here.
    return newInstance(clientProvider, contentResolverProvider.get(), moshiProvider.get(), hostUrlProvider, nowChatProvider.get());
  }

  public static MediaUploader_Factory create(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider,
      javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<String> hostUrlProvider,
      javax.inject.Provider<NowChat> nowChatProvider) {
    // The adapted providers are dagger.internal.Provider objects, and get() passes two of them
    // straight into javax.inject.Provider parameters. That only compiles because the dagger type
    // is also a javax.inject provider.
    return new MediaUploader_Factory(Providers.asDaggerProvider(clientProvider),
        Providers.asDaggerProvider(contentResolverProvider), Providers.asDaggerProvider(moshiProvider),
        Providers.asDaggerProvider(hostUrlProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  public static MediaUploader_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Moshi> moshiProvider,
      Provider<String> hostUrlProvider, Provider<NowChat> nowChatProvider) {
    return new MediaUploader_Factory(clientProvider, contentResolverProvider, moshiProvider, hostUrlProvider, nowChatProvider);
  }

  /**
   * Takes the client and host URL as javax.inject providers and the other three as plain objects.
   */
  public static MediaUploader newInstance(javax.inject.Provider<OkHttpClient> client,
      ContentResolver contentResolver, Moshi moshi, javax.inject.Provider<String> hostUrl,
      NowChat nowChat) {
    return new MediaUploader(client, contentResolver, moshi, hostUrl, nowChat);
  }
}
