package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of NoSpacesScreenBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class EmptyBinding extends ViewDataBinding {
  @NonNull
  public final ItemCaptionBinding noSpacesScreen;

  protected EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemCaptionBinding noSpacesScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noSpacesScreen = noSpacesScreen;
  }
}
