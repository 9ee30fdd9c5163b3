/*
 * Holds the two label views of the two_label layout, passed in already found by the subclass
 * constructor, and the status LiveData that the subclass's setStatus stores. Inflation goes
 * through the data binding library, which creates the concrete binding for the layout.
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
import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of TwoLabelBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class LabelBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  /**
   * Read back by getStatus; only the subclass writes it, through setStatus.
   */
  @Bindable
  protected LiveData<ThemeColors> statusData;

  /**
   * Stores the views it is given without checking them; _localFieldCount is the number of
   * observable slots the subclass reserves.
   */
  protected LabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel,
      TextView valueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return statusData;
  }

  @NonNull
  public static LabelBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so any binding adapters come from the app-wide
    // component.
    return ViewDataBinding.<LabelBindingBase>inflateInternal(inflater, R.layout.two_label,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
