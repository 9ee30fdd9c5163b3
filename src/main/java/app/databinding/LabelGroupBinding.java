/*
 * Abstract holder for a label layout. The constructor receives views that are already located and
 * keeps them in final fields. The bound text and theme LiveData sit in protected fields whose
 * setters are left to subclasses, and only the text has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public abstract class LabelGroupBinding extends ViewDataBinding {
  @NonNull
  public final View spacer;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected String mText;

  /**
   * No getter is declared in this class, so only subclasses and this package reach the theme
   * LiveData.
   */
  @Bindable
  protected LiveData<ThemeColors> mStateData;

  protected LabelGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacer, Group group, TextView labelView, TextView valueView, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.group = group;
    this.labelView = labelView;
    this.valueView = valueView;
    this.container = container;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setState(@Nullable LiveData<ThemeColors> stateData);

  @Nullable
  public String getText() {
    return mText;
  }
}
