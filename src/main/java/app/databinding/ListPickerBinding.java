/*
 * Binds the eight views of a parameter row (background, icon, indicator, title, subtitle, progress
 * bar and two constraint layouts) and two nullable variables: a Param and a LiveData of
 * ThemeColors. The constructor forwards its first three arguments to ViewDataBinding and then
 * keeps each view in a final field. The setters are abstract, for a subclass to implement, and the
 * getters return the protected fields as stored.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.Param;

/**
 * Base of ParamItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ListPickerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @NonNull
  public final android.widget.ImageView indicatorView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  /**
   * Protected so a subclass's setters can assign it; it stays null until one does.
   */
  @Bindable
  protected Param mParam;

  @Bindable
  protected LiveData<ThemeColors> mLiveData;

  protected ListPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View backgroundView,
      androidx.appcompat.widget.AppCompatImageView iconView,
      android.widget.ImageView indicatorView,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      android.widget.ProgressBar progressBar,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView) {
    // Must run first, since a Java constructor calls its superclass before assigning any fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.iconView = iconView;
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
  }

  public abstract void setParam(@Nullable Param Param);

  @Nullable
  public Param getParam() {
    return mParam;
  }

  /**
   * The setter is abstract; whether it writes mLiveData is up to the subclass.
   */
  public abstract void setItemData(@Nullable LiveData<ThemeColors> LiveData);

  /**
   * Returns mLiveData as it stands, so it is null until a subclass assigns that field.
   */
  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return mLiveData;
  }
}
