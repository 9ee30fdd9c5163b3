/*
 * Declares the root layout and radio button of a single-choice list row, with a theme LiveData and
 * a list item as its bindable values. The views come in through the constructor and are fixed for
 * the binding's life. Subclasses implement both setters, and the getters return whatever the last
 * setter stored, or null until one is called.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;

/**
 * Base of SelectedParamListBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SelectedParamListBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton radioButton;

  @Bindable
  protected LiveData<ThemeColors> liveItem;

  @Bindable
  protected SelectedParamListItem item;

  protected SelectedParamListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
  }

  public abstract void setLiveItem(@Nullable LiveData<ThemeColors> liveItem);

  @Nullable
  public LiveData<ThemeColors> getLiveItem() {
    // Returns the LiveData of theme colours last stored by setLiveItem.
    return liveItem;
  }

  public abstract void setItem(@Nullable SelectedParamListItem item);

  @Nullable
  public SelectedParamListItem getItem() {
    return item;
  }
}
