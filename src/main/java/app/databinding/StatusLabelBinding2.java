/*
 * Holds one text label and a bindable LiveData of ThemeColors that a concrete subclass applies
 * through setStatus. getStatus returns the stored field. Either inflate method inflates the status
 * label layout through ViewDataBinding.inflateInternal and casts the result to this type.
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

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class StatusLabelBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * A LiveData, so the concrete binding can observe value changes and not only replacement of the
   * source.
   */
  @Bindable
  protected LiveData<ThemeColors> mStatus;

  /**
   * Stores the label reference as given after the superclass constructor runs.
   */
  protected StatusLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @NonNull
  public static StatusLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the status label layout produces a StatusLabelBinding2.
    return (StatusLabelBinding2)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.statusLabelLayout, root, attachToRoot, component);
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
