/*
 * Base binding for a status label layout that holds an included screen header binding and a text
 * view, with the theme and deep-link view model setters left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.deeplink.DeepLinkViewModel;
import app.model.ThemeColors;

public abstract class StatusLabelBinding extends ViewDataBinding {

    @NonNull
    public final ScreenHeaderBinding statusView;

    @NonNull
    public final TextView labelView;

    /**
     * Neither bindable field is assigned here, so each getter returns null until a subclass stores
     * a value.
     */
    @Bindable
    protected LiveData<ThemeColors> stateData;

    @Bindable
    protected DeepLinkViewModel viewModel;

    protected StatusLabelBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ScreenHeaderBinding statusView, final TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.labelView = labelView;
    }

    public abstract void setStateData(@Nullable final LiveData<ThemeColors> stateData);

    /**
     * The header and label references are fixed at construction; only these two bindable values
     * change afterwards.
     */
    public abstract void setViewModel(@Nullable final DeepLinkViewModel viewModel);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return stateData;
  }

  @Nullable
  public DeepLinkViewModel getViewModel() {
    return viewModel;
  }
}
