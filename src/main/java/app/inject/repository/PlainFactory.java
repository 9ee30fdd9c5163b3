/*
 * Supplies ChangeDebouncer objects without dependencies; instance() returns one shared factory,
 * while each get or newInstance call creates a new debouncer.
 */
package app.inject.repository;

import dagger.internal.Factory;

public final class PlainFactory implements Factory<ChangeDebouncer> {
  @Override
  public ChangeDebouncer get() {
    return newInstance();
  }

  public static PlainFactory instance() {
    return PlainHolder.INSTANCE;
  }

  public static ChangeDebouncer newInstance() {
    return new ChangeDebouncer();
  }

  private static final class PlainHolder {
    static final PlainFactory INSTANCE = new PlainFactory();
  }
}
