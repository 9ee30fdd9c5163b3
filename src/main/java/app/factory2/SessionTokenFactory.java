package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.NavigationDataUiMapper;
import app.direction.DirectionUiModelFactory;

/** Factory class for creating `NavigationDataUiMapper` instances. */
public final class SessionTokenFactory implements Factory<NavigationDataUiMapper> {
  private final Provider<DirectionUiModelFactory> tokenProvider;

  public SessionTokenFactory(Provider<DirectionUiModelFactory> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  /** Creates an instance of `SessionTokenFactory`. */
  public static SessionTokenFactory create(Provider<DirectionUiModelFactory> tokenProvider) {
    return new SessionTokenFactory(tokenProvider);
  }

  /**
   * Provides an instance of `NavigationDataUiMapper`.
   *
   * @param tokenRepository The token source the mapper is built from.
   * @return A `NavigationDataUiMapper` instance.
   */
  public static NavigationDataUiMapper provideToken(DirectionUiModelFactory tokenRepository) {
    // The mapper is built by the shared module and passed through j.f; the token source is
    // resolved by the caller, not here.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideNavigationDataUiMapper(tokenRepository));
  }

  @Override
  public NavigationDataUiMapper get() {
    // Resolves the token source on every call, so each get may produce a distinct mapper.
    return provideToken(tokenProvider.get());
  }
}
