package app.attachment;

/**
 * A screen whose back press first steps back through its web view's history.
 */
public interface WebViewBackNavigation {
    /**
     * Goes back one page when the web view can; false when it had no page to go back to.
     */
    boolean canGoBackInWebView();
}
