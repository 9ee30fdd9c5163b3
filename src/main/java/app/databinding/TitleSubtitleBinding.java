/*
 * Base binding for a title and subtitle layout with buttons to start and end impersonation; it
 * holds those four views and leaves the theme and impersonation view model setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.di.factory.ImpersonationViewModel;
import app.model.ThemeColors;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Button impersonateButton;

    @NonNull
    public final Button endImpersonationButton;

    /**
     * No code here assigns these fields, so the getters return null until a subclass stores a
     * value.
     */
    @Bindable
    protected LiveData<ThemeColors> stateData;

    @Bindable
    protected ImpersonationViewModel viewModel;

    protected TitleSubtitleBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView titleView, final TextView subtitleView, final Button impersonateButton, final Button endImpersonationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.impersonateButton = impersonateButton;
        this.endImpersonationButton = endImpersonationButton;
    }

    /**
     * Subclasses decide how the colors reach the four views; this class only declares the setter.
     */
    public abstract void setStateData(@Nullable final LiveData<ThemeColors> stateData);

    public abstract void setViewModel(@Nullable final ImpersonationViewModel viewModel);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return stateData;
  }

  @Nullable
  public ImpersonationViewModel getViewModel() {
    return viewModel;
  }
}
