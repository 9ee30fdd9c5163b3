/*
 * Abstract binding for a navigation drawer layout holding one NavigationView, with a ThemeColors
 * header and an observable drawer-open flag as inputs. The subclass implements both setters; the
 * getters return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;

import app.model.ThemeColors;

public abstract class NavigationDrawerBinding4 extends ViewDataBinding {
    @NonNull
    public final NavigationView navigationView;

    @Bindable
    protected ThemeColors mHeader;

    /**
     * Held as LiveData so the subclass can observe the open state and rebind on each emission.
     */
    @Bindable
    protected LiveData<Boolean> mDrawerOpen;

    protected NavigationDrawerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
    }

    public abstract void setHeader(@Nullable ThemeColors Header);

    public abstract void setDrawerOpen(@Nullable LiveData<Boolean> DrawerOpen);

  @Nullable
  public ThemeColors getHeader() {
    return mHeader;
  }

  @Nullable
  public LiveData<Boolean> getDrawerOpen() {
    return mDrawerOpen;
  }
}
