/*
 * Abstract base for a switch row with a divider, icon, content layout, title and SwitchCompat. It
 * declares three bindable values: a Param, a LiveData of theme colors and a LiveData holding the
 * checked state. Its static inflate methods build an instance from the row_switch layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public abstract class SwitchItemBinding extends ViewDataBinding {
  @Bindable
  protected Param mParam;

  @Bindable
  protected LiveData<ThemeColors> mItemData;

  @Bindable
  protected LiveData<Boolean> mCheckedData;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat switchView;

  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView icon, ConstraintLayout content, TextView title,
      SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.content = content;
    this.title = title;
    this.switchView = switchView;
  }

  public abstract void setParam(@Nullable Param param);

  public abstract void setItemData(@Nullable LiveData<ThemeColors> itemData);

  public abstract void setCheckedData(@Nullable LiveData<Boolean> checkedData);

  /**
   * Uses the default component registered with DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with R.layout.row_switch. When attachToParent is true, the new
   * root is added to parent; a non-null parent also supplies the layout params.
   */
  @NonNull
  @Deprecated
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SwitchItemBinding>inflateInternal(inflater, R.layout.row_switch, parent, attachToParent, component);
  }

  /**
   * The getters return the stored fields as they are. All three stay null until an implementation
   * of the abstract setters assigns them.
   */
  @Nullable
  public Param getParam() {
    return mParam;
  }

  @Nullable
  public LiveData<ThemeColors> getItemData() {
    return mItemData;
  }

  @Nullable
  public LiveData<Boolean> getCheckedData() {
    return mCheckedData;
  }
}
