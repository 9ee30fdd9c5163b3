/*
 * Abstract data-binding base for a trace row. It holds three views handed in by a generated
 * subclass and four bindable variables: a live theme-color source and three strings. Each variable
 * is written only through an abstract setter that the subclass implements. A plain getter reads it
 * back, returning the last stored value or null until one is set.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of DebugDrawerTraceBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DebugTraceBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView titleView;

  /**
   * A nested binding object for an included layout, not a View, so its own views and variables are
   * reached through it.
   */
  @NonNull
  public final TraceLabelValueBinding labelValue;

  @Bindable
  protected LiveData<ThemeColors> state;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String title;

  @Bindable
  protected String value;

  protected DebugTraceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueView,
      TextView titleView,
      TraceLabelValueBinding labelValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueView = valueView;
    this.titleView = titleView;
    this.labelValue = labelValue;
  }

  /**
   * Implemented by the subclass. getState below returns only the state field, so it reflects this
   * setter only if that implementation writes state.
   */
  public abstract void setState(@Nullable LiveData<ThemeColors> _state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }

  public abstract void setSubtitle(@Nullable String _subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setTitle(@Nullable String _title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setValue(@Nullable String _value);

  @Nullable
  public String getValue() {
    return value;
  }
}
