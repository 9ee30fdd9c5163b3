/*
 * Dagger factory for NetworkTokenWebViewClient: get resolves the token handler provider on every
 * call and builds a new client, create wraps a provider in a new factory, and createViewModel
 * builds a client from a handler already in hand.
 */
package app.injection2;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegistrationViewModelFactory implements Factory<NetworkTokenWebViewClient> {
    private final Provider<WebViewClientNetworkTokenHandler> provider;

    public RegistrationViewModelFactory(Provider<WebViewClientNetworkTokenHandler> provider) {
        this.provider = provider;
    }

    @Override
    public NetworkTokenWebViewClient get() {
        // Nothing is cached: two get calls give two clients, each with the handler the provider
        // returns at that moment.
        return createViewModel(provider.get());
    }

    public static RegistrationViewModelFactory create(Provider<WebViewClientNetworkTokenHandler> provider) {
        return new RegistrationViewModelFactory(provider);
    }

    public static NetworkTokenWebViewClient createViewModel(WebViewClientNetworkTokenHandler webViewClientNetworkTokenHandler) {
        return new NetworkTokenWebViewClient(webViewClientNetworkTokenHandler);
    }
}
