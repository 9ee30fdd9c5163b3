package app.factory2;

import ew.e_2;
import ew.j;
import ew.k_2;
import app.navigation.NavigationDataUiMapper;
import token.TokenSource;

/** Factory class for creating `NavigationDataUiMapper` instances. */
public final class SessionTokenFactory implements e_2<NavigationDataUiMapper> {
  private final k_2<TokenSource> tokenProvider;

  public SessionTokenFactory(k_2<TokenSource> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  /** Creates an instance of `SessionTokenFactory`. */
  public static SessionTokenFactory create(k_2<TokenSource> tokenProvider) {
    return new SessionTokenFactory(tokenProvider);
  }

  /**
   * Provides an instance of `NavigationDataUiMapper`.
   *
   * @param tokenRepository The token source the mapper is built from.
   * @return A `NavigationDataUiMapper` instance.
   */
  public static NavigationDataUiMapper provideToken(TokenSource tokenRepository) {
    // The mapper is built by the shared module and passed through j.f; the token source is
    // resolved by the caller, not here.
    return j.f(OfflineAttachmentStorageManager.instance.provideNavigationDataUiMapper(tokenRepository));
  }

  @Override
  public NavigationDataUiMapper get() {
    // Resolves the token source on every call, so each get may produce a distinct mapper.
    return provideToken(tokenProvider.get());
  }
}
