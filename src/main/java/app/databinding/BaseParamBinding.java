/*
 * Declares the views and the theme-state variable shared by a parameter screen header: a back
 * button, a search view with its clear button, a title, a toolbar and a content area. Subclasses
 * pass each view to the constructor and must implement setState. getState only reads mState, which
 * stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseParamBinding extends ViewDataBinding {

    public final View container;

    public final AppCompatImageButton backButton;

    /** Clears the search query of the header's search bar. */
    public final AppCompatImageButton clearButton;

    public final ParamsSearchView searchView;

    public final TextView titleView;

    public final ThemedToolbar toolbar;

    public final ConstraintLayout contentLayout;

    /**
     * Bindable, so changes to it can be announced through property-change notifications. Holds
     * LiveData of ThemeColors rather than a plain value.
     */
    @Bindable
    protected LiveData<ThemeColors> mState;

    protected BaseParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               View container, AppCompatImageButton backButton,
                               ParamsSearchView searchView, TextView titleView,
                               ThemedToolbar toolbar, ConstraintLayout contentLayout,
                               AppCompatImageButton clearButton) {
        // The superclass must be initialized first. The local field count tells it how many
        // observed sources the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.searchView = searchView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.clearButton = clearButton;
    }

    /**
     * Each concrete subclass decides how the LiveData is registered for observation and which
     * dirty bit it raises.
     */
    public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return mState;
  }
}
