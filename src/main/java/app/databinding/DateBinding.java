/*
 * Abstract base for the date-picker row binding: it stores two bindable variables and two child
 * views, while the setters and the binding logic belong to a subclass. Both inflate overloads end
 * in inflateInternal with param_date_picker. The three-argument overload supplies
 * DataBindingUtil's default component. The getters return whatever was last stored in the
 * protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

/**
 * Declares the param and theme variables for an inline date / date-time picker row; subclasses
 * implement the setters.
 */
public abstract class DateBinding extends ViewDataBinding {
  @Bindable
  protected Param mParam;

  @Bindable
  protected LiveData<ThemeColors> mItemData;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView icon;

  /**
   * The three leading arguments go unchanged to ViewDataBinding. The child views are resolved by
   * the caller and only stored here.
   */
  protected DateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.icon = icon;
  }

  public abstract void setParam(@Nullable Param param);

  public abstract void setItemData(@Nullable LiveData<ThemeColors> itemData);

  @NonNull
  public static DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DateBinding>inflateInternal(inflater, R.layout.param_date_picker, parent, attachToParent, component);
  }

  @Nullable
  public Param getParam() {
    return mParam;
  }

  @Nullable
  public LiveData<ThemeColors> getItemData() {
    return mItemData;
  }
}
