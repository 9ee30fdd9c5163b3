/*
 * Adapts AppModule.createWebView to Dagger's Factory. Each get() resolves the Context provider and
 * builds a new WebView bound to it, so the context the view keeps depends on the Context binding.
 * checkNotNullFromProvides rejects a null result.
 */
package app.di3;

import android.content.Context;

import com.zennetec.sdk.mam.ui.views.WebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewFactory implements Factory<WebView> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WebViewFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebView get() {
    // A new view per call, so callers own it and must destroy it themselves; it must be requested
    // on the main thread.
    return provideWebView(module, contextProvider.get());
  }

  public static WebViewFactory create(AppModule module, Provider<Context> contextProvider) {
    return new WebViewFactory(module, contextProvider);
  }

  public static WebView provideWebView(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createWebView(context));
  }
}
