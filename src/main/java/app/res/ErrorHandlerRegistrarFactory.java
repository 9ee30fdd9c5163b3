/*
 * Dagger factory for ErrorHandlerRegistrar, which needs no dependencies: one shared factory serves
 * all callers, and each get builds a new registrar.
 */
package app.res;

public final class ErrorHandlerRegistrarFactory implements dagger.internal.Factory<ErrorHandlerRegistrar>
{
  public static ErrorHandlerRegistrarFactory getInstance()
  {
    return InstanceHolder.instance;
  }

  public static ErrorHandlerRegistrar create()
  {
    return new ErrorHandlerRegistrar();
  }

  @Override
  public ErrorHandlerRegistrar get()
  {
    return create();
  }

  /**
   * Holder idiom: the JVM creates the instance once, on the first getInstance call.
   */
  private static final class InstanceHolder
  {
    static final ErrorHandlerRegistrarFactory instance = new ErrorHandlerRegistrarFactory();
  }
}
