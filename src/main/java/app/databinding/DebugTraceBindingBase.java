/*
 * Abstract data-binding base with no view fields, only four bindable variables: a live theme-color
 * source and title, value and label strings. A subclass implements each setter. The matching
 * getter returns the stored field, which stays null until that subclass writes it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;

/**
 * Base of DebugTraceBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DebugTraceBindingBase extends ViewDataBinding {
  @Bindable
  protected LiveData<ThemeColors> colors;

  @Bindable
  protected String titleText;

  @Bindable
  protected String valueText;

  @Bindable
  protected String labelText;

  /**
   * Passes the binding component, root view and local field count straight to ViewDataBinding,
   * since this class keeps no views of its own.
   */
  protected DebugTraceBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this. getColors returns the colors field, so the two agree only when
   * that implementation stores into it.
   */
  public abstract void setColors(@Nullable LiveData<ThemeColors> colors);

  @Nullable
  public LiveData<ThemeColors> getColors() {
    return colors;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return titleText;
  }

  public abstract void setValueText(@Nullable String valueText);

  @Nullable
  public String getValueText() {
    return valueText;
  }

  public abstract void setLabelText(@Nullable String labelText);

  @Nullable
  public String getLabelText() {
    return labelText;
  }
}
