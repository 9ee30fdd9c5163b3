package config;

import http.OkHttpClientBuilderSetter;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * The client settings when no mobile app management console manages the app: the client only
 * gets the session's cookie jar.
 */
public class UnmanagedOkHttpClientBuilderSetter implements OkHttpClientBuilderSetter {
  @Override
  public void configure(OkHttpClient.Builder builder, CookieJar cookieJar) {
    builder.cookieJar(cookieJar);
  }
}
