package http;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * Applies the settings of a managing party (e.g. a device-management SDK) to an OkHttp client:
 * configure runs on the builder before build(), finish on the built client.
 */
public interface OkHttpClientBuilderSetter {
  void configure(OkHttpClient.Builder builder, CookieJar cookieJar);

  default void finish(OkHttpClient client) {
  }
}
