/*
 * Supplies Dagger with DeepLinkParamsParser objects, each built on whatever Gson instance the
 * provider returns when get() runs; a new parser is created on every call even if the Gson object
 * is shared.
 */
package app.deeplink;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JsonParserFactory implements Factory<DeepLinkParamsParser> {
  private final Provider<Gson> gsonProvider;

  public JsonParserFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static JsonParserFactory create(Provider<Gson> gsonProvider) {
    return new JsonParserFactory(gsonProvider);
  }

  public static DeepLinkParamsParser newInstance(Gson gson) {
    return new DeepLinkParamsParser(gson);
  }

  @Override
  public DeepLinkParamsParser get() {
    return newInstance(gsonProvider.get());
  }
}
