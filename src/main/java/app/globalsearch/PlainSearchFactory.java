/*
 * Supplies GlobalSearchDestinationFactory objects with no dependencies; instance() always returns
 * the same factory, while each get or newInstance call builds a new object.
 */
package app.globalsearch;

import dagger.internal.Factory;

public final class PlainSearchFactory implements Factory<GlobalSearchDestinationFactory> {
  @Override
  public GlobalSearchDestinationFactory get() {
    return newInstance();
  }

  public static PlainSearchFactory instance() {
    return SearchHolder.INSTANCE;
  }

  public static GlobalSearchDestinationFactory newInstance() {
    return new GlobalSearchDestinationFactory();
  }

  private static final class SearchHolder {
    static final PlainSearchFactory INSTANCE = new PlainSearchFactory();
  }
}
