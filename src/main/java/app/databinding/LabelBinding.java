/*
 * Abstract data-binding base for the label layout, exposing its single text view and a bindable
 * LiveData of ThemeColors whose setter a subclass provides. The static inflate methods build the
 * binding by inflating that layout, the short form supplying the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class LabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected LiveData<ThemeColors> mData;

  protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> data);

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the label layout id and returns its binding; with attachToRoot
    // false the new view is not added to root, which then serves only for layout parameters.
    return ViewDataBinding.<LabelBinding>inflateInternal(inflater, ResourceIdsMain.label, root, attachToRoot, component);
  }

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
