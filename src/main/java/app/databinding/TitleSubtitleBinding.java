package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.di.factory.ImpersonationViewModel;
import app.model.ThemeColors;

/**
 * Base class for a title and subtitle pair, bound to theme state and an impersonation view model.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @Bindable
    protected LiveData<ThemeColors> stateData;

    @Bindable
    protected ImpersonationViewModel viewModel;

    /**
     * The subclass supplies the local field count and both text views, which this class only
     * holds.
     */
    protected TitleSubtitleBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView titleView, final TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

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
