/*
 * Supplies PageBuilder objects, which take no arguments; instance() hands out one shared factory
 * through a lazily initialized holder, and each get builds a new builder.
 */
package app.inject.repository;

import dagger.internal.Factory;

public final class ConstructorFactory implements Factory<PageBuilder> {
  @Override
  public PageBuilder get() {
    return newInstance();
  }

  public static ConstructorFactory instance() {
    return ConstructorHolder.INSTANCE;
  }

  public static PageBuilder newInstance() {
    return new PageBuilder();
  }

  private static final class ConstructorHolder {
    static final ConstructorFactory INSTANCE = new ConstructorFactory();
  }
}
