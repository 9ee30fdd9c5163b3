/*
 * Declares the check box and root layout of a selected-item row, and the two bindable values it
 * shows: a theme LiveData and a list item. The constructor only stores the views it is given, and
 * the getters return the fields directly. Subclasses must implement the setters, which is where
 * any rebind is requested.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SelectedParamItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SelectedParamItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mResultLiveData;

  @Bindable
  protected com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem mParamItem;

  protected SelectedParamItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkBox,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    // The local field count passed on tells ViewDataBinding how many observable fields a subclass
    // may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
  }

  public abstract void setResultLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ResultLiveData);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getResultLiveData() {
    return mResultLiveData;
  }

  public abstract void setParamItem(@Nullable com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem ParamItem);

  @Nullable
  public com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem getParamItem() {
    return mParamItem;
  }
}
