/*
 * Supplies an Android WebView by passing a Context from its provider to the held AppModule2's
 * createWebView. The Context is read on each get().
 */
package app.di5;

import android.content.Context;
import android.webkit.WebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewFactory implements Factory<WebView> {
  private final AppModule2 module;

  /**
   * Yields the Context the WebView is constructed with. That Context determines the lifetime and
   * resources the view is tied to.
   */
  private final Provider<Context> contextProvider;

  public WebViewFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebView get() {
    return provideWebView(module, contextProvider.get());
  }

  public static WebViewFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new WebViewFactory(module, contextProvider);
  }

  public static WebView provideWebView(AppModule2 instance, Context context) {
    // A null WebView from createWebView is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createWebView(context));
  }
}
