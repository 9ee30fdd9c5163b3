/*
 * Creates MessageIdentifier objects from a map keyed by MessageType whose values are maps from
 * String to Object. get() resolves the map once per call and passes it to newInstance. The factory
 * neither copies nor inspects the map, so the identifier receives exactly the object the provider
 * returns.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class MessageIdentifier_Factory implements Factory<MessageIdentifier> {
  private final Provider<Map<MessageType, Map<String, Object>>> templateMapProvider;

  public MessageIdentifier_Factory(
      Provider<Map<MessageType, Map<String, Object>>> templateMapProvider) {
    this.templateMapProvider = templateMapProvider;
  }

  @Override
  public MessageIdentifier get() {
    // A new MessageIdentifier is built on each call. Whether several identifiers share one map
    // depends on the provider.
    return newInstance(templateMapProvider.get());
  }

  public static MessageIdentifier_Factory create(
      javax.inject.Provider<Map<MessageType, Map<String, Object>>> templateMapProvider) {
    return new MessageIdentifier_Factory(Providers.asDaggerProvider(templateMapProvider));
  }

  public static MessageIdentifier_Factory create(
      Provider<Map<MessageType, Map<String, Object>>> templateMapProvider) {
    return new MessageIdentifier_Factory(templateMapProvider);
  }

  public static MessageIdentifier newInstance(
      Map<MessageType, Map<String, Object>> templateMap) {
    return new MessageIdentifier(templateMap);
  }
}
