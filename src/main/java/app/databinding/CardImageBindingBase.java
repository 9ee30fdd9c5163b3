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
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of CardImageBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CardImageBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout BindingAdapters;

  @NonNull
  public final MaterialCardView ColorUtils2;

  @NonNull
  public final NowImageView rootLayout;

  @NonNull
  public final AppCompatImageView cardView;

  @NonNull
  public final TextView iconView;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected LiveData<ThemeColors> liveData;

  protected CardImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout BindingAdapters,
      MaterialCardView ColorUtils2,
      NowImageView rootLayout,
      AppCompatImageView cardView,
      TextView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ColorUtils2 = ColorUtils2;
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconView = iconView;
  }

  public abstract void setVisible(@Nullable Boolean Visible);

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> LiveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
