/*
 * Abstract base that holds the included caption binding of the no_spaces_screen layout. The
 * concrete subclass passes that binding to the constructor, which stores it once. The static
 * inflaters go through ViewDataBinding.inflateInternal with the default component, so the class
 * actually returned depends on the library's layout lookup.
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

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The declared return type is the abstract base, so callers see only the shared noSpacesScreen
    // field, whatever subclass the library builds for no_spaces_screen.
    return ViewDataBinding.<EmptyBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.no_spaces_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
