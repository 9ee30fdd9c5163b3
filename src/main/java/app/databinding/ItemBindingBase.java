package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import app.search.suggestions.TermAutoCompleteItem;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ReportItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout BindingAdapters;

  @NonNull
  public final TextView ViewBindings;

  @NonNull
  public final AppCompatImageView rootLayout;

  @NonNull
  public final View iconView;

  @NonNull
  public final AppCompatImageView backgroundView;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected TermAutoCompleteItem screen;

  @Bindable
  protected LiveData<ThemeColors> screenLiveData;

  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout BindingAdapters,
      TextView ViewBindings,
      AppCompatImageView rootLayout,
      View iconView,
      AppCompatImageView backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ViewBindings = ViewBindings;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.backgroundView = backgroundView;
  }

  public abstract void setEnabled(@Nullable Boolean Enabled);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  public abstract void setScreen(@Nullable TermAutoCompleteItem Screen);

  @Nullable
  public TermAutoCompleteItem getScreen() {
    return screen;
  }

  public abstract void setScreenLiveData(@Nullable LiveData<ThemeColors> ScreenLiveData);

  @Nullable
  public LiveData<ThemeColors> getScreenLiveData() {
    return screenLiveData;
  }
}
