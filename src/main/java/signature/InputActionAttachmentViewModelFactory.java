/*
 * Supplies new SignatureViewModel instances through Dagger's Factory interface, using one shared
 * factory object that holds no state.
 */
package signature;

import dagger.internal.Factory;

public final class InputActionAttachmentViewModelFactory implements Factory<SignatureViewModel> {

  public static InputActionAttachmentViewModelFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static SignatureViewModel create() {
    return new SignatureViewModel();
  }

  @Override
  public SignatureViewModel get() {
    return create();
  }

  /**
   * The JVM initializes this holder class once, on the first call to getInstance, so the shared
   * factory is created lazily.
   */
  private static final class SingletonHolder {
    static final InputActionAttachmentViewModelFactory INSTANCE = new InputActionAttachmentViewModelFactory();
  }
}
