/*
 * Abstract base for the search screen binding. It holds final references to the screen's views and
 * two bindable values, a search flag and a LiveData of theme colors. Subclasses supply setRoute.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SearchScreenBinding extends ViewDataBinding {

    @NonNull
    public final ParamsSearchView searchView;
    @NonNull
    public final ConstraintLayout panel;
    @NonNull
    public final LinearLayout bar;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final FrameLayout container;
    /** The bar's toolbar, which a screen can make its action bar. */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Bindable flag held for subclasses; this class never reads or writes it.
     */
    @Bindable
    protected boolean searchEnabled;

    /**
     * Returned by getRoute; it stays null until a subclass's setRoute assigns it.
     */
    @Bindable
    protected LiveData<ThemeColors> route;

    /**
     * The views arrive in a different order from the field declarations, so callers must pass them
     * in parameter order. localFieldCount sizes the observable slots in ViewDataBinding.
     */
    protected SearchScreenBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                  final AppCompatImageView icon, final TextView titleView, final LinearLayout bar,
                                  final FrameLayout container, final AppCompatImageButton closeButton, final ParamsSearchView searchView, final TextView subtitleView, final ConstraintLayout panel,
                                  final androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.bar = bar;
        this.container = container;
        this.closeButton = closeButton;
        this.searchView = searchView;
        this.subtitleView = subtitleView;
        this.panel = panel;
        this.toolbar = toolbar;
    }

    /**
     * Implementations are expected to store the value in route so that getRoute returns it.
     */
    public abstract void setRoute(@Nullable LiveData<ThemeColors> route);

  @Nullable
  public LiveData<ThemeColors> getRoute() {
    return route;
  }
}
