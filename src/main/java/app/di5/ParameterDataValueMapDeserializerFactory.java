/*
 * Supplies the deserializer for parameter value maps. It fetches a ParameterDataIntegerParser and
 * passes it to the held AppModule's createParamValueDeserializer. The module is bound once at
 * construction and the parser is fetched on every get().
 */
package app.di5;

import com.zennetec.sdk.rest.deserializers.ParameterDataValueMapDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import parsers.ParameterDataIntegerParser;

/**
 * Builds the deserializer for parameter value maps from a ParameterDataIntegerParser.
 */
public final class ParameterDataValueMapDeserializerFactory implements Factory<ParameterDataValueMapDeserializer> {
  private final AppModule module;

  /**
   * The parser provider is only read inside get(), so building this factory resolves nothing.
   */
  private final Provider<ParameterDataIntegerParser> mapperProvider;

  public ParameterDataValueMapDeserializerFactory(AppModule module,
      Provider<ParameterDataIntegerParser> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ParameterDataValueMapDeserializer get() {
    // Each call resolves a parser and asks the module for a deserializer. Whether repeated calls
    // share one instance depends on the module and the provider.
    return provideParameterDataValueMapDeserializer(module, mapperProvider.get());
  }

  public static ParameterDataValueMapDeserializerFactory create(AppModule module,
      Provider<ParameterDataIntegerParser> mapperProvider) {
    return new ParameterDataValueMapDeserializerFactory(module, mapperProvider);
  }

  public static ParameterDataValueMapDeserializer provideParameterDataValueMapDeserializer(
      AppModule instance, ParameterDataIntegerParser mapper) {
    // A null return from createParamValueDeserializer becomes a NullPointerException here, so the
    // graph never holds a null deserializer.
    return Preconditions.checkNotNullFromProvides(instance.createParamValueDeserializer(mapper));
  }
}
