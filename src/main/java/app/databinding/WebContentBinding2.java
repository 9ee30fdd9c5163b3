/*
 * Abstract binding for a layout with an included screen header binding and a web view, with no
 * bindable variables; it only gives typed access to both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.WebView;

public abstract class WebContentBinding2 extends ViewDataBinding {
    @NonNull
    public final ScreenHeaderBinding contentHeader;

    @NonNull
    public final WebView webView;

    /**
     * contentHeader is a nested binding, not a view, and is stored as final alongside the web
     * view.
     */
    protected WebContentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ScreenHeaderBinding contentHeader, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHeader = contentHeader;
        this.webView = webView;
    }

}
