/*
 * Abstract binding for a layout holding a NavigationView. It declares two bindable inputs for a
 * concrete subclass to bind: a plain ThemeColors header value and a LiveData of the drawer-open
 * state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.google.android.material.navigation.NavigationView;

public abstract class NavigationDrawerBinding3 extends ViewDataBinding {
    public final NavigationView navigationView;
    @Bindable
    protected ThemeColors mNavigationHeader;
    @Bindable
    protected LiveData<Boolean> mDrawerOpenState;

    protected NavigationDrawerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationView navigationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
    }

}
