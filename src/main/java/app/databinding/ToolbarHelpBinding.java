package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the help toolbar included in the map document screen (DocumentMapBinding.toolbarHelp).
 */
public abstract class ToolbarHelpBinding extends ViewDataBinding {

  protected ToolbarHelpBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
